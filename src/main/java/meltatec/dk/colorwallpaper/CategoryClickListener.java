/*
 * Forwards a tap on a category to the adapter's animateSelection. The views, the category and both
 * positions are fixed when the listener is built, so each bound item needs its own listener.
 */
package meltatec.dk.colorwallpaper;

import android.view.View;

import meltatec.dk.colorwallpaper.model.ColorCategory;

class CategoryClickListener implements View.OnClickListener {

    final ColorCategoryAdapter adapter;
    final View shadow;
    final View colorContainer;
    final ColorCategory category;
    final int positionInCategoryList;
    final int adapterPosition;

    /**
     * positionInCategoryList and adapterPosition are separate values; both go unchanged to
     * animateSelection.
     */
    CategoryClickListener(ColorCategoryAdapter adapter, View shadow, View colorContainer, ColorCategory category,
            int positionInCategoryList, int adapterPosition) {
        this.adapter = adapter;
        this.shadow = shadow;
        this.colorContainer = colorContainer;
        this.category = category;
        this.positionInCategoryList = positionInCategoryList;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.animateSelection(shadow, colorContainer, category, positionInCategoryList, adapterPosition);
    }
}
