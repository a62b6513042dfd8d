package meltatec.dk.colorwallpaper;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableTinter {

    /**
     * The copy is mutated, so other drawables of the same resource keep their own colour.
     */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable copy = DrawableCompat.wrap(drawable.getConstantState().newDrawable().mutate());
        DrawableCompat.setTint(copy, color);
        return copy;
    }
}
