/*
 * A tap collapses the visible menu first, then opens the dialog for the timed colour change.
 */
package meltatec.dk.colorwallpaper;

import android.view.View;

class FabTimedClickListener implements View.OnClickListener {

    final FabDelegate delegate;

    FabTimedClickListener(FabDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View fab) {
        delegate.visibleMenu.collapse();
        delegate.showTimedChangeDialog();
    }
}
