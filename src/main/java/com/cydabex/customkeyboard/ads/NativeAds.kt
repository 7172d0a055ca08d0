/*
 * Loads a native ad with muted video, inflates the given layout into a NativeAdView, fills its
 * headline, body, button, icon and media from the ad, and places it in the card's ad_frame. The
 * AdLoader callbacks split the work. forNativeAd builds and inserts the view, while the listener's
 * onAdLoaded reveals the card, hides the shimmer placeholder and sets
 * SplashNewActivity.isAdLoaded; a failed load only logs. The card passed in must contain a
 * FrameLayout with id ad_frame.
 */
package com.cydabex.customkeyboard.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.cydabex.customkeyboard.Activities.SplashNewActivity
import com.cydabex.customkeyboard.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

open class NativeAds() {
    fun loadNativeAd(activity: Context, root: CardView, shimmerFrameLayout: ShimmerFrameLayout, customAdLayout : Int, nativeAdId: String) {
        val builder: AdLoader.Builder = AdLoader.Builder(activity, nativeAdId)
        builder.forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.
            val inflater = LayoutInflater.from(activity)
            // Inflated without a parent, so the layout's root must itself be a NativeAdView for
            // the cast to succeed.
            val adView: NativeAdView = inflater.inflate(customAdLayout, null) as NativeAdView
            populateUnifiedNativeAdView(nativeAd, adView)
            // Clearing first means a second load into the same card replaces the previous ad
            // instead of stacking it.
            root.findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
            root.findViewById<FrameLayout>(R.id.ad_frame).addView(adView)

        }
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader =
            builder.withAdListener(object : AdListener() {
                // On failure the card and shimmer visibility stay as they were, and only the error
                // is logged.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(
                        "nativeAdError", "\n" +
                                "           domain: ${loadAdError.getDomain()}, code: ${loadAdError.getCode()}, message: ${loadAdError.getMessage()}" +
                                "\n" +
                                "          \""
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    root.visibility = View.VISIBLE
                    SplashNewActivity.isAdLoaded = true
                    shimmerFrameLayout.visibility = View.GONE
                    Log.e("nativeAdLoaded", "nativeAdLoaded")
                }
            }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }


    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) { // Set the media view.
        // The asset views are registered on the NativeAdView before any text is set, and
        // setNativeAd at the end ties those registered views to the ad.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        nativeAd.mediaContent?.let { adView.mediaView?.setMediaContent(it) }


        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.headline != null) {
            adView.headlineView?.visibility = View.VISIBLE
            (adView.headlineView as TextView).text = nativeAd.headline
        } else {
            adView.headlineView?.visibility = View.GONE
        }
        if (nativeAd.callToAction == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, while a missing
            // body or icon collapses its view.
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)


    }
}
