/*
 * Owns the floating action buttons over the colour viewer: two menus of mini buttons, one styled
 * for dark and one for light interface colours, plus a single FAB. ContrastColorChangedEvent
 * decides which menu is shown, instantly the first time and through a flip animation after that.
 * ColorChangedEvent records the colour that the set-wallpaper buttons apply and collapses both
 * menus. The package-private fields are state that the listener and runnable classes read and
 * change directly.
 */
package meltatec.dk.colorwallpaper;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import meltatec.dk.colorwallpaper.dialog.TimedColorChangeDialogFragment;
import dk.meltatec.colorwallpaper.material.R;

public class FabDelegate {
    /**
     * True from a set-wallpaper tap until fadeToMenu runs; it keeps FabClickListener from acting
     * on repeat taps.
     */
    boolean isFabToggled = false;
    /**
     * visibleMenu and hiddenMenu are assigned only in onContrastColorChanged and stay null until
     * that event first arrives, so the code that touches them relies on that event coming first.
     */
    FloatingActionsMenu visibleMenu;
    FloatingActionsMenu hiddenMenu;
    private final FloatingActionsMenu primaryMenu;
    final FloatingActionsMenu accentMenu;
    ActionBarActivity activity;
    final BillingCallback callback;
    final FloatingActionButton singleFab;
    private ArrayList<FloatingActionButton> fabButtons = new ArrayList<FloatingActionButton>();
    int currentColor;
    private boolean isFirstChange = true;

    public FabDelegate(ViewGroup view,ActionBarActivity activity,BillingCallback callback){
        this.activity = activity;
        this.callback = callback;
        primaryMenu = (FloatingActionsMenu) view.findViewById(R.id.multiple_actions_primary);
        accentMenu = (FloatingActionsMenu) view.findViewById(R.id.multiple_actions_accent);
        singleFab = (FloatingActionButton) view.findViewById(R.id.fab_single);
        setupSingleFab();
        // The two set-wallpaper buttons share one listener and the two timed buttons share
        // another. Each pair has a dark-background, light-icon copy for the primary menu and an
        // inverted copy for the accent menu.
        FabClickListener onWallpaperChangeRequested = new FabClickListener(this);
        fabButtons.add(createFab(InterfaceColorDelegate.primaryDarkColor, InterfaceColorDelegate.primaryLightColor, R.drawable.fab_icon_anim, onWallpaperChangeRequested));
        fabButtons.add(createFab(InterfaceColorDelegate.primaryLightColor,InterfaceColorDelegate.primaryDarkColor,R.drawable.fab_icon_anim,onWallpaperChangeRequested));
        FabTimedClickListener onTimedWallpaperChangeRequested = new FabTimedClickListener(this);
        fabButtons.add(createFab(InterfaceColorDelegate.primaryDarkColor,InterfaceColorDelegate.primaryLightColor, R.drawable.fab_timed_change_anim,onTimedWallpaperChangeRequested));
        fabButtons.add(createFab(InterfaceColorDelegate.primaryLightColor, InterfaceColorDelegate.primaryDarkColor, R.drawable.fab_timed_change_anim, onTimedWallpaperChangeRequested));
        // The timed buttons are added before the set-wallpaper buttons, so both menus list them in
        // the same order.
        primaryMenu.addButton(fabButtons.get(2));
        accentMenu.addButton(fabButtons.get(3));
        primaryMenu.addButton(fabButtons.get(0));
        accentMenu.addButton(fabButtons.get(1));
    }

    /**
     * The single FAB is visible only when the timedWallpaperChangeEnabled preference is on. It is
     * set INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private void setupSingleFab(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        boolean isTimedChangeEnabled = prefs.getBoolean("timedWallpaperChangeEnabled",false);
        if(isTimedChangeEnabled)
            singleFab.setVisibility(View.VISIBLE);
        else
            singleFab.setVisibility(View.INVISIBLE);
        singleFab.setOnClickListener(new FabSingleClickListener(this));
    }

    final Drawable getTintedIcon(int iconResourceId, int primaryColor){
        Drawable icon = MainApplication.getAppContext().getResources().getDrawable(iconResourceId);
        return DrawableTinter.tint(icon,primaryColor);
    }

    /**
     * The single FAB's icon takes the colour opposite to the visible menu's background, matching
     * the icons that createFab tints.
     */
    final int singleFabIconColor(){
        if(visibleMenu==accentMenu)
            return InterfaceColorDelegate.primaryDarkColor;
        return InterfaceColorDelegate.primaryLightColor;
    }

    private FloatingActionButton createFab(int backgroundColor,int drawableColor, int drawableResourceId,View.OnClickListener clickListener){
        final FloatingActionButton button = new FloatingActionButton(activity);
        button.setSize(FloatingActionButton.SIZE_MINI);
        button.setColorNormal(backgroundColor);
        button.setColorPressedResId(R.color.fab_pressed_color);
        button.setStrokeVisible(false);
        Drawable drawable = getTintedIcon(drawableResourceId,drawableColor);
        button.setIconDrawable(drawable);
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * Cross-fades from the single FAB back to the visible menu over 300 ms and re-enables
     * set-wallpaper taps.
     */
    public void fadeToMenu(){
        crossFade(singleFab,visibleMenu,300);
        isFabToggled = false;
    }

    @Subscribe
    public void onAutoColorChangeEnableChanged(AutoColorChangeEvent event){
        // Posting to the menu view runs AutoChangeRunnable on the UI thread after the current
        // work; events with enabled false are ignored.
        if(event.enabled){
            visibleMenu.post(new AutoChangeRunnable(this));

        }
    }


    @Subscribe
    public void onColorChanged(ColorChangedEvent event){
        currentColor = event.colorInfo.getColor();
        // If a wallpaper was just set, a new colour brings the menu back in place of the check
        // icon.
        if(isFabToggled) {
            fadeToMenu();
        }
        primaryMenu.collapse();
        accentMenu.collapse();
    }

    @Subscribe
    public void onContrastColorChanged(ContrastColorChangedEvent event) {
        Log.d("FABDelegate","Contrast Color Changed event in FAB delegate");
        // An interface colour equal to the light interface resource shows the accent menu; any
        // other value shows the primary menu.
        if(event.interfaceColor== MainApplication.getAppContext().getResources().getColor(R.color.primary_interface_elements_light)){
            visibleMenu = accentMenu;
            hiddenMenu = primaryMenu;
        }else{
            visibleMenu = primaryMenu;
            hiddenMenu = accentMenu;
        }

        // The first change is applied instantly, later ones are animated.
        if(isFirstChange){
            hiddenMenu.setVisibility(View.INVISIBLE);
            visibleMenu.setVisibility(View.VISIBLE);
            singleFab.setIconDrawable(getTintedIcon(R.drawable.ic_action_image_timer_off, event.contrastColor));
            singleFab.setColorNormal(event.interfaceColor);
            isFirstChange=false;
        }else{
            // The pivots are set before the flip so that the menus rotate about the single FAB's
            // centre.
            resetPivots();
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(MainApplication.getAppContext(), R.animator.flip_left_out);
            set.setTarget(hiddenMenu);
            set.addListener(new FlipBackListener(this));
            set.start();
            // The animator is loaded a second time because one AnimatorSet has one target. The FAB
            // gets its own copy, with the event passed to IconColorFlipListener.
            set = (AnimatorSet) AnimatorInflater.loadAnimator(MainApplication.getAppContext(), R.animator.flip_left_out);
            Log.d("FABDelegate","Loaded flip left out animation");
            set.setTarget(singleFab);
            set.addListener(new IconColorFlipListener(this,event));
            set.start();
        }
    }

    /**
     * Places each menu's pivot half a single-FAB width and height in from its bottom-right corner:
     * a 200 by 400 px menu with a 56 px FAB pivots at (172, 372).
     */
    private void resetPivots(){
        visibleMenu.setPivotX(visibleMenu.getWidth()-(singleFab.getWidth()/2));
        visibleMenu.setPivotY(visibleMenu.getHeight()-(singleFab.getHeight()/2));
        hiddenMenu.setPivotX(hiddenMenu.getWidth()-(singleFab.getWidth()/2));
        hiddenMenu.setPivotY(hiddenMenu.getHeight()-(singleFab.getHeight()/2));
    }

    /**
     * Sets fadeIn to transparent before making it visible, so it does not flash at full opacity,
     * and makes both views unclickable during the fade. Clearing the fade-in listener stops a
     * listener left from an earlier fade on that view from firing.
     */
    final void crossFade(View fadeOut, View fadeIn,int duration){
        fadeIn.setAlpha(0f);
        fadeIn.setVisibility(View.VISIBLE);
        fadeOut.setClickable(false);
        fadeIn.setClickable(false);
        fadeIn.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null);

        fadeOut.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(new CrossFadeListener(this,fadeOut,fadeIn));
    }

    public void showTimedChangeDialog(){
        FragmentManager manager = activity.getSupportFragmentManager();
        new TimedColorChangeDialogFragment().show(manager, "timed_color_change_dialog");
    }
}
