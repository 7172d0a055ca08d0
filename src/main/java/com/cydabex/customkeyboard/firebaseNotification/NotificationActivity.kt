/*
 * Shows the latest push notification saved in shared preferences: its title, its body and an image
 * downloaded with Glide, with a small native ad above them. onCreate reads and then clears the
 * "Notification" flag, loads the saved texts and image URL, and starts the download. When the
 * bitmap arrives it is displayed, written to a JPEG file whose path shareTexts attaches, and kept
 * in imageBitmap. Copy and share lock both buttons for a moment, and back goes to IndexActivity
 * only when a push opened the screen.
 */
package com.cydabex.customkeyboard.firebaseNotification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import com.cydabex.customkeyboard.Activities.IndexActivity
import com.cydabex.customkeyboard.R
import com.cydabex.customkeyboard.ads.NativeAds
import com.cydabex.customkeyboard.utils.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationActivity : AppCompatActivity() {

    val nativeAds = NativeAds()
    /**
     * Absolute path of the saved JPEG; empty until saveImage runs, and still empty if the storage
     * folder could not be created.
     */
    var imagePath = ""

    private var imageBitmap : Bitmap? = null

    private var strNotificationTitle: String = ""
    private var strNotificationBody: String = ""
    /**
     * True when the receiver had flagged a push before this screen opened; decides where back
     * navigation goes.
     */
    private var isFromNotification: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        // Only logs that a token was obtained; the token value is not used here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                Log.e("Token", "FCM token received")
            }
        }

        // Native ads
        val nativeAdCardsmall = findViewById<CardView>(R.id.nativeAdCardSmall)
        val nativeAdContainerSmall = findViewById<ShimmerFrameLayout>(R.id.shimmerEffectSmall)
        val nativeAdId = getString(R.string.native_banner)
        // The ad unit id comes from a string resource; the card, the shimmer container and the
        // small ad layout are passed to NativeAds.
        nativeAds.loadNativeAd(this,nativeAdCardsmall, nativeAdContainerSmall, R.layout.custom_ad_small,
            nativeAdId)

        // Read with default false and reset at once, so reopening this screen later without a new
        // push does not send back navigation to IndexActivity.
        isFromNotification = SharedPreferenceData.getBoolean(this, "Notification", false)
        SharedPreferenceData.putBoolean(this, "Notification", false)

        // When the receiver removed NotificationImage because a push had no image, this fixed
        // fallback URL is loaded instead.
        var strimage = SharedPreferenceData.getString(this, "NotificationImage", "https://static.toiimg.com/photo/80897307.cms")
        if (strimage == null) strimage = "https://static.toiimg.com/photo/80897307.cms"
        strNotificationTitle = SharedPreferenceData.getString(this, "NotificationTitle", "")
        strNotificationBody = SharedPreferenceData.getString(this, "NotificationBody", "")

        // Glide loads asynchronously on its own, so this coroutine only sets up the request on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            downloadImage(strimage)
        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.imgCopy).setOnClickListener {
            copyTexts(findViewById<TextView>(R.id.txtBody).text.toString())
            disableClick()
        }

        findViewById<ImageView>(R.id.imgShare).setOnClickListener {
            shareTexts()
            disableClick()
        }

        findViewById<TextView>(R.id.txtTitle).text = strNotificationTitle
        findViewById<TextView>(R.id.txtBody).text = strNotificationBody


    }

    /**
     * Locks copy and share for 1500 ms, re-enabled through the main looper, so repeated taps
     * cannot open several choosers or toasts at once.
     */
    private fun disableClick() {
        findViewById<ImageView>(R.id.imgCopy).isEnabled = false
        findViewById<ImageView>(R.id.imgShare).isEnabled = false
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            findViewById<ImageView>(R.id.imgCopy).isEnabled = true
            findViewById<ImageView>(R.id.imgShare).isEnabled = true
        },1500)
    }

    /**
     * Always finishes; a screen opened from a push first starts IndexActivity with
     * isFromNotification set to true.
     */
    override fun onBackPressed() {
        if (isFromNotification){
            val intent = Intent(this, IndexActivity::class.java)
            intent.putExtra("isFromNotification", true)
            startActivity(intent)
        }

        finish()
    }


    /**
     * imagePath stays empty until onResourceReady has saved the image; until then the text is
     * shared alone. The authority must match the one the FileProvider is registered under.
     */
    private fun shareTexts() {
        val shareIntent: Intent
        try {
            // An empty path gives a null URI, so EXTRA_STREAM carries null and only the subject
            // and text are shared.
            val uri = if (imagePath.isEmpty()) null else FileProvider.getUriForFile(
                this,
                packageName + ".provider",
                File(imagePath)
            )
            shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "*/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, strNotificationTitle)
            shareIntent.putExtra(Intent.EXTRA_TEXT, strNotificationBody)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        } catch (e: Exception) {
            // Failures, such as getUriForFile rejecting a path outside the provider's configured
            // roots, are only printed.
            e.printStackTrace()
        }
    }

    private fun copyTexts(textToCpy : String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", textToCpy)
        clipboard.setPrimaryClip(clip)
        showToast("Text copied")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getImageBitmap(): Bitmap?{
        return imageBitmap
    }

    fun setImageBitmap(bitmap: Bitmap?){
        imageBitmap = bitmap
    }



    /**
     * Only onResourceReady displays, saves and stores the bitmap; if loading fails, imagePath
     * stays empty and sharing sends text only.
     */
    private fun downloadImage(imageUrl: String){
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The image has been downloaded
                    findViewById<ImageView>(R.id.notificationImage).setImageBitmap(resource)
                    imagePath = saveImage(resource)
                    setImageBitmap(resource)
                }

                // Left empty; imageBitmap and the ImageView keep their reference to the bitmap
                // after the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 in the app's external files folder. The file name
     * is fixed, so each image overwrites the one before. The path is set before the write, so a
     * failed write still returns it; only a failed mkdirs returns an empty string.
     */
    private fun saveImage(image: Bitmap) : String {
        var savedImagePath = ""
        val imageFileName = "JPEG_FILE_NAME.jpg"
        val storageDir = File(this.getExternalFilesDir("").toString())
        var success = true
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                FileOutputStream(imageFile).use { fOut ->
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return savedImagePath
    }



}
