/*
 * Routes toolbar menu clicks to their actions: opening the color list, requesting a purchase
 * through the BillingCallback, opening the color info or FAQ links, showing the rate dialog, or
 * showing the developer's app overview. Every action except the purchase request also logs an
 * analytics event through AnalyticsEvents.
 */
package meltatec.dk.colorwallpaper;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import dk.meltatec.appoverview.AppOverview;
import dk.meltatec.appoverview.LinkHelper;
import dk.meltatec.colorwallpaper.material.R;

class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {

    final ToolbarController owner;

    ToolbarMenuClickListener(ToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        int id = menuItem.getItemId();
        // Each case works through owner.activity, so the controller's activity must still be alive
        // when a menu item is clicked.
        switch (id) {
        case R.id.action_show_color_list: {
            owner.showColorList();
            AnalyticsEvents.trackColorListOpened(owner.activity);
            break;
        }
        case R.id.action_iab: {
            owner.menuOwner.onPurchaseRequested();
            break;
        }
        case R.id.action_color_info_link: {
            String url = owner.activity.getString(R.string.wiki_color_info_url);
            LinkHelper.openUrl(owner.activity, url);
            AnalyticsEvents.trackWikiOpened(owner.activity);
            break;
        }
        case R.id.action_faq: {
            String url = owner.activity.getString(R.string.link_faq);
            LinkHelper.openUrl(owner.activity, url);
            AnalyticsEvents.trackFaqOpened(owner.activity);
            break;
        }
        case R.id.action_rate: {
            owner.createRateDialog().show();
            AnalyticsEvents.trackRateDialogOpened(owner.activity);
            break;
        }
        case R.id.action_meltatec: {
            
            AppOverview appOverview = new AppOverview(owner.activity);
            appOverview.show();
            AnalyticsEvents.trackDeveloperMarketingOpened(owner.activity);
            break;
        }
        // Unknown ids fall through to the shared return below, so every click, handled or not, is
        // reported as consumed.
        default:
            break;
        }

        // On succes
        return true;
    }
}
