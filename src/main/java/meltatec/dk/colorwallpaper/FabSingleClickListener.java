package meltatec.dk.colorwallpaper;

import android.view.View;

/**
 * The single FAB turns the timed change off and brings the menu back.
 */
class FabSingleClickListener implements View.OnClickListener {

    final FabDelegate delegate;

    FabSingleClickListener(FabDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View fab) {
        TimedColorChangeReceiver.stop(delegate.activity);
        delegate.fadeToMenu();
    }
}
