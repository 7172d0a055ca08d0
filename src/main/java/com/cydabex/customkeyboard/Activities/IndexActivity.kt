/*
 * Runs the app's main menu screen. onCreate inflates the layout, wires the click targets through
 * initViews, then shows a banner and loads a medium native ad. Every tap goes to the single
 * onClick handler. It opens settings, voice translation, speech-to-text or notifications, and
 * follows each launch with a second interstitial. It can also show the rate dialog or a share
 * chooser. Back presses go to an exit dialog instead of closing the screen directly.
 */
package com.cydabex.customkeyboard.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp.OpenApp
import com.cydabex.customkeyboard.R
import com.cydabex.customkeyboard.ads.NativeAds
import com.cydabex.customkeyboard.firebaseNotification.NotificationActivity
import com.cydabex.customkeyboard.utils.showBanner
import com.cydabex.customkeyboard.utils.showSecondInterstitialAd
import com.cydabex.speakAndTranslate.SpeakAndTranslateActivity
import com.cydabex.speakAndTranslate.dialogs.ExitDialog
import com.cydabex.speechToText.SpeechToTextActivity
import com.pelveno.word.converter.pdftodoc.convert.dialog.RateUsDialog

class IndexActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Null until onCreate creates it, and the non-null assertion in onCreate relies on it being
     * set just before the ad load.
     */
    var nativeAds: NativeAds? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        nativeAds = NativeAds()

        // Listeners must be attached after setContentView, because initViews looks the views up in
        // the inflated layout.
        initViews()
        val adViewContainer: FrameLayout = findViewById(R.id.ad_view_container)
        val relativeLayout = findViewById<FrameLayout>(R.id.relative_banner)
        showBanner(adViewContainer,relativeLayout)


        // The card and shimmer views come from the layout, and the ad unit id is read from string
        // resources.
        nativeAds!!.loadNativeAd(
            this,
           findViewById(R.id.nativeAdCardMedium),
            findViewById(R.id.shimmerEffectMedium),
            R.layout.custom_ad_medium,
            getString(R.string.native_banner)
        )
    }

    fun initViews() {
        findViewById<ConstraintLayout>(R.id.textToSpeech).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.firebaseNotifications).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.imgVoiceTranslator).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.languageSetting)
            .setOnClickListener(this)
        findViewById<ImageView>(R.id.imgRateUs).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgShare).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.arabic.voice.text.translator.keyboard.R.id.imgRateUs -> {
                RateUsDialog(this, false).show()
            }
            com.arabic.voice.text.translator.keyboard.R.id.languageSetting -> {
                startActivity(Intent(this@IndexActivity, SettingsActivity::class.java))
                // The interstitial is requested after the next screen's activity is started, here
                // and in the other navigation branches.
                showSecondInterstitialAd()

            }
            com.arabic.voice.text.translator.keyboard.R.id.imgVoiceTranslator ->
            {
                startActivity(Intent(this,SpeakAndTranslateActivity::class.java))
                showSecondInterstitialAd()
            }
            com.arabic.voice.text.translator.keyboard.R.id.textToSpeech -> {
                startActivity(Intent(this@IndexActivity, SpeechToTextActivity::class.java))
                showSecondInterstitialAd()
            }
            com.arabic.voice.text.translator.keyboard.R.id.firebaseNotifications ->
            {
                startActivity(Intent(this@IndexActivity, NotificationActivity ::class.java))

                showSecondInterstitialAd()
            }
            com.arabic.voice.text.translator.keyboard.R.id.imgShare -> shareApp()
        }
    }

    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Voice & Chat Translator")
        val shareMessage =
            "Start Arabic chat translation in new way today with \"Arabic Voice & Chat Translator\" - Download here: https://play.google.com/store/apps/details?id=" + packageName
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareMessage
        )
        // createChooser lets the user pick the target app from a list titled Share via.
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    override fun onBackPressed() {
        // The showingAd flag on OpenApp is cleared before the dialog opens. super.onBackPressed is
        // not called, so leaving the screen depends on the exit dialog.
        OpenApp.showingAd=false
        ExitDialog(this).createDialog(this)
    }
}
