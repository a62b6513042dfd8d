/*
 * Shows the new ColorInfo when IntervalChanger's slide-out half ends, so the text changes while
 * the container is fully faded. This also runs when the change is ended early.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;

import meltatec.dk.colorwallpaper.model.ColorInfo;

class TextSwapListener implements Animator.AnimatorListener {

    final IntervalChanger owner;
    final ColorInfo info;

    TextSwapListener(IntervalChanger owner, ColorInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.showInfo(info);
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

}
