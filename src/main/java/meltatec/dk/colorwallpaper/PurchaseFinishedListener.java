/*
 * Takes IabHelper's set-up answer although its name speaks of a purchase. On failure it only logs,
 * so activity.purchaseItem keeps its earlier value.
 */
package meltatec.dk.colorwallpaper;

import android.util.Log;

import meltatec.dk.colorwallpaper.billing.IabResult;
import meltatec.dk.colorwallpaper.billing.OnSetupFinishedListener;
import meltatec.dk.colorwallpaper.billing.Purchase;
import meltatec.dk.colorwallpaper.billing.PurchaseItem;

/**
 * Keeps the store's answer for the purchase dialog, and records an unlock that the store says is
 * owned.
 */
class PurchaseFinishedListener implements OnSetupFinishedListener {

    final MainActivity activity;

    PurchaseFinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result, PurchaseItem purchaseItem) {
        if (!result.isSuccess()) {
            Log.d("PurchaseFinished", "Store set-up failed: " + result);
            return;
        }
        // Stored before the ownership check, so the purchase dialog has the product details even
        // when nothing is owned.
        activity.purchaseItem = purchaseItem;
        // PurchaseItem looks the SKU up in a map, so this is null when the user owns no purchase
        // for it.
        Purchase purchase = purchaseItem.getPurchase(activity.itemSku);
        if (purchase != null) {
            new IabDialog(activity, activity.iabHelper).recordPurchase(purchase);
            // The unlock is recorded first, so the ad visibility is worked out from the new state.
            activity.refreshAdVisibility();
        }
    }
}
