package meltatec.dk.colorwallpaper;

import android.graphics.Color;

public class ColorHelper {

    /**
     * Uses the perceived brightness (YIQ weights): below the middle of 0..255 light text reads
     * better than dark text.
     */
    public static boolean isDark(int color) {
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return brightness < 128;
    }
}
