package com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.cydabex.customkeyboard.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * App-open ads: follows the current activity and shows a loaded ad each time the app comes to the
 * foreground, unless showingAd is set or an app-open ad is already on screen.
 */
class OpenApp(private val myApplication: Application) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    companion object {
        /**
         * Set by the app's own screens while they move between each other or show another ad.
         */
        @JvmField
        var showingAd = false

        /**
         * True while an app-open ad is on screen.
         */
        @JvmField
        var isShowingAd = false
    }

    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

    private fun fetchAd() {
        if (appOpenAd != null) {
            return
        }
        AppOpenAd.load(
            myApplication,
            myApplication.getString(R.string.admob_app_open_id),
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }
            })
    }

    /**
     * Without a loaded ad or a current activity this only starts a load.
     */
    private fun showAdIfAvailable() {
        val activity = currentActivity
        if (isShowingAd || showingAd) {
            return
        }
        if (appOpenAd == null || activity == null) {
            fetchAd()
            return
        }
        appOpenAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The shown ad is used up; the next one loads right away.
                appOpenAd = null
                isShowingAd = false
                fetchAd()
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        })
        appOpenAd!!.show(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}
