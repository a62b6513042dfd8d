package meltatec.dk.colorwallpaper;

import dk.meltatec.colorwallpaper.material.R;

/**
 * Replaces the menu by the single FAB, which turns the timed change off.
 */
class AutoChangeRunnable implements Runnable {

    final FabDelegate delegate;

    AutoChangeRunnable(FabDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.singleFab.setIconDrawable(delegate.getTintedIcon(R.drawable.ic_action_image_timer_off,
                delegate.singleFabIconColor()));
        delegate.crossFade(delegate.visibleMenu, delegate.singleFab, 300);
    }
}
