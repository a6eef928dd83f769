/*
 * Hosts one web page in a fragment, either a plain H5 page or a mini app, and passes JSON messages
 * between that page and native code. newInstance packs the URL and options into arguments.
 * onViewCreated reads them, builds the WebView and an EmptyLayout overlay, and calls initWebView
 * to set cookies, the "android" JavaScript interface and the view and chrome clients before
 * loadWebContent starts loading. Native-to-page messages are sent as javascript: URLs, and the
 * perform* methods hand work to WebViewModel, whose upload callback replies to the page. The
 * overlay's state (loading, network error, fail, token invalid, hidden) decides how back and
 * reload behave, and onDestroy destroys the WebView and cancels the coroutine scope.
 */
package com.fenvonia.trucpal.module.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.UrlMapper
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentImproveWebBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.EntityInfo
import com.fenvonia.trucpal.entity.ImageItem
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.PickImagesResult
import com.fenvonia.trucpal.events.CloseMainEvent
import com.fenvonia.trucpal.events.TokenRefreshEvent
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.networkValid
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.managers.NotifyManager
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.webview.js.WebCallApp
import com.fenvonia.trucpal.module.webview.kit.BizWebChromeClient
import com.fenvonia.trucpal.module.webview.kit.BizWebViewClient
import com.fenvonia.trucpal.module.webview.kit.WebViewHelper
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.CustomConfirmDialog
import com.fenvonia.trucpal.widget.dialog.UploadProgressDialog
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory
import com.fenvonia.trucpal.widget.emptylayout.WebViewFactory
import java.net.URLDecoder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

/**
 * H5 | 小应用使用的同一个入口
 */
class WebViewFragment : MVVMFragment<FragmentImproveWebBinding, WebViewModel>(), CoroutineScope {


    companion object {

        const val LOG_TAG = "H5"

        var c = 0

        /**
         * Argument keys must match the reads in onViewCreated. "key" is read only by
         * onHandleReload, and "cookies" is read in initWebView and again on each token refresh.
         */
        @JvmStatic
        fun newInstance(
            mOriginalUrl: String
            , isMiniApp: Boolean
            , appId: String? = null
            , arg: String? = null
            , key: String? = null
            , cookies: Bundle? = null
        ): WebViewFragment {
            val data = Bundle()
            data.putString("mOriginalUrl", mOriginalUrl)
            data.putString("appId", appId)
            data.putString("args", arg)
            data.putString("key", key)
            data.putBoolean("isMiniApp", isMiniApp)
            data.putParcelable("cookies", cookies)
            return WebViewFragment().apply {
                arguments = data
            }
        }
    }

    /**
     * The ViewModel is created lazily and scoped to this fragment, which is also set as its
     * lifecycle owner.
     */
    override val viewModel: WebViewModel by lazy {
        ViewModelProvider(this).get(WebViewModel::class.java)
            .apply { setLifecycleOwner(this@WebViewFragment) }
    }

    internal var emptyLayout: EmptyLayout? = null

    var webView: WebView? = null

    var isMiniApp = false

    private var mUploadDialog: UploadProgressDialog? = null

    /**
     * Coroutines use the main dispatcher under one Job. onDestroy cancels that Job, so work
     * launched in this scope stops with the fragment.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    override fun getLayoutId() = R.layout.fragment_improve_web

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    /**
     * Returning true consumes the back press. The checks run in a fixed order. When backEnable is
     * false, back is swallowed. A token-invalid overlay sends the user to re-login. A mini app
     * passes "back" to the page. Otherwise the fragment falls back to default handling or asks the
     * page to go back.
     */
    override fun onBackPressed(): Boolean {
        if (!backEnable) {
            return true
        }

        if (emptyLayout?.isTokenInvalidStatus() == true) {
            reLogin()
            return true
        }

        if (isMiniApp) {
            // 小程序返回 触发小程序后退
            val json = mapOf("method" to "back", "data" to mapOf<String, Any>()).toJsonString()
            tryAppCallWeb(json)
            return true
        }

        info("original url ${webView?.originalUrl}", LOG_TAG)

        // The WebView's original URL is decoded before the comparison, so an encoded form of the
        // start URL still counts as the first page. On the first page, back leaves the page
        // through default handling.
        if (URLDecoder.decode(webView?.originalUrl.orEmpty()) == mOriginalUrl) {
            return super.onBackPressed()
        }

        if (emptyLayout?.isHide() == true) {
            // A hidden overlay means the page is showing, so code 1000 is sent to the page. If the
            // page's appCallWeb throws, the catch in tryAppCallWeb echoes the same code 1000
            // payload to webCallApp.
            val json = mapOf("code" to "1000", "data" to mapOf<String, Any>()).toJsonString()
            tryAppCallWeb(json)
            return true
        }

        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is created in code and added before the overlay, so the overlay added later
        // draws on top of it.
        webView = WebView(mContext)

        viewDataBinding.fakeStatusBar.layoutParams.height =
            ScreenUtils.getStatusBarHeight()

        viewDataBinding.flContent.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // A missing argument becomes an empty string, and isMiniApp defaults to false.
        mOriginalUrl = arguments?.getString("mOriginalUrl").orEmpty()
        appId = arguments?.getString("appId").orEmpty()
        args = arguments?.getString("args").orEmpty()
        isMiniApp = arguments?.getBoolean("isMiniApp", false) ?: false

        info("接收到参数:isMiniApp=${isMiniApp}  appId=${appId}  args=${args}  url=${mOriginalUrl}", LOG_TAG)

        // The lookup uses appId when it is present and the start URL otherwise. The result may be
        // null and is passed to the overlay factory as is.
        val miniInfo =
            if (appId.isNotEmpty()) Db.getMiniAppInfo(appId)
            else {
                Db.getMiniAppInfoByUrl(mOriginalUrl)
            }
        viewModel.isMiniApp = isMiniApp
        // A reload from the overlay passes null, so it always loads the URL fresh instead of
        // restoring saved history.
        emptyLayout = EmptyLayout(mContext) {
            factory { WebViewFactory(mContext, isMiniApp, miniInfo) }
            atWeb(true)
            atHome(false)
            onReload {
                if (networkValid()) {
                    loadWebContent(null)
                }
            }
            onGoBack { back() }
            logoutFunc { reLogin() }
        }
        viewDataBinding.flContent.addView(emptyLayout)
        // initWebView must run before loadWebContent so that cookies, the JS interface and the
        // clients exist before the first request.
        initWebView(savedInstanceState)
        loadWebContent(savedInstanceState)

        // 小程序不显示状态栏
        if (isMiniApp) {
            viewDataBinding.fakeStatusBar.visibility = View.GONE
        }
    }

    /**
     * 通过文件路径查询缓存的uri
     */
    fun getFileUriFromCache(path: String): Uri? {
        // Backslashes are changed to slashes, and the text after the last slash is used as the key
        // into the chrome client's uriMap. For example, "C:\tmp\a.jpg" gives the key "a.jpg". A
        // path with no slash is used whole. When there is no match, lastFileUri is returned, and
        // the result is null if no chrome client has been set.
        var uri: Uri? = null
        val filePath = path.replace("\\", "/")

        webChromeClient?.let {
            val filename = filePath.substring(filePath.lastIndexOf("/") + 1)
            uri = it.uriMap?.get(filename)

            uri = uri ?: it.lastFileUri
        }

        return uri
    }

    /**
     * The same lookup as onViewCreated is repeated on each call, and an empty string is returned
     * when no record is found.
     */
    fun getMiniAppName(): String {
        val miniInfo =
            if (appId.isNotEmpty()) Db.getMiniAppInfo(appId)
            else {
                Db.getMiniAppInfoByUrl(mOriginalUrl)
            }
        return miniInfo?.name ?: ""
    }

    fun getMiniAppIcon(): String {
        val miniInfo =
            if (appId.isNotEmpty()) Db.getMiniAppInfo(appId)
            else {
                Db.getMiniAppInfoByUrl(mOriginalUrl)
            }
        return miniInfo?.icon ?: ""
    }

    /**
     * The callback receives the remote URLs and wraps each one as an ImageItem row. A mini app
     * receives them under method "pickImages", and an H5 page receives them under code "6001".
     */
    fun performOSSUploadEvent(pathList: List<String>, classify: String, needCompress: Boolean) {
        viewModel.onOssUpload(pathList, classify, needCompress, this) {
            val jsParam = JSParamsModel<PickImagesResult>()
            val pImgRes = PickImagesResult()
            val result = arrayListOf<ImageItem>()
            it.forEach { remoteUrl -> result.add(ImageItem(remoteUrl)) }
            pImgRes.rows = result
            if (isMiniApp) {
                jsParam.method = "pickImages"
            } else {
                jsParam.code = "6001"
            }
            jsParam.data = pImgRes
            appCallWeb(jsParam.toJsonString())
        }
    }

    /**
     * A one-element list is uploaded, and only the first returned URL is passed to success.
     */
    fun performSimpleUploadWithCallbackEvent(filePath: String, classify: String, needCompress: Boolean, success: (json: String) -> Unit) {
        viewModel.onOssUpload(mutableListOf(filePath), classify, needCompress, this) {
            success(it[0])
        }
    }

    fun performFileUploadEvent(path: String, needCompress: Boolean) {
        viewModel.onFileUpload(path, needCompress, this)
    }

    /**
     * With a network, the loading overlay is shown and then the URL is loaded or restored. Without
     * one, only the network-error overlay is shown.
     */
    internal fun loadWebContent(savedInstanceState: Bundle?) {
        if (networkValid()) {
            isFirstLoad = false
            showLayoutErrorLoadingUI()
            loadOriginalUrl(savedInstanceState)
        } else {
            showLayoutErrorNetworkInvalidUI()
        }
    }

    /**
     * The fragment replaces itself with a new instance that has the same URL, appId, args and key,
     * with isMiniApp always true and no cookies. It slides in from the top and then finishes this
     * fragment.
     */
    fun onHandleReload() {
        if (networkValid()) {
            showLayoutErrorLoadingUI()
            mContext.swapContentFragment(
                newInstance(
                    mOriginalUrl
                    , true
                    , appId
                    , args
                    , arguments?.getString("key")
                    , null
                )
            ) {
                it.setCustomAnimations(
                    R.anim.slide_top_in,
                    R.anim.statice_page,
                    R.anim.statice_page,
                    R.anim.slide_top_out
                )
            }
            finishSelf()
        } else {
            showLayoutErrorNetworkInvalidUI()
        }
    }

    override fun onResume() {
        super.onResume()

        // The page name prefix depends on isMiniApp. onPause ends the same name, so the start and
        // end calls pair up.
        MobclickAgent.onPageStart("${if (isMiniApp) "小应用" else "H5"}:${UrlMapper.get(mOriginalUrl)}")
    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPageEnd("${if (isMiniApp) "小应用" else "H5"}:${UrlMapper.get(mOriginalUrl)}")
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseWebView()
        cancel()
    }

    /**
     * Clearing the parent's children also removes the overlay. The chrome client is dropped and
     * the view client is replaced with a plain one, so the old clients, which hold this fragment,
     * get no more callbacks before destroy.
     */
    private fun releaseWebView() {
        webView?.let {
            (it.parent as ViewGroup?)?.removeAllViews()
            it.webChromeClient = null
            it.webViewClient = WebViewClient()
            it.clearView()
            it.freeMemory()
            it.destroy()

            webView = null
        }
    }

    private var webCallApp: WebCallApp? = null

    private var mOriginalUrl: String = ""
    private var appId: String = ""
    var args: String = ""

    var backEnable = true
    /**
     * A new value is generated for each fragment instance and is not saved in state.
     */
    val uuid = UUID.randomUUID().toString()

    var webChromeClient: BizWebChromeClient? = null

    fun hideUploadDialog() {
        mUploadDialog?.stopAndDismiss()
    }

    fun changeUploadDialogContent(content: String) {
        mUploadDialog?.setContent(content)
    }

    fun showTipUploadFailedDialog(content: String) {
        val dialog = CustomConfirmDialog(mContext, content)
        dialog.show()
    }

    /**
     * The dialog is created once and reused. Its text starts at "0/total", for example "0/3".
     */
    fun showUploadDialog(total: Int) {
        if (mUploadDialog == null) {
            mUploadDialog = UploadProgressDialog(mContext, "正在上传")
        }
        val content = getString(R.string.upload_img_count, "0/$total")
        mUploadDialog!!.show()
        mUploadDialog!!.setContent(content)
    }

    /**
     * Work is posted to the content view's queue, so the WebView is touched on the UI thread.
     * Backslashes are escaped before single quotes so that the JSON fits in a single-quoted JS
     * string. Escaping quotes first would double the backslashes just added. For example, it's
     * becomes it\'s.
     */
    fun appCallWeb(json: String) {
        viewDataBinding.flContent.post {
            info("appCallWeb参数 $json", LOG_TAG)

            val escaped = json.replace("\\", "\\\\").replace("'", "\\'")
            webView?.loadUrl("javascript:appCallWeb('$escaped')")
        }
    }

    private fun tryAppCallWeb(json: String) {
        viewDataBinding.flContent.post {
            info("appCallWeb参数 $json", LOG_TAG)

            // The call is wrapped in a JS try/catch. On failure, the error is logged and the code
            // 1000 payload is sent back through window.android.webCallApp.
            webView?.loadUrl("javascript: try { appCallWeb('$json') } catch (error){ console.log(error); window.android.webCallApp('" + "{\"code\":\"1000\",\"data\":{}}" + "') }")
        }
    }

    fun webTestCallEvent(json: String) {
        // Unlike the two senders above, this loads the javascript: URL directly and does not post
        // it.
        webView?.loadUrl("javascript:window.android.webCallApp('$json')")
    }

    fun showReLoginUI() {
        emptyLayout?.setErrorUI(ViewFactory.TYPE_TOKEN_INVALID)
    }

    private fun showLayoutErrorLoadingUI() {
        emptyLayout?.setErrorUI(ViewFactory.TYPE_LOADING)
    }

    private fun showLayoutErrorNetworkInvalidUI() {
        emptyLayout?.setErrorUI(ViewFactory.TYPE_NETWORK_ERROR)
    }

    private fun loadOriginalUrl(savedInstanceState: Bundle?) {
        // restoreState returns null when nothing was restored. A non-null history means the saved
        // page comes back, so a fresh load is skipped.
        if (savedInstanceState != null && webView?.restoreState(savedInstanceState) != null) {
            return
        }
        info("执行加载$mOriginalUrl", LOG_TAG)
        webView?.loadUrl(mOriginalUrl)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // WebView history and the JS bridge state are both saved, to match the restore calls in
        // loadOriginalUrl and initWebView.
        webView?.saveState(outState)
        webCallApp?.onSaveInstanceState(outState)
    }

    /**
     * Push is stopped, the login flag is cleared, CloseMainEvent is posted and LoginActivity is
     * started with CLEAR_TOP before the host activity finishes.
     */
    fun reLogin() {
        PushUtil.stopPush(mContext)
        SPUtils.setPrefsIsAlreadyLogin(mContext, false)
        // 清除所有通知
        NotifyManager.getInstance().clearAllNotify()
        val intent = Intent(mContext, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        EventBus.getDefault().post(CloseMainEvent())
        startActivity(intent)
        mContext.finish()
    }

    private fun initWebView(savedInstanceState: Bundle?) {
        // The client cookie is synced for the start URL first, and any extra cookies passed in the
        // arguments are then added for the same URL.
        CustomUtils.synCookies(
            this.mOriginalUrl,
            ClientManager.getInstance().cookie
        )

        WebViewHelper.init(webView!!)

        val cookies = arguments?.getParcelable<Bundle>("cookies")
        if (cookies != null) {
            CustomUtils.addCookies(mOriginalUrl, cookies)
        }

        webCallApp = WebCallApp(this)
        // The name "android" is what the page calls as window.android, which tryAppCallWeb and
        // webTestCallEvent also use.
        webView!!.addJavascriptInterface(webCallApp!!, "android")
        webCallApp!!.onRestoreInstanceState(savedInstanceState)

        webView!!.webViewClient =
            BizWebViewClient(
                webView!!,
                this,
                this.mOriginalUrl
            ) {
                onError {
                    emptyLayout?.setErrorUI(ViewFactory.TYPE_FAIL)
                }

                // A page that finishes loading hides the overlay unless an error already showed
                // the fail view, so that error stays visible.
                onPageFinished {
                    if (emptyLayout?.isFailViewShowing() != true) {
                        emptyLayout?.setErrorUI(ViewFactory.TYPE_HIDE)
                    }
                }
            }

        // The chrome client is also kept in a field so that getFileUriFromCache can read its
        // uriMap and lastFileUri.
        webView!!.webChromeClient = BizWebChromeClient(this) {
            onPageFail {
                emptyLayout?.setErrorUI(ViewFactory.TYPE_FAIL)
            }
        }.also {
            webChromeClient = it
        }
    }

    private var isFirstLoad = true

    fun performChangeEntityEvent(entityInfo: EntityInfo) {
        viewModel.onHandChangeEntity(entityInfo)
    }

    fun performRefreshTokenEvent() {
        viewModel.refreshToken(this)
    }

    fun performSaveBarcodeEvent(url: String) {
        // The barcode is saved only after write-storage permission is granted.
        checkPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            viewModel.saveBarcode(url)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TokenRefreshEvent) {
        CustomUtils.synCookies(
            this.mOriginalUrl,
            ClientManager.getInstance().cookie
        )
        val cookies = arguments?.getParcelable<Bundle>("cookies")
        if (cookies != null) {
            CustomUtils.addCookies(mOriginalUrl, cookies)
        }

        webView?.reload()
    }

    fun refreshAccountInfo() {
        viewModel.refreshAccountInfo()
    }

    /**
     * The result comes back from the ViewModel through the callback.
     */
    fun quitEntity(block: (Boolean) -> Unit) {
        viewModel.quitEntity(block)
    }

    fun getRandomFactor(block: (String?) -> Unit) {
        viewModel.getRandomFactor(block)
    }
}
