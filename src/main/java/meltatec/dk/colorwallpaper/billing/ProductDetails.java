/*
 * Holds one product's price string; only the billing package can create one.
 */
package meltatec.dk.colorwallpaper.billing;

public class ProductDetails {

    private final String price;

    ProductDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
