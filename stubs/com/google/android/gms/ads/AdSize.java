// Stand-in for Google Mobile Ads' AdSize: ads are not rebuilt; only the banner size callers name.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
