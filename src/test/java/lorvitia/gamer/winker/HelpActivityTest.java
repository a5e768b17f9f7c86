/*
 * Checks the five-page help screen, opened from the help item of the counts, names and roles
 * screens. It is paged with the arrows or by topic item, and left by the tick on the last page or
 * by the back item, each of which must start the screen it came from. assertPage fixes what every
 * page shows, keyed by the page index that TITLES and the topic items share.
 */
package lorvitia.gamer.winker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class HelpActivityTest extends AppTest {

    private static final int[] TITLES = {R.string.help_label_desc, R.string.help_label_rules,
            R.string.help_label_numbers, R.string.help_label_names, R.string.help_label_roles};

    /** Opens help from the help item of each screen: counts, names and roles, callers 0 to 2. */
    private static Activity[] callers() throws Exception {
        PlayersActivity players = players();
        menu(players, R.id.menuitem_players_skip);
        // players is first sent on to the roles screen by the skip item, and that started intent
        // is followed here to get the third caller.
        return new Activity[] {launch(), players, follow(players, RolesActivity.class)};
    }

    private static HelpActivity openHelp(Activity caller) {
        menu(caller, caller instanceof MainActivity ? R.id.menuitem_main_help
                : caller instanceof PlayersActivity ? R.id.menuitem_players_help : R.id.menuitem_roles_help);
        return follow(caller, HelpActivity.class);
    }

    private static void assertPage(HelpActivity help, int page) {
        assertEquals(help.getString(TITLES[page]), text(help, R.id.help_title));
        assertEquals(R.drawable.role_hidden, drawable(help, R.id.help_img));
        // Only the first page hides the previous arrow, and only the last page shows the tick
        // instead of the next arrow.
        assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, visibility(help, R.id.prev_button_help));
        assertEquals(page == 4 ? R.drawable.tick_button : R.drawable.next_arrow48, drawable(help, R.id.next_button_help));
    }

    @Test
    public void pagesThroughToTheTickAndBackToTheCaller() throws Exception {
        for (Activity caller : callers()) {
            HelpActivity help = openHelp(caller);
            assertPage(help, 0);
            assertEquals(help.getString(R.string.help_desc), text(help, R.id.help_text));
            for (int page = 1; page < 5; page++) {
                click(help, R.id.next_button_help);
                assertPage(help, page);
            }
            assertEquals(help.getString(R.string.help_roles), text(help, R.id.help_text));
            click(help, R.id.prev_button_help);
            assertPage(help, 3);
            click(help, R.id.next_button_help);
            // The first press returns to page 4; the second, on the tick, starts the caller and
            // leaves the help page as it was.
            click(help, R.id.next_button_help);
            follow(help, caller.getClass());
            assertPage(help, 4);
        }
    }

    @Test
    public void helpItemOfEachScreenOpensHelpAndBackReturnsThere() throws Exception {
        for (Activity caller : callers()) {
            HelpActivity help = openHelp(caller);
            menu(help, R.id.menuitem_help_back);
            follow(help, caller.getClass());
        }
    }

    @Test
    public void topicItemsShowTheirPage() throws Exception {
        HelpActivity help = openHelp(launch());
        int[] items = {R.id.menuitem_help_desc, R.id.menuitem_help_rules, R.id.menuitem_help_numbers,
                R.id.menuitem_help_names, R.id.menuitem_help_roles};
        // Items are chosen out of order, 4, 2, 0, 3 and 1, so each page is reached by jumping
        // rather than stepping.
        for (int page : new int[] {4, 2, 0, 3, 1}) {
            menu(help, items[page]);
            assertPage(help, page);
        }
        // Next then moves on from the last chosen page, 1, to page 2.
        click(help, R.id.next_button_help);
        assertPage(help, 2);
    }
}
