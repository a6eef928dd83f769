package com.fenvonia.trucpal.module.webview

import android.graphics.Bitmap

/**
 * Holds a web page kept alive in the background, with a snapshot of it, to be shown again.
 */
object WebManager {
    class WebInfo(val webFragment: WebViewFragment, val preview: Bitmap?)

    var webInfo: WebInfo? = null
}
