/*
 * Opens a URL the page asks for in request 8007 and delivers page-to-page messages received over
 * EventBus. A trucpal: startapp link with an appid opens a mini app. A URL the database knows as a
 * mini app replaces the content with a new WebViewFragment. Any other URL opens a new web view
 * activity. The handler registers with EventBus when created and unregisters in onDestroy.
 */
package com.fenvonia.trucpal.module.webview.js

import android.net.Uri
import android.text.TextUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.WAOpenH5UrlEntity
import com.fenvonia.trucpal.entity.WebCommunicateOldEvent
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.UriParser
import com.fenvonia.trucpal.module.webview.WebViewFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class Code8007Event(fragment: WebViewFragment) : EntityEvent<WAOpenH5UrlEntity?>(fragment) {

    init {
        EventBus.getDefault().register(this)
    }

    override fun handleEvent(data: WAOpenH5UrlEntity?) {
        data ?: return
        var webUrl = data.webUrl ?: ""
        if (TextUtils.isEmpty(webUrl)) return
        if (webUrl.startsWith("trucpal:")) {
            val uri = Uri.parse(webUrl)
            if (uri.path == "/startapp") {
                val appId = uri.getQueryParameter("appid")
                if (!appId.isNullOrEmpty()) {
                    val map = UriParser.parse(webUrl)
                    ImproveWebViewActivity.showMiniApp(webFragment!!.mContext, appId, map["page"], map["args"], map["args"], webFragment!!.uuid)
                    return
                }
            }
        }
        // This is a plain prefix test, so https URLs also count as absolute and are left
        // unchanged.
        if (!webUrl.startsWith("http")) {
            webUrl = URL.BASE_URL_NV_H5 + webUrl
        }
        val miniAppInfoByUrl = Db.getMiniAppInfoByUrl(webUrl)
        if (miniAppInfoByUrl != null) {
            val map = UriParser.parse(webUrl)
            webFragment?.mContext?.swapContentFragment(WebViewFragment.newInstance(
                webUrl, true,
                miniAppInfoByUrl.appId, map["args"],
                webFragment?.uuid, null
            )) {
                it.setCustomAnimations(
                    R.anim.slide_top_in,
                    R.anim.statice_page,
                    R.anim.statice_page,
                    R.anim.slide_top_out)
            }
        } else {
            ImproveWebViewActivity.show(webFragment!!.mContext, webUrl, webFragment?.uuid, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: WebCommunicateOldEvent) {

        // Forwards the JSON only to a page that is not a mini app and whose uuid equals the event
        // key, and never to the page that posted it.
        if (webFragment?.isMiniApp != true && event.from != webFragment?.uuid && event.key == webFragment?.uuid) {
            event.json?.also { json ->
                webFragment?.appCallWeb(json)
            }

        }
    }
}
