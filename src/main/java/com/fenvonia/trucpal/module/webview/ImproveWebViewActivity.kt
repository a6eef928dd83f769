/*
 * Sends a URL to the right screen: native links go to Router, "/startapp" links with an appid open
 * a mini app, and all other URLs open a WebViewFragment in the calling BaseActivity. The class has
 * no instance members, and both entry points are @JvmStatic companion functions, so Java can call
 * them as statics. show picks the route and hands startapp links to showMiniApp, which builds the
 * mini-app URL from the path stored in Db.
 */
package com.fenvonia.trucpal.module.webview

import android.net.Uri
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.kit.MiniAppCompat
import kotlin.jvm.JvmStatic

class ImproveWebViewActivity {

    companion object {

        @JvmStatic
        fun show(
                context: BaseActivity,
                mOriginalUrl: String?,
                key: String? = null,
                args: String? = null,
                withExtraCookies: (Bundle.() -> Unit)? = null
        ) {

            // Native links are checked first, so they never reach URI parsing or the web view.
            if (mOriginalUrl != null && mOriginalUrl.startsWith("trucpal://native/")) {
                Router.navigate(context, mOriginalUrl)
                return
            }

            val uri = Uri.parse(mOriginalUrl)
            // Only a startapp link with a non-empty appid takes this path; one without an appid
            // falls through to the mini-app check below. The path returns here whatever
            // showMiniApp returns.
            if (uri.path == "/startapp") {
                val appId = uri.getQueryParameter("appid")
                if (!appId.isNullOrEmpty()) {
                    val map = UriParser.parse(mOriginalUrl!!)
                    showMiniApp(context, appId, map["page"], map["args"], map["args"])
                    return
                }
            }

            // Both branches build the same fragment, with the cookie bundle filled by
            // withExtraCookies; mini-app URLs differ only by the slide-from-top transition.
            val isMiniAppUrl = MiniAppCompat.isMiniAppUrl(mOriginalUrl ?: "")
            if (isMiniAppUrl) {
                val extraCookies = Bundle()
                if (withExtraCookies != null) withExtraCookies.invoke(extraCookies)
                context.swapContentFragment(WebViewFragment
                        .newInstance(
                                mOriginalUrl!!,
                                isMiniAppUrl,
                                null,
                                args,
                                key,
                                extraCookies
                        )) {
                    it.setCustomAnimations(R.anim.slide_top_in,
                            R.anim.statice_page, R.anim.statice_page,
                            R.anim.slide_top_out)
                }
            } else {
                val extraCookies = Bundle()
                if (withExtraCookies != null) withExtraCookies.invoke(extraCookies)

                context.swapContentFragment(WebViewFragment
                        .newInstance(
                                mOriginalUrl!!,
                                isMiniAppUrl,
                                null,
                                args,
                                key,
                                extraCookies
                        )
                )
            }

        }

        /**
         * Returns false without opening anything when the appId has no stored info or its path is
         * null or empty; otherwise it returns true after swapping in the fragment.
         */
        @JvmStatic
        fun showMiniApp(
                context: BaseActivity,
                appId: String,
                page: String? = null,
                params: String? = null,
                args: String? = null,
                key: String? = null
        ): Boolean {
            val miniAppInfo = Db.getMiniAppInfo(appId) ?: return false
            var url = miniAppInfo.path ?: return false
            if (url.isNullOrEmpty()) return false
            // Relative paths are prefixed with URL.BASE_URL_MINI, while any path starting with
            // http, https included, is kept as it is.
            if (!url.startsWith("http")) {
                url = URL.BASE_URL_MINI + url
            }
            // For appId "1" or "2", a '#' is added unless page already starts with one; page
            // "home" thus becomes base + "#/home".
            if (appId == "1" || appId == "2") {
                if (page == null || !page.startsWith("#")) {
                    url += "#"
                }
            }
            // A page without a leading '/' or '#' gets a slash, so "list" becomes "/list", while
            // "/list" or "#x" are appended unchanged.
            if (!page.isNullOrEmpty()) {
                url += if (page.startsWith("/") || page.startsWith("#")) page else "/$page"
            }

            // params become a query string after the page, so page "a" with params "x=1" appends
            // "/a?x=1".
            if (!params.isNullOrEmpty()) {
                url += "?$params"
            }

            context.swapContentFragment(WebViewFragment
                    .newInstance(
                            url,
                            true,
                            appId,
                            args,
                            key,
                            null
                    )) {
                it.setCustomAnimations(R.anim.slide_top_in,
                        R.anim.statice_page, R.anim.statice_page,
                        R.anim.slide_top_out)
            }

            return true
        }
    }
}
