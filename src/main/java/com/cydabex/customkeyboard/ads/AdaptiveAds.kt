package com.cydabex.customkeyboard.ads

import android.content.Context

import com.google.android.gms.ads.AdSize

class AdaptiveAds(var contextA: Context) {
    fun getAdSize(): AdSize {
        // Determine the screen width in dp to use for the ad width.
        val display = contextA.resources.displayMetrics
        val adWidthPixels = display.widthPixels
        val density = display.density
        // Pixels divided by density gives dp, truncated. For example, 1080 px at density 2.75
        // gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(contextA, adWidth)
    }
}
