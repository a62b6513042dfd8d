/*
 * animateTo runs two halves in sequence. In the first, the container moves half its size along the
 * direction and fades out. TextSwapListener swaps in the new text when that half ends, while the
 * container is invisible. In the second, the container enters from the opposite side and fades
 * back in. The field animator is the one shared state: cancelAnimation finishes the running change
 * before a new one replaces it.
 */
package meltatec.dk.colorwallpaper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.widget.TextView;

import meltatec.dk.colorwallpaper.model.ColorInfo;

/**
 * Shows a ColorInfo's name and, where a description view is given, its description; a change
 * slides the old text out of the container and the new text in along the direction.
 */
public class IntervalChanger {

    final TextView name;
    final TextView description;
    final View container;
    /**
     * The change now running, or null before the first animateTo.
     */
    private AnimatorSet animator;

    public IntervalChanger(TextView name, TextView description, View container, ColorInfo colorInfo) {
        this.name = name;
        this.description = description;
        this.container = container;
        showInfo(colorInfo);
    }

    /**
     * Final because the constructor calls it, so no subclass override can run before the subclass
     * is set up.
     */
    final void showInfo(ColorInfo info) {
        name.setText(info.getName());
        if (description != null) {
            description.setText(info.getDescription());
        }
    }

    public void animateTo(ColorInfo info, Direction direction) {
        // Ends the previous change first, which fires its text swap, so that change's text is not
        // lost and two animators never move the container at once.
        cancelAnimation();
        boolean horizontal = direction == Direction.Left || direction == Direction.Right;
        Property<View, Float> axis = horizontal ? View.TRANSLATION_X : View.TRANSLATION_Y;
        // Worked example: container 400 wide, direction Left: distance is -200. The first half
        // moves 0 to -200 and the second moves 200 to 0, so the text leaves to the left and enters
        // from the right.
        float distance = (horizontal ? container.getWidth() : container.getHeight()) / 2f;
        if (direction == Direction.Up || direction == Direction.Left) {
            distance = -distance;
        }
        AnimatorSet out = new AnimatorSet();
        out.playTogether(ObjectAnimator.ofFloat(container, axis, 0, distance),
                ObjectAnimator.ofFloat(container, View.ALPHA, 1, 0));
        out.addListener(new TextSwapListener(this, info));
        AnimatorSet in = new AnimatorSet();
        in.playTogether(ObjectAnimator.ofFloat(container, axis, -distance, 0),
                ObjectAnimator.ofFloat(container, View.ALPHA, 0, 1));
        animator = new AnimatorSet();
        animator.playSequentially(out, in);
        // On an AnimatorSet this duration applies to every child animation, so each half takes 150
        // ms and the whole change takes 300 ms.
        animator.setDuration(150);
        if (description != null) {
            animator.addListener(new TextLinesAnimationListener(this));
        }
        animator.start();
    }

    /**
     * Ends a running change at once, with the new text shown.
     */
    public void cancelAnimation() {
        // end() jumps the running change to its final values and fires its end listeners, so the
        // new text is left showing.
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
