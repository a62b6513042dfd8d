/*
 * Builds an unstarted AnimatorSet that scales a view's X and Y together, from one factor to
 * another, so the view keeps its proportions.
 */
package meltatec.dk.colorwallpaper.colorlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimations {

    public static AnimatorSet createScaleAnimator(View view, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return set;
    }
}
