/*
 * Once the selection animation ends, passes the stored adapterPosition to the adapter's
 * dimOtherImages; start, cancel and repeat do nothing.
 */
package meltatec.dk.colorwallpaper;

import android.animation.Animator;

class CategorySelectedListener implements Animator.AnimatorListener {

    final ColorCategoryAdapter adapter;
    final int adapterPosition;

    CategorySelectedListener(ColorCategoryAdapter adapter, int adapterPosition) {
        this.adapter = adapter;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so a cancelled animation still
        // reaches this call.
        adapter.dimOtherImages(adapterPosition);
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }

}
