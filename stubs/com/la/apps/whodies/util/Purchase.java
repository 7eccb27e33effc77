// Stand-in for the Play in-app billing helper's Purchase: the store is not rebuilt; a purchase is just its SKU.
package com.la.apps.whodies.util;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
