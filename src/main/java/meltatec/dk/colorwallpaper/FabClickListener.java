/*
 * Handles taps on the set-wallpaper menu buttons. The first tap sets isFabToggled, collapses the
 * visible menu and shows a check icon on the single FAB. It then schedules a
 * DelayedCollapseRunnable 100 ms later and sets the current colour as wallpaper.
 */
package meltatec.dk.colorwallpaper;

import android.view.View;

import dk.meltatec.colorwallpaper.material.R;

class FabClickListener implements View.OnClickListener {
    final FabDelegate delegate;

    FabClickListener(FabDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View fab){
        // Further taps do nothing until FabDelegate.fadeToMenu clears the flag.
        if(!delegate.isFabToggled) {
            delegate.isFabToggled = true;

            delegate.visibleMenu.collapse();
            delegate.singleFab.setIconDrawable(
                    delegate.getTintedIcon(
                            R.drawable.ic_navigation_check
                            ,delegate.singleFabIconColor()));

            delegate.visibleMenu.postDelayed(
                             new DelayedCollapseRunnable(this),
                             100);
            WallpaperSetter.setWallpaper(delegate.activity,delegate.currentColor);
        }
    }
}
