// Stand-in for Google Mobile Ads' FullScreenContentCallback: what a shown full-screen ad reports,
// empty by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
