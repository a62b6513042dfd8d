/*
 * When run, cross-fades from the delegate's visible menu to the single FAB, with 300 as the
 * duration.
 */
package meltatec.dk.colorwallpaper;

class DelayedCollapseRunnable implements Runnable {

    final FabClickListener listener;

    DelayedCollapseRunnable(FabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The delegate is reached through the click listener that built this runnable.
        FabDelegate delegate = listener.delegate;
        delegate.crossFade(delegate.visibleMenu, delegate.singleFab, 300);
    }
}
