/*
 * Implements BillingClient, which declares no methods; the constructor keeps nothing.
 */
package meltatec.dk.colorwallpaper;

import android.app.Activity;

import meltatec.dk.colorwallpaper.billing.BillingClient;

class BillingClientImpl implements BillingClient {

    BillingClientImpl(Activity activity) {
    }
}
