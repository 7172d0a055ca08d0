package com.pelveno.word.converter.pdftodoc.convert.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

internal fun Activity.rateUs() {
    val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}"))
    // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show()
    }
}
