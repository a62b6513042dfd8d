/*
 * Holds one purchase's order ID; only the billing package can create one.
 */
package meltatec.dk.colorwallpaper.billing;

public class Purchase {

    private final String orderId;

    Purchase(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
