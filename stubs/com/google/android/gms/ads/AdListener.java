// Stand-in for Google Mobile Ads' AdListener: the load callbacks of an AdLoader, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
