/*
 * Posts the chosen category and colour index on the app bus as a ColorCategorySelectedEvent, then
 * dismisses the dialog.
 */
package meltatec.dk.colorwallpaper.dialog;

import meltatec.dk.colorwallpaper.BusProvider;
import meltatec.dk.colorwallpaper.ColorCategorySelectedEvent;
import meltatec.dk.colorwallpaper.ColorSelectionListener;
import meltatec.dk.colorwallpaper.model.ColorCategory;

class ColorListSelectionListener implements ColorSelectionListener {

    final ColorListDialogFragment dialog;

    ColorListSelectionListener(ColorListDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCategorySelected(ColorCategory category, int colorInfoIndex) {
        // Otto delivers on the posting thread, so subscribers handle the event before the dialog
        // is dismissed.
        BusProvider.getInstance().post(new ColorCategorySelectedEvent(category, colorInfoIndex));
        dialog.dismiss();
    }
}
