/*
 * Stand-in for Google Play's billing service, which is not served here and is not rebuilt. It
 * lists the app's one product with a price, owns nothing and answers every purchase unpaid.
 */
package com.android.vending.billing;

import java.util.Collections;
import java.util.Map;

public final class PlayStore {

    private PlayStore() {
    }

    /**
     * The products on sale, SKU to price.
     */
    public static Map<String, String> getPrices() {
        return Collections.singletonMap("unlock_all", "$0.99");
    }

    /**
     * The user's purchases, SKU to order id: none.
     */
    public static Map<String, String> getOwnedOrders() {
        return Collections.emptyMap();
    }

    /**
     * The order id of a paid purchase; null, for this store is never paid.
     */
    public static String buy(String sku) {
        return null;
    }
}
