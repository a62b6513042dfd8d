/*
 * Finishes a cross-fade: when the animation ends, the faded-out view is hidden and the faded-in
 * view made clickable.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;
import android.view.View;

class CrossFadeListener implements Animator.AnimatorListener {

    final FabDelegate delegate;
    final View fadeOut;
    final View fadeIn;

    CrossFadeListener(FabDelegate delegate, View fadeOut, View fadeIn) {
        this.delegate = delegate;
        this.fadeOut = fadeOut;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view at zero alpha still takes touches; INVISIBLE stops that and keeps its layout
        // space.
        fadeOut.setVisibility(View.INVISIBLE);
        fadeIn.setClickable(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

}
