/*
 * When the animation it listens to ends, resets the description of its IntervalChanger to the
 * maximum line count from the description_max_lines integer resource.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;
import android.util.Log;

import dk.meltatec.colorwallpaper.material.R;

class TextLinesAnimationListener implements Animator.AnimatorListener {

    final IntervalChanger owner;
    
    TextLinesAnimationListener(IntervalChanger intervalChanger) {
        this.owner = intervalChanger;
    }
    
    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.d("TextAnimationDelegate", "setting max lines");
        // Read from resources on each end event rather than cached.
        final int maxLines = MainApplication.getAppContext().getResources().getInteger(R.integer.description_max_lines);
        owner.description.setMaxLines(maxLines);
    }


    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

}
