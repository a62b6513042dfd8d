/*
 * Carries a category and the index of the colour in it to show; ColorListSelectionListener posts
 * it on the bus.
 */
package meltatec.dk.colorwallpaper;

import meltatec.dk.colorwallpaper.model.ColorCategory;

public class ColorCategorySelectedEvent {
    public final ColorCategory category;
    public final int colorInfoIndex;

    public ColorCategorySelectedEvent(ColorCategory category, int colorInfoIndex) {
        this.category = category;
        this.colorInfoIndex = colorInfoIndex;
    }
}
