/*
 * Shows a splash screen with a native ad, swaps a progress bar for a start button after a fixed
 * delay, and on tap routes to the next screen picked by an int extra before asking for an
 * interstitial. onCreate starts the ad load and posts the delayed runnable, and the button
 * listener dispatches on the extra to navigateToMain, sendToNext or intentForActivity. The
 * companion flags are shared across the process: NativeAds writes isAdLoaded, and the other two
 * are set by the button, onPause and onBackPressed.
 */
package com.cydabex.customkeyboard.Activities

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp.OpenApp
import com.cydabex.customkeyboard.R
import com.cydabex.customkeyboard.ads.NativeAds
import com.cydabex.customkeyboard.firebaseNotification.NotificationActivity
import com.cydabex.customkeyboard.firebaseNotification.SharedPreferenceData
import com.cydabex.customkeyboard.utils.showInterstitial
import com.cydabex.prefrences.MySharedPrefrenceArabic

class SplashNewActivity : AppCompatActivity() {

    private val SPLASH_TIME_OUT = 5000
    companion object {
        var isAdLoaded = false
        var onSplashScreen = false
        var isGoingToMain = false
    }

    val nativeAds = NativeAds()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // With no extra the default 8 applies, so a plain launch goes to sendToNext; 9 goes
        // through the notification check and any other value goes to intentForActivity.
        var address = intent.getIntExtra("activityAddress", 8)

        nativeAds.loadNativeAd(this, findViewById(R.id.nativeAdCard), findViewById(R.id.shimmerEffect), R.layout.custom_ad_main_splash, getString(R.string.native_banner))
        sharedPrefrenceArabic = MySharedPrefrenceArabic(this)


        mHandler.postDelayed(runnable, SPLASH_TIME_OUT.toLong())
        val typeface = Typeface.createFromAsset(assets, "FVGranada-regular.ttf")
        findViewById<TextView>(R.id.tv_app_name).typeface = typeface
        findViewById<Button>(R.id.getStartedBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Set before leaving, so the onPause that follows treats this as navigation rather
                // than the user backgrounding the splash.
                isGoingToMain = true
                OpenApp.showingAd = true
                if(address == 9){
                    navigateToMain()
                }
                else if(address == 8){
                    sendToNext()
                }
                else{
                    intentForActivity(address)
                }
                this@SplashNewActivity.showInterstitial()

            }

        })
    }

    var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper after SPLASH_TIME_OUT, so it can touch the views directly; it only
     * swaps the spinner for the button.
     */
    var runnable: Runnable = object : Runnable {
       override fun run() {
           findViewById<ProgressBar>(R.id.progressBar1).visibility = View.GONE
           findViewById<Button>(R.id.getStartedBtn).visibility = View.VISIBLE
       }
    }
    var sharedPrefrenceArabic: MySharedPrefrenceArabic? = null
    private fun navigateToMain() {
        if (SharedPreferenceData.getBoolean(this, "Notification", false)) {
                startActivity(Intent(this, NotificationActivity::class.java))
            } else sendToNext()
        }
    private fun sendToNext() {
        if (sharedPrefrenceArabic!!.getBool("true")) {
            val intent = Intent(this@SplashNewActivity, IndexActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this@SplashNewActivity, MainActivity::class.java)
            startActivity(intent)
        }
        // Finishing here keeps the splash off the back stack, unlike the notification branch of
        // navigateToMain, which leaves it in place.
        finish()
    }

    fun intentForActivity(activityAddress: Int){
        // Only the value 1 starts an activity; other values leave the splash showing.
        if(activityAddress == 1){
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    override fun onPause() {
        super.onPause()
        // A pause caused by the button clears both flags, and any other pause marks the splash as
        // still the current screen.
        if(isGoingToMain){
            onSplashScreen = false
            isGoingToMain = false
        }
        else {
            onSplashScreen = true
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        onSplashScreen = true
    }

    override fun onDestroy() {
        // Removing the callback stops the runnable from calling findViewById on a destroyed
        // activity if the user leaves within five seconds.
        mHandler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
