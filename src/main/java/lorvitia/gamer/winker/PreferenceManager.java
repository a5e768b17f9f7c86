/*
 * Keeps the game setup (player, winker and police counts, player names and whether names were
 * entered) in static fields that every activity reads, and wraps one private SharedPreferences
 * file whose keys are string resources. loadNumbers sets and saves the counts and allocates names,
 * so it has to run before skipNames or any code that indexes names. hideField and revealField
 * collapse or restore a LinearLayout row.
 */
package lorvitia.gamer.winker;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

public class PreferenceManager {

    static String[] names;
    static int playerN;
    static int winkerN;
    static int policeN;
    static boolean named;

    /**
     * Each call replaces names with a new array of nulls sized to p, so any names filled in
     * earlier are dropped.
     */
    static void loadNumbers(Context cnt, int p, int k, int r) {
        playerN = p;
        winkerN = k;
        policeN = r;
        savePrefI(cnt, R.string.pref_sum, playerN);
        savePrefI(cnt, R.string.pref_winker, winkerN);
        savePrefI(cnt, R.string.pref_police, policeN);
        names = new String[playerN];
    }

    static void skipNames(Context cnt) {
        // Gives each player a numbered default: index 2 becomes "3" followed by the def_playername
        // text.
        for (int i = 0; i < playerN; i++) names[i] = (i+1) + getRes(cnt, R.string.def_playername);
    }

    static void hideField(LinearLayout field) {
        // Zero height with weight 0 makes the row take no space at all; INVISIBLE alone would
        // still reserve it.
        field.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0));
        field.setVisibility(View.INVISIBLE);
    }

    static void revealField(LinearLayout field) {
        // Zero height with weight 1 lets the row share the leftover height equally with other
        // weighted siblings.
        field.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        field.setVisibility(View.VISIBLE);
    }

    /**
     * Returns defValue when the key has never been saved.
     */
    static int getPrefI(Context cnt, int keyId, int defValue) {
        // Every helper opens the same file name, so values saved by savePrefI and savePrefB are
        // the ones the getters read back.
        SharedPreferences sp = cnt.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sp.getInt(cnt.getResources().getString(keyId), defValue);
    }

    static boolean getPrefB(Context cnt, int keyId) {
        SharedPreferences sp = cnt.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sp.getBoolean(cnt.getResources().getString(keyId), false); //false is the default value
    }

    static void savePrefI(Context cnt, int keyId, int val) {
        SharedPreferences sp = cnt.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt(cnt.getResources().getString(keyId), val);
        // apply writes to disk in the background and returns at once; reads in this process still
        // see the new value immediately.
        spe.apply();
    }

    static void savePrefB(Context cnt, int keyId, boolean val) {
        SharedPreferences sp = cnt.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(cnt.getResources().getString(keyId), val);
        spe.apply();
    }

    static String getRes(Context cnt, int stringId) {
        return cnt.getResources().getString(stringId);
    }
}
