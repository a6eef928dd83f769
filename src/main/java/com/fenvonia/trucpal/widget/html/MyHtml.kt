package com.fenvonia.trucpal.widget.html

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Html.fromHtml for every API level: the flags are used from Android N on, older systems take the
 * legacy form.
 */
object MyHtml {

    @JvmStatic
    fun fromHtml(source: String, flags: Int): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, flags)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }
}
