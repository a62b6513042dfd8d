/*
 * Finishes the floating button's color flip. Once the outgoing animation ends, it swaps in the
 * timer-off icon tinted with the event's contrastColor, sets the button's normal color to the
 * event's interfaceColor, and plays flip_left_in on the button.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;

import dk.meltatec.colorwallpaper.material.R;

class IconColorFlipListener implements Animator.AnimatorListener {

    final FabDelegate owner;
    final ContrastColorChangedEvent contrastEvent;
    
	IconColorFlipListener(FabDelegate owner, ContrastColorChangedEvent contrastColorChangedEvent) {
        this.owner = owner;
        contrastEvent = contrastColorChangedEvent;
    }
    
    @Override
	public void onAnimationStart(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {

    	// The icon and colors change at the end of the first animation, so they are in place
    	// before the inbound flip starts.
    	Drawable tintedIcon = owner.getTintedIcon(R.drawable.ic_action_image_timer_off, contrastEvent.contrastColor);
    	owner.singleFab.setIconDrawable(tintedIcon);
    	owner.singleFab.setColorNormal(contrastEvent.interfaceColor);
		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(
				MainApplication.getAppContext(),
				R.animator.flip_left_in);

		set.setTarget(owner.singleFab);
		set.start();

	}

	@Override public void onAnimationCancel(Animator animation) { }
	@Override public void onAnimationRepeat(Animator animation) { }

}
