/*
 * A billing interface that declares no methods; BillingClientImpl implements it.
 */
package meltatec.dk.colorwallpaper.billing;

public interface BillingClient {
}
