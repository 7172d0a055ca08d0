/*
 * Sets up process-wide services when the app process starts: multidex, mobile ads, Firebase, an
 * interstitial preload, the app-open ad holder and a reset of the stored screen count. It
 * registers itself with the process lifecycle so the shared isForegrounded flag follows whether
 * the app's activities are started. It also opens an install referrer connection whose outcome is
 * only logged.
 */
package com.cydabex.customkeyboard.Activities

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp.OpenApp
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.cydabex.customkeyboard.ads.InterstitialAdsSingleton
import com.cydabex.prefrences.MySharedPrefrenceArabic
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp

open class MyApplication : MultiDexApplication(), LifecycleObserver {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs multidex support as soon as the base context is attached, before onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {

        super.onCreate()
        MobileAds.initialize(this) {}
        // Registering here makes the annotated ON_START and ON_STOP methods below fire for the app
        // as a whole, not for any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        InterstitialAdsSingleton.getInstance().loadInterstitialAd(this)
          FirebaseApp.initializeApp(this)
        appOpen = OpenApp(this)

        val preferences = MySharedPrefrenceArabic.getInstance(this)
        // The counter is zeroed on every process start, so the stored count only covers the
        // current run.
        preferences.setScreenCounts(0)
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        // The connection result is only logged, and the connection then ended. No referrer
        // details are read.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                Log.d("Play_Refer_Api", "onInstallReferrerSetupFinished $responseCode")
                referrerClient.endConnection()
            }

            // Only logged, and the client is not reconnected.
            override fun onInstallReferrerServiceDisconnected() {
                Log.d("Play_Refer_Api", "onInstallReferrerServiceDisconnected")

            }
        })
    }




    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * The process lifecycle sends ON_STOP a short delay after the last activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {

        isForegrounded = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {

        isForegrounded = true
    }

    /**
     * Process-wide state. isForegrounded stays false until the first ON_START arrives.
     */
    companion object {
        /**
         * Null until onCreate assigns it.
         */
        var appOpen: OpenApp? = null
        var isForegrounded: Boolean = false
    }
}
