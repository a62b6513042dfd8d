package meltatec.dk.colorwallpaper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a drag on the clickable area to the viewer as the distance from where the finger went
 * down (start minus now, so a drag up or left is positive).
 */
class BackgroundGestureListener implements View.OnTouchListener {

    final ColorViewerFragment fragment;
    private float startX;
    private float startY;

    BackgroundGestureListener(ColorViewerFragment fragment, View clickableArea) {
        this.fragment = fragment;
        clickableArea.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startX = event.getX();
            startY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            fragment.onScroll(startX - event.getX(), startY - event.getY());
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            fragment.onScrollEnd(startX - event.getX(), startY - event.getY());
            break;
        default:
            break;
        }
        return true;
    }
}
