// Stand-in for the Play in-app billing helper (IabHelper): the store is not rebuilt; nothing is paid unless a test marks it.
package com.la.apps.whodies.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Every listener is answered at once, on the calling thread. */
public class IabHelper {

    private static final int OK = 0;
    private static final int UNPAID = 1;

    /** SKUs paid and not yet consumed; only {@link #markPaid} adds to it. */
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    /** Never true: nothing runs in the background. */
    public boolean mAsyncInProgress;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test hook: the next purchase of this SKU succeeds and it is owned until consumed. */
    public static void markPaid(String sku) {
        paid.add(sku);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        if (paid.contains(sku))
            listener.onIabPurchaseFinished(new IabResult(OK, "Purchase successful."), new Purchase(sku));
        else
            listener.onIabPurchaseFinished(new IabResult(UNPAID, "Purchase not paid: " + sku), null);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(OK, "Inventory refreshed."), new Inventory(new ArrayList<>(paid)));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (purchase != null && paid.remove(purchase.getSku()))
            listener.onConsumeFinished(purchase, new IabResult(OK, "Consumed " + purchase.getSku()));
        else
            listener.onConsumeFinished(purchase, new IabResult(UNPAID, "Not owned: " + (purchase == null ? null : purchase.getSku())));
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
