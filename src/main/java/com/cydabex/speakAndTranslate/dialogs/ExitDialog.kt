/*
 * Builds and shows a bottom-anchored exit confirmation dialog that also loads a native ad into its
 * card. createDialog inflates the layout, starts the ad load, then wires the two buttons. Cancel
 * only dismisses. Confirm clears OpenApp.isShowingAd, dismisses, and finishes the IndexActivity
 * passed in. The dialog is inflated from the context given to the constructor, while finishing
 * acts on the activity argument.
 */
package com.cydabex.speakAndTranslate.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.AsanPashtoTyping.EasyInputMethod.PashtoKeyboard.openapp.OpenApp
import com.cydabex.customkeyboard.Activities.IndexActivity
import com.cydabex.customkeyboard.R
import com.cydabex.customkeyboard.ads.NativeAds
import com.facebook.shimmer.ShimmerFrameLayout

class ExitDialog(var context: Context) {
    private var dialog: Dialog? = null
    private var yes: TextView? = null
    private var no: TextView? = null
    val nativeAds = NativeAds()

    /**
     * Each call builds a new Dialog and overwrites the field, so the button listeners and show()
     * act on the newest instance.
     */
    fun createDialog(activity: IndexActivity) {

        dialog = Dialog(context)
        if (dialog != null) {
            dialog!!.setContentView(R.layout.exit_dialog_new)
            // Back press and outside taps cannot close it; only the two buttons in the layout do.
            dialog!!.setCancelable(false)
            // A transparent window background lets the layout's own shape show. Bottom gravity
            // with MATCH_PARENT width makes it a full-width bottom sheet, and its height follows
            // the content.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setLayout(

                ViewGroup.LayoutParams.MATCH_PARENT,

                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val adLayout: LinearLayout = dialog!!.findViewById<LinearLayout>(R.id.adLayout)
            val shimmerFrameLayout: ShimmerFrameLayout =
                dialog!!.findViewById<ShimmerFrameLayout>(com.arabic.voice.text.translator.keyboard.R.id.shimmerEffectMedium)
            val nativeAdCard: CardView = dialog!!.findViewById<CardView>(com.arabic.voice.text.translator.keyboard.R.id.nativeAdCardMedium)
            // Passes the card, the shimmer placeholder, the ad layout and the native ad unit id to
            // NativeAds. The dialog is shown at the end of this method whether or not that ad has
            // appeared.
            nativeAds.loadNativeAd(
                context,
                nativeAdCard,
                shimmerFrameLayout,
                R.layout.custom_ad_medium,
               context.getString(R.string.native_banner)
            )
            yes = dialog!!.findViewById<TextView>(R.id.exit_button)
            no = dialog!!.findViewById<TextView>(R.id.cancel_button)

            no!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog!!.dismiss()
                }
            })



            yes!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    OpenApp.isShowingAd = false
                    // Dismissing before finish keeps the dialog window from staying attached to an
                    // activity that is being destroyed.
                    dialog!!.dismiss()
                    activity.finish()
                }
            })

            // Showing the exit dialog
            dialog!!.show()
        }
    }
}
