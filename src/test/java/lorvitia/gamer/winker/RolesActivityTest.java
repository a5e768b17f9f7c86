/*
 * Checks the roles screen for ten players with three winkers and two policemen under the default
 * names. It steps through every player, reveals and hides each dealt role on tap, counts the roles
 * dealt, and checks the refresh and settings menu items.
 */
package lorvitia.gamer.winker;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RolesActivityTest extends AppTest {

    /** Ten players, three winkers and two policemen, with the default names. */
    private static RolesActivity roles() throws Exception {
        // Four plus presses take players from 6 to 10, two take winkers from 1 to 3 and one takes
        // policemen from 1 to 2.
        PlayersActivity players = players(R.id.number_plus_sum, R.id.number_plus_sum, R.id.number_plus_sum,
                R.id.number_plus_sum, R.id.number_plus_wink, R.id.number_plus_wink, R.id.number_plus_pol);
        menu(players, R.id.menuitem_players_skip);
        return follow(players, RolesActivity.class);
    }

    @Test
    public void dealsExactCountsAndShowsEachRoleOnTap() throws Exception {
        RolesActivity roles = roles();
        int[] dealt = new int[3];
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + roles.getString(R.string.def_playername), text(roles, R.id.playerName));
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, visibility(roles, R.id.prev_button_roles));
            assertEquals(i == 9 ? View.INVISIBLE : View.VISIBLE, visibility(roles, R.id.next_button_roles));
            assertEquals(R.drawable.role_hidden, drawable(roles, R.id.playerRole));
            click(roles, R.id.playerRole);
            // The first tap shows the dealt role, and anything neither citizen nor killer must be
            // the policeman image; the second tap hides it again.
            int role = drawable(roles, R.id.playerRole);
            if (role == R.drawable.role_citizen) dealt[0]++;
            else if (role == R.drawable.role_killer) dealt[1]++;
            else assertEquals(R.drawable.role_policeman, role);
            click(roles, R.id.playerRole);
            assertEquals(R.drawable.role_hidden, drawable(roles, R.id.playerRole));
            if (i < 9) click(roles, R.id.next_button_roles);
        }
        // Ten players less three winkers and two policemen leaves five citizens, and the three
        // killer images match the winkers picked.
        assertEquals(5, dealt[0]);
        assertEquals(3, dealt[1]);
        // From the last player, the previous arrow goes back to the ninth.
        click(roles, R.id.prev_button_roles);
        assertEquals("9" + roles.getString(R.string.def_playername), text(roles, R.id.playerName));
    }

    @Test
    public void menuRefreshesAndLeadsToSettings() throws Exception {
        RolesActivity roles = roles();
        click(roles, R.id.next_button_roles);
        click(roles, R.id.playerRole);
        // Refresh is chosen while the second player's role is showing, and must return to the
        // first player with the role hidden.
        menu(roles, R.id.menuitem_roles_refresh);
        assertEquals(roles.getString(R.string.roles_refreshed), ShadowToast.getTextOfLatestToast());
        assertEquals("1" + roles.getString(R.string.def_playername), text(roles, R.id.playerName));
        assertEquals(R.drawable.role_hidden, drawable(roles, R.id.playerRole));
        assertEquals(View.INVISIBLE, visibility(roles, R.id.prev_button_roles));
        menu(roles, R.id.menuitem_roles_settings);
        follow(roles, MainActivity.class);
    }
}
