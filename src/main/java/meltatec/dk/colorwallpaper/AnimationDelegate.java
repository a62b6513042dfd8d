/*
 * Keeps the wallpaper's background, name and description views in step with the current color. The
 * constructor finds the views and records the default color. It then hands the background to
 * BackgroundDelegate and the text views to IntervalChanger. Swipe transitions and direct changes
 * both go through updateColor, where colorInfo is replaced and a ColorChangedEvent is posted on
 * the Otto bus. Text colors follow ContrastColorChangedEvent from the same bus.
 */
package meltatec.dk.colorwallpaper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import meltatec.dk.colorwallpaper.model.ColorInfo;
import dk.meltatec.colorwallpaper.material.R;

public class AnimationDelegate {

    private final View background;
    private final TextView name;
    private final TextView description;
    private final TextView categoryName;
    private final BackgroundDelegate backgroundDelegate;
    final IntervalChanger textDelegate;
    /**
     * Color the text currently shows; new selections animate the text only when they differ from
     * it.
     */
    private ColorInfo colorInfo;
    private AnimatorSet subtitleAnimator;

    public AnimationDelegate(View rootView, ColorInfo defaultColor) {

        background = rootView.findViewById(R.id.background);
        name = (TextView) rootView.findViewById(R.id.name);
        description = (TextView) rootView.findViewById(R.id.description);
        categoryName = (TextView) rootView.findViewById(R.id.category_name);
        
        if("flavor_material".equals("flavor_wiki")) {
            categoryName.setVisibility(View.VISIBLE);
        }
        
        ViewGroup textContainer = (ViewGroup) rootView.findViewById(R.id.text_container);

        // Runs while textDelegate is still null, so updateColor skips cancelling, and because
        // colorInfo is also null it always posts the first ColorChangedEvent.
        updateColor(defaultColor);
        this.colorInfo = defaultColor;
        
        backgroundDelegate = new BackgroundDelegate(background, colorInfo);
        textDelegate = new IntervalChanger(name, description, textContainer, colorInfo);
        
        description.setOnClickListener(new DescriptionClickListener(this));

    }

    public void showCategory(String categoryName) {
        
        if("flavor_material".equals("flavor_wiki")) {
            categoryName = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1);
            this.categoryName.setText(categoryName);
            
            // The set is built once and reused. It fades the label up to 0.7 alpha over 600 ms,
            // waits 1000 ms, then fades it to 0 over 600 ms, about 2.2 s in all.
            if(subtitleAnimator == null) {
                subtitleAnimator = new AnimatorSet();
                ObjectAnimator hideSubtitleAnimator = ObjectAnimator.ofFloat(this.categoryName, View.ALPHA, 0).setDuration(600);
                hideSubtitleAnimator.setStartDelay(1000);
                ObjectAnimator showSubtitleAnimator = ObjectAnimator.ofFloat(this.categoryName, View.ALPHA, 0.7f).setDuration(600);
                subtitleAnimator.playSequentially(
                        showSubtitleAnimator,
                        hideSubtitleAnimator
                        );
            }
            
            // Cancelling first restarts the whole show-then-hide sequence when categories change
            // quickly, instead of leaving a running fade to finish.
            subtitleAnimator.cancel();
            subtitleAnimator.start();
        }
    }
    

    public void onColorTransition(float deviation, ColorInfo oldColor, ColorInfo newColor, Direction direction) {

        backgroundDelegate.animateTransition(deviation, oldColor, newColor);
        // The halfway point decides which color the text shows: a deviation of 0.3 keeps oldColor
        // and 0.7 switches to newColor, while the background receives the raw deviation.
        ColorInfo selectedColor = deviation < 0.5 ? oldColor : newColor;

        // The text animates only when the transition crosses the halfway mark into a different
        // color, not on every drag step.
        if(!selectedColor.equals(colorInfo)) {
            textDelegate.animateTo(selectedColor, direction);
        }
        
        updateColor(selectedColor);

    }

    public void onColorChanged(ColorInfo newColor) {

        // The background is set directly. The text animates downward and the event is posted only
        // when the color really differs, so repeating the same color leaves the text alone.
        backgroundDelegate.setColor(newColor);
        if(!colorInfo.equals(newColor)) {
            textDelegate.animateTo(newColor, Direction.Down);
            updateColor(newColor);
        }
        
    }

    private void updateColor(ColorInfo color) {
        
        // The null check covers the first call from the constructor. An equal color posts nothing,
        // so subscribers see each change once.
        if(colorInfo == null || !colorInfo.equals(color)) {

            if(textDelegate != null) {
                textDelegate.cancelAnimation();
            }
            
            colorInfo = color;
            BusProvider.getInstance().post(produceColorChangeEvent());
            
        }
    }
    
    /**
     * Otto calls this producer when a subscriber registers, handing it the current color, so it
     * relies on colorInfo having been set.
     */
    @Produce
    public ColorChangedEvent produceColorChangeEvent() {
        Log.d("AnimationDelegate", "Current color: " + colorInfo.getColor());
        return new ColorChangedEvent(colorInfo);
    }
    
    /**
     * Applies the event's interfaceColor to all three labels, including the category label even
     * while it is hidden.
     */
    @Subscribe
    public void onContrastColorChanged(ContrastColorChangedEvent event) {
        name.setTextColor(event.interfaceColor);
        description.setTextColor(event.interfaceColor);
        categoryName.setTextColor(event.interfaceColor);
    }
    
    @Subscribe
    public void dialogOverlayShown(IntervalVisibilityEvent event) {
        
    }
}
