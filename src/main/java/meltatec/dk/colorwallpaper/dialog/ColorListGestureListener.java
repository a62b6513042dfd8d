package meltatec.dk.colorwallpaper.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Sees only the touches that no item took: a tap beside the items closes the dialog.
 */
class ColorListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ColorListDialogFragment dialog;

    ColorListGestureListener(ColorListDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        dialog.dismiss();
        return true;
    }
}
