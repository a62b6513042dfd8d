/*
 * Once the shrink animation ends, reports the stored category and its position in the category
 * list to the adapter's listener. The colorContainer argument is not kept. Start, cancel and
 * repeat do nothing.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;
import android.view.View;

import meltatec.dk.colorwallpaper.model.ColorCategory;

class CategoryShrinkListener implements Animator.AnimatorListener {

    final ColorCategoryAdapter adapter;
    final ColorCategory category;
    final int positionInCategoryList;

    CategoryShrinkListener(ColorCategoryAdapter adapter, ColorCategory category, int positionInCategoryList,
            View colorContainer) {
        this.adapter = adapter;
        this.category = category;
        this.positionInCategoryList = positionInCategoryList;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so the selection is reported even when
        // the animation is cut short.
        adapter.listener.onCategorySelected(category, positionInCategoryList);
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

}
