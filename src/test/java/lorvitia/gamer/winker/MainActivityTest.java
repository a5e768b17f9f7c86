/*
 * Checks the counts screen: its defaults, the bounds of the three pickers, clearing, and that done
 * either saves the counts and opens the names screen or refuses with a toast.
 */
package lorvitia.gamer.winker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    private static void assertCounts(MainActivity main, String players, String winkers, String policemen) {
        assertEquals(players, text(main, R.id.number_picker_sum));
        assertEquals(winkers, text(main, R.id.number_picker_wink));
        assertEquals(policemen, text(main, R.id.number_picker_pol));
    }

    @Test
    public void launcherOpensCountsScreen() throws Exception {
        assertCounts(launch(), "6", "1", "1");
    }

    @Test
    public void pickersStayWithinTheirBounds() throws Exception {
        MainActivity main = launch();
        // Fifty presses pass every limit: players stops at 50 from 6, winkers at 5 from 1, and
        // policemen cannot go under 1.
        for (int i = 0; i < 50; i++) {
            click(main, R.id.number_plus_sum);
            click(main, R.id.number_plus_wink);
            click(main, R.id.number_minus_pol);
        }
        assertCounts(main, "50", "5", "1");
        for (int i = 0; i < 50; i++) {
            click(main, R.id.number_minus_sum);
            click(main, R.id.number_plus_pol);
        }
        // Players bottoms out at 4 while winkers and policemen both stay at 5, so the pickers do
        // not limit each other.
        assertCounts(main, "4", "5", "5");
    }

    @Test
    public void clearResetsTheCounts() throws Exception {
        MainActivity main = launch(R.id.number_plus_sum, R.id.number_plus_wink, R.id.number_plus_pol,
                R.id.clear_button_main);
        assertCounts(main, "6", "1", "1");
    }

    @Test
    public void doneSavesCountsAndOpensPlayers() throws Exception {
        MainActivity main = launch(R.id.number_plus_sum, R.id.number_plus_wink, R.id.done_button_main);
        follow(main, PlayersActivity.class);
        // A fresh launch shows 7 and 2, so done stored the counts rather than only passing them
        // on.
        assertCounts(launch(), "7", "2", "1");
    }

    @Test
    public void doneRefusesTooFewCivilians() throws Exception {
        // Seven players with two winkers and two policemen leaves three civilians, which done
        // refuses; the fresh launch still showing the defaults shows that nothing was saved.
        MainActivity main = launch(R.id.number_plus_sum, R.id.number_plus_wink, R.id.number_plus_pol,
                R.id.done_button_main);
        assertEquals(main.getString(R.string.toast_low_civil), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertCounts(launch(), "6", "1", "1");
    }
}
