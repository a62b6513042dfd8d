package meltatec.dk.colorwallpaper.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's answer for the app's products: their details and the purchases the user owns, by SKU.
 */
public class PurchaseItem {

    final Map<String, ProductDetails> productDetails = new HashMap<>();
    final Map<String, Purchase> purchases = new HashMap<>();

    public ProductDetails getProductDetails(String sku) {
        return productDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
