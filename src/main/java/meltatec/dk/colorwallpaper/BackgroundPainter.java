/*
 * Paints the wallpaper background on the given canvas in up to three layers: an optional solid
 * colour, a repeating noise texture, and a gradient bitmap stretched to the canvas size. The last
 * two layers are blended with MULTIPLY, so they darken what lies beneath them. The noise tile and
 * its shader are decoded once when the class loads, which needs MainApplication's context to be
 * set already.
 */
package meltatec.dk.colorwallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import dk.meltatec.colorwallpaper.material.R;

public class BackgroundPainter {
    private static final Bitmap noiseTile;
    private static final BitmapShader noiseShader;
    private static final Paint shaderPaint;


    static{
        noiseTile = BitmapFactory.decodeResource(MainApplication.getAppContext().getResources(),R.drawable.noisetile);
        noiseShader = new BitmapShader(noiseTile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shaderPaint = new Paint();
    }

    public static void drawBackground(Canvas backgroundCanvas,Integer backgroundColor){
        // With a null colour the existing canvas pixels stay, and the texture layers multiply onto
        // them.
        if(backgroundColor!=null)
            backgroundCanvas.drawColor(backgroundColor);
        shaderPaint.setShader(noiseShader);
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        backgroundCanvas.drawRect(0, 0, backgroundCanvas.getWidth(), backgroundCanvas.getHeight(), shaderPaint);
        // The gradient is decoded again on every call rather than kept.
        Bitmap gradientTile = BitmapFactory.decodeResource(MainApplication.getAppContext().getResources(), R.drawable.gradient);
        Paint gradientPaint = new Paint();
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        gradientPaint.setDither(false);
        backgroundCanvas.drawBitmap(gradientTile, null, new Rect(0, 0, backgroundCanvas.getWidth(), backgroundCanvas.getHeight()), gradientPaint);
    }

}
