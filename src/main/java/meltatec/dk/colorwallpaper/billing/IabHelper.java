package meltatec.dk.colorwallpaper.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.PlayStore;

import java.util.Map;

/**
 * Talks to the store: its products and the user's purchases at set-up, and the purchase flow.
 */
public class IabHelper {

    final Context context;
    final String base64PublicKey;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.base64PublicKey = base64PublicKey;
    }

    public void startSetup(OnSetupFinishedListener listener) {
        PurchaseItem purchaseItem = new PurchaseItem();
        for (Map.Entry<String, String> product : PlayStore.getPrices().entrySet()) {
            purchaseItem.productDetails.put(product.getKey(), new ProductDetails(product.getValue()));
        }
        for (Map.Entry<String, String> order : PlayStore.getOwnedOrders().entrySet()) {
            purchaseItem.purchases.put(order.getKey(), new Purchase(order.getValue()));
        }
        listener.onSetupFinished(new IabResult(true, "Set-up done"), purchaseItem);
    }

    /**
     * The listener is told only of a purchase that the store confirmed.
     */
    public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener) {
        String orderId = PlayStore.buy(sku);
        if (orderId == null) {
            Log.d("IabHelper", "The store did not confirm the purchase of " + sku);
            return;
        }
        listener.onPurchaseFinished(new IabResult(true, "Purchase confirmed"), new Purchase(orderId));
    }

    /**
     * The store answers within the process, so no activity result is the helper's own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
