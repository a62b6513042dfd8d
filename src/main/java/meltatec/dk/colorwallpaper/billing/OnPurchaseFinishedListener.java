package meltatec.dk.colorwallpaper.billing;

/**
 * Told of a purchase that the store confirmed.
 */
public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
