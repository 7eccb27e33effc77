// Stand-in for Google Mobile Ads' InterstitialAd: ads are not rebuilt; loading and showing only log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd: interstitial for " + adUnitId);
    }

    public void show() {
        Log.i(TAG, "show: interstitial for " + adUnitId);
    }
}
