package meltatec.dk.colorwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;

import meltatec.dk.colorwallpaper.dialog.DisplayUtils;

public class WallpaperSetter {

    /**
     * Sets the colour as the wallpaper and remembers it as the last set colour, which the viewer
     * starts at.
     */
    public static void setWallpaper(Activity activity, int color) {
        paintWallpaper(activity, color);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("last_set_color", color).commit();
        AnalyticsEvents.trackWallpaperSet(activity, color);
    }

    /**
     * Paints a screen-sized bitmap as the viewer paints its background and sets it as the wallpaper.
     */
    static void paintWallpaper(Context context, int color) {
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(context),
                DisplayUtils.getScreenHeight(context), Bitmap.Config.ARGB_8888);
        BackgroundPainter.drawBackground(new Canvas(bitmap), color);
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            Log.e("WallpaperSetter", "Could not set the wallpaper", e);
        }
    }
}
