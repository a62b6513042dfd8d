/*
 * Manages the app toolbar. setupToolbar installs the menu click handler, looks up the color list
 * and purchase menu item views, and adjusts the overflow button's description once layout has
 * happened. The controller subscribes to ContrastColorChangedEvent, keeps that color, and tints
 * the menu icons and an optional tintImage with it. It also builds the rate dialog and shows the
 * color list dialog for ToolbarMenuClickListener.
 */
package meltatec.dk.colorwallpaper;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import meltatec.dk.colorwallpaper.dialog.ColorListDialogFragment;
import dk.meltatec.colorwallpaper.material.R;
import dk.meltatec.rate.dialog.RateDialog;
import dk.meltatec.rate.dialog.RateDialogTitle;

public class ToolbarController {

    protected final ActionBarActivity activity;
    protected final Toolbar toolbar;
    protected ActionMenuItemView colorListItem;
    /**
     * Receives the purchase request when the purchase menu item is clicked.
     */
    final BillingCallback menuOwner;
    protected ColorListDialogFragment colorListDialog;
    private ActionMenuItemView iabMenuItem;

    /**
     * Stays null until the first contrast event arrives, and tintMenuIcons tints nothing before
     * then.
     */
    Integer contrastColor = null;
    AppCompatImageView tintImage;
    
    public ToolbarController(ActionBarActivity activity, BillingCallback menuOwner) {
        this.activity = activity;
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        this.menuOwner = menuOwner;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    void setupToolbar() {
        
        toolbar.setOnMenuItemClickListener(createMenuClickListener());
        findMenuItems();
        setupOverflowDescription();
        
    }

    private void findMenuItems() {
        colorListItem = (ActionMenuItemView) toolbar.findViewById(R.id.action_show_color_list);
        iabMenuItem = (ActionMenuItemView) toolbar.findViewById(R.id.action_iab);
    }
    
    /**
     * Reapplies the color stored by the last contrast event.
     */
    public void refreshIconColor() {
        tintMenuIcons(contrastColor);
    }

    public void tintMenuIcons(Integer contrastColor) {
     
        // The views are looked up again on each call, so items that did not exist at setup time
        // can still be found later.
        findMenuItems();
        
        // The guard checks the stored field, while the tint uses the argument. The purchase item
        // is tinted only when the color list item is also present.
        if(colorListItem != null && this.contrastColor != null) {
            // wrap the menu icons so the support library can tint them
            Drawable wrapDrawable = DrawableCompat.wrap(colorListItem.getItemData().getIcon());
            DrawableCompat.setTint(wrapDrawable, contrastColor);
            // The wrapped drawable replaces the item's icon so the tint stays with the menu item.
            colorListItem.getItemData().setIcon(wrapDrawable);

            if(iabMenuItem != null) {
                Drawable wrapDrawable2 = DrawableCompat.wrap(iabMenuItem.getItemData().getIcon());
                DrawableCompat.setTint(wrapDrawable2, contrastColor);
                iabMenuItem.getItemData().setIcon(wrapDrawable2);
            }
            
         }
        
    }
    
    // on contrast color changed
    @Subscribe
    public void onContrastColorChanged(ContrastColorChangedEvent contrastColorChangedEvent) {

        // Stores the event's interfaceColor, the same color the text views use, in the field named
        // contrastColor.
        this.contrastColor = contrastColorChangedEvent.interfaceColor;
        
        if(tintImage != null) {
            tintImage.setColorFilter(this.contrastColor);
        }
        
        tintMenuIcons(contrastColor);
        
    }

    private Toolbar.OnMenuItemClickListener createMenuClickListener() {
        return new ToolbarMenuClickListener(this);
    }

    final RateDialog createRateDialog() {

        FeedbackDialogListener feedbackDialogListener = new FeedbackDialogListener(activity);
        String firstPart = activity.getString(R.string.rate_dialog_title_first_part);
        String secondPart = activity.getString(R.string.rate_dialog_title_second_part);
        RateDialogTitle titleText = new RateDialogTitle(firstPart, secondPart);
        
        return new RateDialog(activity, titleText, feedbackDialogListener);
    }

	private void setupOverflowDescription() {
		// The overflow button is found by matching this localized description. Appending a period
		// means no button matches after the first change, and the listener then removes itself.
		final String menuDescription = activity.getString(R.string.abc_action_menu_overflow_description);
		final ViewGroup visibleView = (ViewGroup) toolbar.getParent();
		// Runs on every layout pass until the button is found, since the overflow view may not
		// exist yet when setup runs.
		visibleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
			
				int childCount = visibleView.getChildCount();
				
				for(int i = 0; i < childCount; i++) {
					View child = visibleView.getChildAt(i);
					if(child instanceof Toolbar) {
						Toolbar toolbar = (Toolbar) child;
						for(int j = 0; j < toolbar.getChildCount(); j++) {
							View toolbarChild = toolbar.getChildAt(j);
							if(toolbarChild != null && toolbarChild instanceof LinearLayoutCompat) {
								LinearLayoutCompat menuLayout = (LinearLayoutCompat) toolbarChild;
								for(int k = 0; k < menuLayout.getChildCount(); k++) {
									View menuChild = menuLayout.getChildAt(k);
									if(menuChild instanceof ImageView) {
										ImageView overflowButton = (ImageView) menuChild;
										String description = overflowButton.getContentDescription().toString();
										if(menuDescription.equalsIgnoreCase(description)) {
											overflowButton.setContentDescription(menuDescription + ".");
											removeLayoutListener(visibleView, this);
											break;
										}
									}
								}
							}
						}
					}
				}
				
				
			}
		});
		
	}

	public void showColorList() {

        FragmentManager fm = activity.getSupportFragmentManager();
        // Creates and shows a new fragment on each call, under the tag color_list_dialog.
        colorListDialog = new ColorListDialogFragment();
        colorListDialog.show(fm, "color_list_dialog");
        
	}

	final void removeLayoutListener(View visibleView, ViewTreeObserver.OnGlobalLayoutListener listener) {
	  // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); earlier versions use
	  // the older removeGlobalOnLayoutListener.
	  if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
	    visibleView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
	  else
	    visibleView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

}
