/*
 * A click on the view it is set on dismisses the colour list dialog.
 */
package meltatec.dk.colorwallpaper.dialog;

import android.view.View;

class ContainerClickListener implements View.OnClickListener {

    final ColorListDialogFragment dialog;

    ContainerClickListener(ColorListDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
