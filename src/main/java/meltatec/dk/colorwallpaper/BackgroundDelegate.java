package meltatec.dk.colorwallpaper;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import meltatec.dk.colorwallpaper.dialog.DisplayUtils;
import meltatec.dk.colorwallpaper.model.ColorInfo;

/**
 * Paints the viewer's background as the wallpaper will look, into one screen-sized bitmap that is
 * repainted for every colour.
 */
public class BackgroundDelegate {

    private final View background;
    private final Canvas canvas;
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public BackgroundDelegate(View background, ColorInfo colorInfo) {
        this.background = background;
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(background.getContext()),
                DisplayUtils.getScreenHeight(background.getContext()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        background.setBackground(new BitmapDrawable(background.getResources(), bitmap));
        setColor(colorInfo);
    }

    public void setColor(ColorInfo colorInfo) {
        paint(colorInfo.getColor());
    }

    /**
     * Paints the colour between the two: the old one at deviation 0, the new one at 1.
     */
    public void animateTransition(float deviation, ColorInfo oldColor, ColorInfo newColor) {
        paint((Integer) evaluator.evaluate(deviation, oldColor.getColor(), newColor.getColor()));
    }

    private void paint(int color) {
        BackgroundPainter.drawBackground(canvas, color);
        background.invalidate();
    }
}
