// Stand-in for Google Mobile Ads' AdListener: ads are not rebuilt; only the callback callers override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
