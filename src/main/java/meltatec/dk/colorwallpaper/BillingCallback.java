package meltatec.dk.colorwallpaper;

/**
 * What the menu and the FABs ask the host activity about the unlock purchase.
 */
public interface BillingCallback {
    void onPurchaseRequested();

    boolean isIabUnlocked();
}
