/*
 * Shows one swatch per color category in a RecyclerView, each tinted with its category's middle
 * color. Binding records each row's swatch image by position in a static map. A click on a row
 * goes to CategoryClickListener, which receives this adapter, the views, the category and both
 * positions. animateSelection plays the selected swatch's shrink-and-grow animation.
 * dimOtherImages uses the map to fade every other swatch after a 300 ms delay that matches the
 * length of that animation.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import meltatec.dk.colorwallpaper.colorlist.ScaleAnimations;
import meltatec.dk.colorwallpaper.model.ColorCategory;
import meltatec.dk.colorwallpaper.model.ColorInfo;
import dk.meltatec.colorwallpaper.material.R;

import java.util.List;
import java.util.WeakHashMap;

public class ColorCategoryAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    protected final ColorSelectionListener listener;
    protected final List<ColorCategory> categories;
    /**
     * Static, so every adapter instance shares it; each constructor replaces it with an empty map,
     * dropping images recorded by an earlier adapter.
     */
    protected static WeakHashMap<Integer, ImageView> imageCache = null;
    private RecyclerView recyclerView;
    
    public ColorCategoryAdapter(List<ColorCategory> colorCategories,
            ColorSelectionListener listener, RecyclerView recyclerView) {

        this.listener = listener;
        this.categories = colorCategories;
        this.recyclerView = recyclerView;
        imageCache = new WeakHashMap<Integer, ImageView>();

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public ColorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_list_item, parent, false);
        return new ColorViewHolder(rowView);

    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {

        bindItemViewHolder(holder, position);
        
    }

    public void bindItemViewHolder(ColorViewHolder holder, final int adapterPosition) {

        final ColorCategory category = categories.get(adapterPosition);
        List<ColorInfo> colorInfos = category.getColorInfos();
        // the middle color of the category represents it
        final int positionInCategoryList = colorInfos.size() / 2;
        
        // With 5 colors the representative is index 2; with 4, integer division also gives index
        // 2, the upper of the two middle entries.
        final ColorInfo colorInformation = colorInfos.get(positionInCategoryList);
        final ImageView shadow = holder.colorShadow;
        final ImageView colorContainer = holder.colorContainer;

        // A recycled view may still be recorded under the position it showed before; removing that
        // entry first keeps each ImageView under a single position key.
        imageCache.values().remove(colorContainer);
        imageCache.put(adapterPosition, colorContainer);

        // SRC_ATOP paints the category color only over the drawable's non-transparent pixels, so
        // the swatch keeps its shape.
        colorContainer.getDrawable().setColorFilter(colorInformation.getColor(), PorterDuff.Mode.SRC_ATOP);
        
        holder.clickableContainer.setOnClickListener(new CategoryClickListener(this, shadow, colorContainer, category, positionInCategoryList, adapterPosition));
    }

    // category alpha 1 - 0.5 - 0
    public void animateSelection(View shadow, View colorContainer, final ColorCategory selectedCategory,
            final int positionInCategoryList, final int adapterPosition) {
        
        // Across the two phases the swatch scales 1 → 0.4 → 10.
        float startSize = 1;
        final float middleSize = 0.4f;
        final float maximumSize = 10f;
        
        AnimatorSet shrinkAndFadeAnimator = ScaleAnimations.createScaleAnimator(colorContainer, startSize, middleSize);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(colorContainer, View.ALPHA, 1, 0.5f);
        ObjectAnimator shadowFadeAnimator = ObjectAnimator.ofFloat(shadow, View.ALPHA, 0);
        
        shrinkAndFadeAnimator.play(
                fadeAnimator
                ).with(
                        shadowFadeAnimator
                        );
        // A duration set on an AnimatorSet applies to each child, so the scale, alpha and shadow
        // fades all take 70 ms.
        shrinkAndFadeAnimator.setDuration(70);
        shrinkAndFadeAnimator.setInterpolator(new AccelerateInterpolator());

        // Attached to the first phase only, so its end callback comes after those 70 ms, before
        // the growth phase begins.
        shrinkAndFadeAnimator.addListener(new CategoryShrinkListener(this, selectedCategory, positionInCategoryList, colorContainer));
        
        AnimatorSet growAndFadeOutAnimator = ScaleAnimations.createScaleAnimator(colorContainer, middleSize, maximumSize);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(colorContainer, View.ALPHA, 0.5f, 0f);
        fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        growAndFadeOutAnimator.setInterpolator(new DecelerateInterpolator());

         growAndFadeOutAnimator.play(fadeOutAnimator);

         // 70 ms of shrinking plus these 230 ms gives the 300 ms that dimOtherImages waits before
         // dimming.
         growAndFadeOutAnimator.setDuration(230);
        
        AnimatorSet overAllAnimator = new AnimatorSet();
        overAllAnimator.playSequentially(shrinkAndFadeAnimator, growAndFadeOutAnimator);
     
        overAllAnimator.start();
        // Added after start(), so this listener can miss the start callback, but it still receives
        // the end of the full 300 ms sequence.
        overAllAnimator.addListener(new CategorySelectedListener(this, adapterPosition));
        
    }

    public void dimOtherImages(int adapterPosition) {

        // Every recorded swatch except the selected position is faded, starting 300 ms later so
        // dimming begins as the selected swatch's animation ends.
        for(Integer index : imageCache.keySet()) {
            if(!index.equals(adapterPosition)) {
                Animator outAnimator = fadeOut(imageCache.get(index));
                outAnimator.setStartDelay(300);
                outAnimator.start();
            }
        }
        
    }
   
    public Animator fadeOut(ImageView imageView) {
        return createFadeAnimator(imageView, 1f, 0f);
    }
    
    public Animator createFadeAnimator(ImageView imageView, float previousVal, float newLvl) {

        // Both ends are clamped to at least 0.8, so fadeOut's 1 → 0 actually runs 1 → 0.8 and the
        // other swatches stay mostly visible.
        previousVal = Math.max(0.8f, previousVal);
        newLvl = Math.max(0.8f, newLvl);
        // Setting alpha first makes the view jump to the start value rather than animating from
        // whatever alpha it had.
        imageView.setAlpha(previousVal);
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, previousVal, newLvl);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        return animator;
        
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
