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
        // The icon takes the colour opposite to the visible menu's background, as FabClickListener's.
        int iconColor = delegate.visibleMenu == delegate.accentMenu
                ? InterfaceColorDelegate.primaryDarkColor
                : InterfaceColorDelegate.primaryLightColor;
        delegate.singleFab.setIconDrawable(delegate.getTintedIcon(R.drawable.ic_action_image_timer_off, iconColor));
        delegate.crossFade(delegate.visibleMenu, delegate.singleFab, 300);
    }
}
