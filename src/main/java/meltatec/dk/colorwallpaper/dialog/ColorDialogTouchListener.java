/*
 * lastY is the point that the last step was counted from, and it moves by whole steps only.
 */
package meltatec.dk.colorwallpaper.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Each vertical drag of indexChangeDistance pixels steps the interval once: up to a longer one,
 * down to a shorter one.
 */
class ColorDialogTouchListener implements View.OnTouchListener {

    final TimedColorChangeDialogFragment dialog;
    private float lastY;

    ColorDialogTouchListener(TimedColorChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int distance = TimedColorChangeDialogFragment.indexChangeDistance;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Worked example: distance 20, finger 45 pixels above lastY: two increases, lastY
            // moves 40, and the remaining 5 carry into the next move.
            while (lastY - event.getY() >= distance) {
                dialog.increaseInterval();
                lastY -= distance;
            }
            while (event.getY() - lastY >= distance) {
                dialog.decreaseInterval();
                lastY += distance;
            }
        }
        // Taking the DOWN event is what makes the view receive the MOVE events that follow.
        return true;
    }
}
