/*
 * Extension helpers on Context and Activity for banner and interstitial ads, toasts, share intents
 * and an API-level check. The two interstitial helpers both go through InterstitialAdsSingleton,
 * and one of them gates it with a process-wide counter.
 */
package com.cydabex.customkeyboard.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.FrameLayout
import android.widget.Toast

import com.cydabex.customkeyboard.R
import com.cydabex.customkeyboard.ads.AdaptiveAds
import com.cydabex.customkeyboard.ads.InterstitialAdsSingleton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Top-level counter shared by every caller of showSecondInterstitialAd; it only grows and is never
 * reset.
 */
var INDEX_COUNTER = 0

/**
 * Creates a fresh AdView on each call and appends it to frameView, so repeated calls stack several
 * banners.
 */
fun Context.showBanner(frameView: FrameLayout, parent: FrameLayout) {
    val ads = AdaptiveAds(this)
    val adView = AdView(this)
    adView.adUnitId = getString(R.string.admob_banner_id)
    frameView.addView(adView)
    val adRequest = AdRequest.Builder().build()
    // The ad size is set before loadAd, which the Mobile Ads SDK requires for an AdView.
    adView.setAdSize(ads.getAdSize())
    adView.loadAd(adRequest)

}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * The caller's lambda fills in type and extras on the ACTION_SEND intent before it is started.
 */
fun Context.shareIntent(extras: (Intent) -> Unit) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        extras(this)
    }
    startActivity(sendIntent)
}

fun Context.isAndroidOreo():Boolean{
    return Build.VERSION.SDK_INT>=Build.VERSION_CODES.O
}

// Shows the interstitial only on every second call
fun Activity.showSecondInterstitialAd() {
    // First call makes the counter 1 (odd, skipped); the second makes it 2 and shows the ad, and
    // so on.
    INDEX_COUNTER++
    if (INDEX_COUNTER % 2 == 0) {
        InterstitialAdsSingleton.getInstance().showInterstitialAdNew(this)
    }
}

fun Activity.showInterstitial() {
    InterstitialAdsSingleton.getInstance().showInterstitialAdNew(this)
}
