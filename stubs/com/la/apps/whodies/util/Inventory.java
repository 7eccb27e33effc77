// Stand-in for the Play in-app billing helper's Inventory: the store is not rebuilt; holds the SKUs marked paid.
package com.la.apps.whodies.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(Iterable<String> skus) {
        for (String sku : skus)
            purchases.put(sku, new Purchase(sku));
    }

    /** Null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
