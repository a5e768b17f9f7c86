/*
 * Checks the names screen, reached from the counts screen with six players by default: adding and
 * refusing names, removing one through a confirmation dialog, saving on done, clearing, and the
 * menu. Names are checked in three places: the list text, the spinner used for removal, and the
 * static PreferenceManager.names array, whose first spinner-count entries must match. Several
 * tests revisit the screen or replay its lifecycle, to show that the saved names and the saved
 * count are read again.
 */
package lorvitia.gamer.winker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class PlayersActivityTest extends AppTest {

    private static Spinner spinner(Activity players) {
        return (Spinner) players.findViewById(R.id.removelist);
    }

    /** Removes the name at position through ConfirmDialogActivity, answered by the given button. */
    private static String remove(PlayersActivity players, int position, int button) {
        spinner(players).setSelection(position);
        click(players, R.id.removeplayer);
        // Remove starts the dialog for a result, so the request intent is taken from the result
        // queue and the dialog is built from it by hand.
        Intent request = shadowOf(players).getNextStartedActivityForResult().intent;
        ConfirmDialogActivity dialog = Robolectric.buildActivity(ConfirmDialogActivity.class, request).setup().get();
        assertTrue(dialog.getWindow().isFloating());
        String shown = text(dialog, R.id.dialog_text);
        click(dialog, button);
        // Robolectric does not hand the dialog's result back by itself; passing its code and
        // intent here is what lets the names screen act on the answer.
        shadowOf(players).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // The dialog text is returned so callers can check that it shows the chosen player, as "B"
        // at position 1 does.
        return shown;
    }

    @Test
    public void addingNamesFillsListUntilDoneShows() throws Exception {
        PlayersActivity players = players();
        addNames(players, "A", "B", "C", "D", "E");
        // With six players, five names keep the input open; the sixth hides it and shows done
        // instead.
        assertEquals(View.VISIBLE, visibility(players, R.id.addfield));
        assertEquals(View.INVISIBLE, visibility(players, R.id.done_button_players));
        addNames(players, "F");
        assertEquals("A\nB\nC\nD\nE\nF\n", text(players, R.id.playerlist));
        assertEquals(6, spinner(players).getCount());
        assertEquals(View.INVISIBLE, visibility(players, R.id.addfield));
        assertEquals(View.VISIBLE, visibility(players, R.id.done_button_players));
    }

    @Test
    public void invalidNamesAreRefused() throws Exception {
        PlayersActivity players = players();
        // An empty name, one starting with a space and one starting with a hyphen are each refused
        // with the toast and cleared from the input.
        for (String name : new String[] {"", " A", "-A"}) {
            addNames(players, name);
            assertEquals(players.getString(R.string.toast_invalid_name), ShadowToast.getTextOfLatestToast());
            assertEquals("", text(players, R.id.playerinput));
        }
        assertEquals(0, spinner(players).getCount());
        assertEquals(View.INVISIBLE, visibility(players, R.id.removefield));
    }

    @Test
    public void removeTakesTheConfirmedNameOut() throws Exception {
        PlayersActivity players = players();
        addNames(players, "A", "B", "C", "D", "E", "F");
        assertEquals("B", remove(players, 1, R.id.dialog_positive_button));
        assertEquals("A\nC\nD\nE\nF\n", text(players, R.id.playerlist));
        assertEquals(Arrays.asList("A", "C", "D", "E", "F"),
                Arrays.asList(PreferenceManager.names).subList(0, spinner(players).getCount()));
        // Dropping below six names reopens the input and hides done, and the next name goes to the
        // end of the list.
        assertEquals(View.VISIBLE, visibility(players, R.id.addfield));
        assertEquals(View.INVISIBLE, visibility(players, R.id.done_button_players));
        addNames(players, "G");
        assertEquals("A\nC\nD\nE\nF\nG\n", text(players, R.id.playerlist));
    }

    @Test
    public void cancelRemovesNothingAndLastRemovalHidesRemove() throws Exception {
        PlayersActivity players = players();
        addNames(players, "A");
        // Cancelling leaves the only name and the remove controls in place; confirming then
        // empties the list and hides them.
        remove(players, 0, R.id.dialog_negative_button);
        assertEquals("A\n", text(players, R.id.playerlist));
        assertEquals(View.VISIBLE, visibility(players, R.id.removefield));
        remove(players, 0, R.id.dialog_positive_button);
        assertEquals("", text(players, R.id.playerlist));
        assertEquals(0, spinner(players).getCount());
        assertEquals(View.INVISIBLE, visibility(players, R.id.removefield));
    }

    @Test
    public void doneKeepsNamesForTheNextVisitCutToThePlayerCount() throws Exception {
        PlayersActivity players = players();
        addNames(players, "A", "B", "C", "D", "E", "F");
        click(players, R.id.done_button_players);
        RolesActivity roles = follow(players, RolesActivity.class);
        assertEquals("A", text(roles, R.id.playerName));
        File file = new File(players.getDir(players.getString(R.string.dir), Context.MODE_PRIVATE),
                players.getString(R.string.filename));
        // The saved file holds the player count on its first line, then one name per line in
        // order.
        assertEquals(Arrays.asList("6", "A", "B", "C", "D", "E", "F"), Files.readAllLines(file.toPath()));

        players = players();
        assertEquals("A\nB\nC\nD\nE\nF\n", text(players, R.id.playerlist));
        // Lowering the count to 4 before the next visit cuts the list to the first four names,
        // which already fill it, so done shows at once.
        players = players(R.id.number_minus_sum, R.id.number_minus_sum);
        assertEquals("A\nB\nC\nD\n", text(players, R.id.playerlist));
        assertEquals(4, spinner(players).getCount());
        assertEquals(View.INVISIBLE, visibility(players, R.id.addfield));
        assertEquals(View.VISIBLE, visibility(players, R.id.done_button_players));
    }

    @Test
    public void clearDropsTheNames() throws Exception {
        PlayersActivity players = players();
        addNames(players, "A", "B", "C", "D", "E", "F");
        click(players, R.id.done_button_players);
        click(players, R.id.clear_button_players);
        // Right after clear the list shows the no-players text, but on the next visit it is empty
        // and done stays hidden, so the saved names were removed.
        assertEquals(players.getString(R.string.no_players), text(players, R.id.playerlist));
        assertEquals(0, spinner(players).getCount());
        players = players();
        assertEquals("", text(players, R.id.playerlist));
        assertEquals(View.INVISIBLE, visibility(players, R.id.done_button_players));
    }

    @Test
    public void menuLeadsBackAndSkipsToDefaultNames() throws Exception {
        PlayersActivity players = players();
        menu(players, R.id.menuitem_players_back);
        follow(players, MainActivity.class);
        menu(players, R.id.menuitem_players_skip);
        RolesActivity roles = follow(players, RolesActivity.class);
        // Skip fills the names with numbered defaults, both in what the roles screen shows and in
        // the shared array.
        assertEquals("1" + players.getString(R.string.def_playername), text(roles, R.id.playerName));
        assertEquals("1" + players.getString(R.string.def_playername), PreferenceManager.names[0]);
    }

    @Test
    public void namesStayInStepAfterHelpAndSkip() throws Exception {
        MainActivity main = launch();
        click(main, R.id.done_button_main);
        // The controller is kept so the same activity can be paused and restarted, as when the
        // user comes back from help or from the roles screen.
        ActivityController<PlayersActivity> controller =
                Robolectric.buildActivity(PlayersActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PlayersActivity players = controller.get();
        addNames(players, "A", "B");
        menu(players, R.id.menuitem_players_help);
        follow(players, HelpActivity.class);
        controller.pause().stop().restart().start().resume();
        addNames(players, "C");
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(PreferenceManager.names).subList(0, 3));
        menu(players, R.id.menuitem_players_skip);
        follow(players, RolesActivity.class);
        controller.pause().stop().restart().start().resume();
        addNames(players, "D", "E", "F");
        // The default names written by skip do not replace the typed ones once the screen
        // restarts.
        assertEquals("A\nB\nC\nD\nE\nF\n", text(players, R.id.playerlist));
        click(players, R.id.done_button_players);
        assertEquals("A", text(follow(players, RolesActivity.class), R.id.playerName));
        menu(players, R.id.menuitem_players_back);
        follow(players, MainActivity.class);
        // This separate visit saves a count of 4; restarting the first activity afterwards must
        // read it and cut its list to match.
        players(R.id.number_minus_sum, R.id.number_minus_sum);
        controller.pause().stop().restart().start().resume();
        assertEquals("A\nB\nC\nD\n", text(players, R.id.playerlist));
        assertEquals(4, spinner(players).getCount());
    }
}
