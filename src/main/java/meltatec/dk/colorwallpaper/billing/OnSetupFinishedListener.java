package meltatec.dk.colorwallpaper.billing;

/**
 * Told the store's products and what the user owns, once IabHelper's set-up is done.
 */
public interface OnSetupFinishedListener {
    void onSetupFinished(IabResult result, PurchaseItem purchaseItem);
}
