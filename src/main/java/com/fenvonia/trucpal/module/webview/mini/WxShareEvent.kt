/*
 * Shares text, an image or a web page to WeChat from a web-page event by sending a SendMessageToWX
 * request through an IWXAPI that is created with the event and unregistered in onDestroy. A scene
 * of 0 targets a chat session, and any other value targets the timeline. Image and web-page shares
 * load their bitmap on the IO dispatcher, from a URL through Glide or else from base64 data, and
 * fall back to the launcher icon if loading throws. They then attach a 150x150 thumbnail.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.WxShareEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxShareEvent(webFragment: WebViewFragment) : EntityEvent<WxShareEntity>(webFragment) {

    val api: IWXAPI = WXAPIFactory.createWXAPI(
        webFragment.mContext.applicationContext,
        "YOUR_WX_APP_ID",
        true
    )

    override fun handleEvent(data: WxShareEntity?) {
        if (data == null) return

        // For example, scene 0 gives WXSceneSession, while 1 or -1 gives WXSceneTimeline.
        val scene = if (data.scene == 0) SendMessageToWX.Req.WXSceneSession
        else SendMessageToWX.Req.WXSceneTimeline

        // A type string outside these three matches no branch, so nothing is sent.
        when (data.type) {
            "Text" -> {
                val wxTextObject = WXTextObject()
                wxTextObject.text = data.text
                val wxMediaMessage = WXMediaMessage()
                wxMediaMessage.mediaObject = wxTextObject
                wxMediaMessage.description = data.text
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("text")
                req.message = wxMediaMessage
                req.scene = scene
                api.sendReq(req)
            }

            "Image" -> {
                // The share runs in a coroutine started through webFragment's launch, and the
                // blocking Glide get() stays inside Dispatchers.IO. If webFragment is null,
                // nothing is shared.
                webFragment?.launch {
                    // Load from URL if given, otherwise from base64 data; fall back to the app icon on failure
                    val bitmap = withContext(Dispatchers.IO) {
                        try {
                            // A null or empty imgUrl makes the base64 imgData the source, and a
                            // null imgData is decoded as an empty string.
                            if (data.imgUrl.isNullOrEmpty()) base64ToBitmap(data.imgData ?: "")
                            else webFragment!!.run {
                                Glide.with(mContext).asBitmap()
                                    .load(data.imgUrl)
                                    .submit().get()
                            }
                        } catch (e: Exception) {
                            BitmapFactory.decodeResource(
                                webFragment!!.resources,
                                R.mipmap.ic_launcher
                            )
                        }
                    }
                    // decodeByteArray returns null for bytes that are not an image, and this check
                    // stops the share before a message is built.
                    if (bitmap == null) {
                        showToast("图片读取失败")
                        return@launch
                    }
                    val imageObject = WXImageObject(bitmap)
                    val wxMediaMessage = WXMediaMessage()
                    wxMediaMessage.mediaObject = imageObject
                    // The image is scaled to 150x150 whatever its aspect ratio, so a 1080x540
                    // image is squashed into a square thumbnail.
                    val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                    bitmap.recycle()
                    wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBitmap, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("img")
                    req.message = wxMediaMessage
                    req.scene = scene
                    api.sendReq(req)
                }
            }

            "WebPage" -> {
                webFragment?.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        try {
                            // The source is chosen by the same rule as in the image branch, using
                            // thumbUrl and thumbData.
                            if (data.thumbUrl.isNullOrEmpty()) base64ToBitmap(data.thumbData ?: "")
                            else Glide.with(webFragment!!.mContext).asBitmap()
                                .load(data.thumbUrl)
                                .submit().get()
                        } catch (e: Exception) {
                            BitmapFactory.decodeResource(
                                webFragment!!.resources, R.mipmap.ic_launcher
                            )
                        }
                    }
                    val webPage = WXWebpageObject()
                    webPage.webpageUrl = data.webUrl
                    val wxMediaMessage = WXMediaMessage(webPage)
                    wxMediaMessage.title = data.title
                    wxMediaMessage.description = data.description
                    val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                    bitmap.recycle()
                    wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBitmap, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("webpage")
                    req.message = wxMediaMessage
                    req.scene = scene
                    api.sendReq(req)
                }
            }
        }
    }

    /**
     * Base64.DEFAULT decoding throws IllegalArgumentException on malformed input, and the callers'
     * catch blocks turn that into the launcher icon.
     */
    fun base64ToBitmap(text: String): Bitmap {
        val base64 = Base64.decode(text, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(base64, 0, base64.size)
    }

    /**
     * The transaction id is the type followed by the current time in milliseconds, for example
     * "img" and 1234 give "img1234". Two requests of one type in the same millisecond therefore
     * share an id.
     */
    fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * Releases the app's registration with the WeChat SDK after the base cleanup has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        api.unregisterApp()
    }
}
