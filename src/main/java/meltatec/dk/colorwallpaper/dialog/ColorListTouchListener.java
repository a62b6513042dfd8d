package meltatec.dk.colorwallpaper.dialog;

import android.view.MotionEvent;
import android.view.View;

class ColorListTouchListener implements View.OnTouchListener {

    final ColorListDialogFragment dialog;

    ColorListTouchListener(ColorListDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        dialog.gestureDetector.onTouchEvent(event);
        // The list still gets the touch, so it can scroll.
        return false;
    }
}
