/*
 * Finishes a menu flip for a FabDelegate: when the outgoing animation ends, it hides the old menu
 * and starts the other menu flipping in.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import dk.meltatec.colorwallpaper.material.R;

class FlipBackListener implements Animator.AnimatorListener {

    final FabDelegate owner;
    
	FlipBackListener(FabDelegate owner) {
        this.owner = owner;
    }
    
    @Override
	public void onAnimationStart(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {

		owner.hiddenMenu.setVisibility(View.INVISIBLE);
		// Starting at -90 degrees about the X axis leaves the menu edge-on, so it stays out of
		// sight until the flip_left_in set aimed at it below animates it.
		owner.visibleMenu.setRotationX(-90f);
		owner.visibleMenu.setVisibility(View.VISIBLE);
		owner.visibleMenu.setAlpha(1f);

		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(
				MainApplication.getAppContext(),
				R.animator.flip_left_in);

		set.setTarget(owner.visibleMenu);
		set.start();

	}

	@Override public void onAnimationCancel(Animator animation) { }
	@Override public void onAnimationRepeat(Animator animation) { }

}
