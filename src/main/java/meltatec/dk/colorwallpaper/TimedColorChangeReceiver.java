/*
 * start sets the enabled flag and a repeating alarm. stop clears the flag and cancels the alarm.
 * On each firing, onReceive reads the saved colours, matches them against ColorRepository, and
 * paints the entry at the saved index. It then advances that index in the same preferences, so
 * consecutive firings cycle through the colours.
 */
package meltatec.dk.colorwallpaper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import meltatec.dk.colorwallpaper.model.ColorInfo;

/**
 * The timed colour change: a repeating alarm whose every firing sets the wallpaper to the next of
 * the colours that the timed-change dialog saved.
 */
public class TimedColorChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        List<Integer> colors = new ArrayList<>();
        // The colours are stored as a string set; Integer.valueOf throws NumberFormatException on
        // an entry that is not a number.
        for (String color : prefs.getStringSet("color_change_colors", new HashSet<String>())) {
            colors.add(Integer.valueOf(color));
        }
        List<ColorInfo> infos = ColorRepository.getInstance().filterByColors(colors);
        if (infos.isEmpty()) {
            // With no matching colours the wallpaper stays as it is and the index is not advanced.
            return;
        }
        // The modulo keeps the index in range when the colour set has shrunk. Worked example: 3
        // colours, saved 2: index 2, saved 3, so the next firing reads 3 % 3 = 0.
        int index = prefs.getInt("color_change_index", 0) % infos.size();
        WallpaperSetter.paintWallpaper(context, infos.get(index).getColor());
        prefs.edit().putInt("color_change_index", index + 1).commit();
    }

    /**
     * Turns the timed change on: the flag that the FABs read, and the alarm.
     */
    public static void start(Context context) {
        setEnabled(context, true);
        // The long literal makes the product a long, so a large number of seconds cannot overflow
        // int.
        long interval = IntervalPrefs.getInterval(context) * 1000L;
        // The first firing comes one interval from now, not at once; RTC alarms do not wake a
        // sleeping device.
        alarmManager(context).setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval,
                interval, pendingIntent(context));
    }

    public static void stop(Context context) {
        setEnabled(context, false);
        alarmManager(context).cancel(pendingIntent(context));
    }

    private static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("timedWallpaperChangeEnabled", enabled).commit();
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, TimedColorChangeReceiver.class);
        // start and stop build equal intents with request code 0, so cancel matches the alarm that
        // start set.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
