/*
 * A rating dialog with two actions. The rating bar changes the message and icon as the user drags.
 * The rate button acts on the current value. A rating of 4 or more opens the store through rateUs.
 * A rating from 1 to 3.5 opens an email feedback flow. A rating of 0 only shows a toast. The
 * finish button dismisses the dialog and, when isExit is true, also closes the activity's task
 * stack.
 */
package com.pelveno.word.converter.pdftodoc.convert.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RatingBar.OnRatingBarChangeListener
import android.widget.TextView
import android.widget.Toast

import com.cydabex.customkeyboard.R

/**
 * The Activity is kept separately from the Dialog's own context, so finishAffinity and rateUs can
 * be called on it.
 */
class RateUsDialog(private val context: Activity, private val isExit: Boolean) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.exit_dialog_layout)
        val txtMsg = findViewById<TextView>(R.id.txtMsg)
        val rate = findViewById<ImageView>(R.id.rate)
        val finishBtn = findViewById<ImageView>(R.id.finishBtn)
        val ratingBar = findViewById<RatingBar>(R.id.ratingBar)
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        // Uses the same thresholds as the rate button. For example, 0 gives the prompt, 4.5 gives
        // rate_app with the continue icon, and 2.5 gives the apology with the feedback icon.
        ratingBar.onRatingBarChangeListener =
            OnRatingBarChangeListener { bar, rating, fromUser ->

                if (rating == 0f) {
                    txtMsg.text = context.getString(R.string.do_you_like_our_app)
                    rate.setImageResource(R.drawable.ic_continue)
                } else if (rating >= 4) {
                    txtMsg.text = context.getString(R.string.rate_app)
                    rate.setImageResource(R.drawable.ic_continue)
                } else {
                    txtMsg.text = context.getString(R.string.we_r_sorry)
                    rate.setImageResource(R.drawable.ic_feedback)
                }

            }

        finishBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
                if(isExit)
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, which is why it runs only for the exit variant.
                    context.finishAffinity()

            }
        })
        rate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog is dismissed before the rating is checked, so even at rating 0 it
                // closes and only the toast remains.
                dismiss()
                if (ratingBar.rating == 0f) {
                    Toast.makeText(context, "Kindly Rate Our Application", Toast.LENGTH_SHORT)
                        .show()
                }
                else if (ratingBar.rating>=4){
                    context.rateUs()
                }
                else {
                   sentEmail(context)
                }
            }
        })

    }
     /**
      * Tries the Gmail app first with recipient, subject and body. Any exception, such as that
      * package not being installed, falls back to a generic mailto chooser. If nothing can handle
      * that either, it shows a toast.
      */
     fun sentEmail(mContext: Context) {
        val email = arrayOf("feedback@mail.example")
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // NEW_TASK lets this start from a non-Activity context, since mContext is typed as
            // Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.type = "plain/text"
            // setPackage limits resolution to that one app, so if it is absent startActivity
            // throws ActivityNotFoundException and the catch block runs.
            intent.setPackage("com.google.android.gm")
            intent.putExtra(Intent.EXTRA_EMAIL, email)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feed back"+" " + "Arabic Voice Chat Translator")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Tell us which issues you are facing using"+" " + "Arabic Voice Chat Translator" + "?"
            )
            mContext.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The mailto URI carries only the first address in the array, and SENDTO with it
            // limits the chooser to apps that handle mailto.
            intent.data = Uri.parse("mailto:" + email[0])
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feed back"+" " + "Arabic Voice Chat Translator")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Tell us which issues you are facing using"+" " +  "Arabic Voice Chat Translator" + "?"
            )
            try {
                mContext.startActivity(Intent.createChooser(intent, "Send email using..."))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    mContext,
                    "No email clients installed.",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

}
