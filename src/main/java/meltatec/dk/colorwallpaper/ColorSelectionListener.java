package meltatec.dk.colorwallpaper;

import meltatec.dk.colorwallpaper.model.ColorCategory;

/**
 * Told which category the colour list chose, and which of its colours to show.
 */
public interface ColorSelectionListener {
    void onCategorySelected(ColorCategory category, int colorInfoIndex);
}
