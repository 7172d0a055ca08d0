/*
 * Holds one shared interstitial ad object that loads an ad, retries failed loads a limited number
 * of times, shows the ad when one is ready, and reloads after each dismissal or failed show.
 * getInstance creates the single instance lazily under a lock. loadInterstitialAd must run before
 * showInterstitialAdNew has anything to show, because the ad is stored only from the load
 * callback.
 */
package com.cydabex.customkeyboard.ads

import android.app.Activity
import android.content.Context
import android.util.Log

import com.cydabex.customkeyboard.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

open class InterstitialAdsSingleton {

    companion object {


        // Volatile keyword ensures visibility of changes to all threads
        @Volatile
        private var instance: InterstitialAdsSingleton? = null
        /**
         * Failed-load tally shared by every load, compared against 3. After the first failure it
         * is 1 and a retry runs; after the third it is 3 and retrying stops.
         */
        var count = 0
        fun getInstance(): InterstitialAdsSingleton {
            // Double-checked locking for thread safety
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                instance ?: InterstitialAdsSingleton().also { instance = it }
            }
        }
    }
    /**
     * Only the load callbacks assign this. It is null until a load succeeds and again after
     * dismissal or a failed show.
     */
    var mInterstitialAd: InterstitialAd? = null
        private set

    fun loadInterstitialAd(context: Context) {
        val adId = context.getString(R.string.admob_interstitial_id)
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(ad: LoadAdError) {
                    count += 1
                    if (count < 3) {
                        loadInterstitialAd(context = context)
                    }
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    // The callback captures the same context, so every reload after a dismissal
                    // uses the context passed to the first load.
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                mInterstitialAd = null
                                loadInterstitialAd(context = context)
                                Log.e("InterstiatialReload", "Reloaded___")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                // The ad that failed is dropped and a fresh one loaded.
                                mInterstitialAd = null
                                loadInterstitialAd(context = context)
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                            }
                        }
                    Log.e("Interstitial____", "AdLoaded____")
                }
            }
        )
    }

    fun showInterstitialAdNew(activity: Activity) {
        // Calls show only when an ad is loaded; with none ready the call does nothing and no load
        // is started here.
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
        }
    }
}
