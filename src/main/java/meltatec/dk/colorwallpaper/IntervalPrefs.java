package meltatec.dk.colorwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dk.meltatec.colorwallpaper.material.R;

/**
 * The interval of the timed colour change, in seconds.
 */
public class IntervalPrefs {

    public static void saveInterval(int seconds) {
        prefs(MainApplication.getAppContext()).edit().putInt("color_change_interval", seconds).commit();
    }

    /**
     * Where no interval was saved, the one the timed-change dialog starts at.
     */
    public static int getInterval(Context context) {
        int dialogStart = context.getResources().getIntArray(R.array.timed_change_interval_seconds)[3];
        return prefs(context).getInt("color_change_interval", dialogStart);
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
