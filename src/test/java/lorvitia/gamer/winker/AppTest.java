/*
 * Helpers shared by the screen tests, which run activities under Robolectric and move between them
 * only through the intents the app itself starts. launch and players build the first screens,
 * follow turns the next started intent into a live activity, and the small helpers click views,
 * pick menu items and read text, visibility and image resources by view id.
 */
package lorvitia.gamer.winker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Drives the app as a user does: from the launcher's activity on, through the intents it sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Starts the activity that the launcher starts for this package, then presses the given buttons. */
    static MainActivity launch(int... buttons) throws Exception {
        // The intent comes from the package manager, so the test starts whatever the manifest
        // marks as the launcher rather than naming a class; the cast below fails if that is not
        // MainActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("lorvitia.gamer.winker");
        Class<?> cls = Class.forName(launcher.getComponent().getClassName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class), launcher).setup().get();
        for (int id : buttons) click(main, id);
        return main;
    }

    /** Starts the activity that from started last, after checking that it is of class cls. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Robolectric removes the intent from its queue here, so each started activity can be
        // followed only once; if nothing was started this is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Launches the app and confirms the counts after pressing the given picker buttons. */
    static PlayersActivity players(int... buttons) throws Exception {
        MainActivity main = launch(buttons);
        click(main, R.id.done_button_main);
        return follow(main, PlayersActivity.class);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void menu(Activity a, int id) {
        // The fake item carries only its id, so the activity's handler runs without a menu being
        // inflated.
        a.onOptionsItemSelected(new RoboMenuItem(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static void addNames(Activity players, String... names) {
        for (String name : names) {
            ((EditText) players.findViewById(R.id.playerinput)).setText(name);
            click(players, R.id.addplayer);
        }
    }

    static int drawable(Activity a, int id) {
        android.widget.ImageView view = (android.widget.ImageView) a.findViewById(id);
        // The shadow reports the resource id the drawable was loaded from, so tests compare it
        // with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
