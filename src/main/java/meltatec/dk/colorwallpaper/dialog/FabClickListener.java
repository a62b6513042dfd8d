/*
 * On a click, the dialog's selected colours are saved first. Timed change is then started with the
 * dialog's activity, and an enabled AutoColorChangeEvent goes on the shared bus. The dialog is
 * dismissed last, after getActivity() has been used.
 */
package meltatec.dk.colorwallpaper.dialog;

import android.view.View;

import meltatec.dk.colorwallpaper.AutoColorChangeEvent;
import meltatec.dk.colorwallpaper.BusProvider;
import meltatec.dk.colorwallpaper.TimedColorChangeReceiver;

/**
 * The play button: saves the chosen colours and turns the timed change on.
 */
class FabClickListener implements View.OnClickListener {

    final TimedColorChangeDialogFragment dialog;

    FabClickListener(TimedColorChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View fab) {
        dialog.saveSelectedColors();
        TimedColorChangeReceiver.start(dialog.getActivity());
        BusProvider.getInstance().post(new AutoColorChangeEvent(true));
        dialog.dismiss();
    }
}
