/*
 * Bridges a WebViewFragment's pages to the host screen: page file uploads, fullscreen custom
 * views, error-page titles and console output. An upload starts in openFileChooser or
 * onShowFileChooser, which store the page's callback and call showPickImage; that asks the
 * fragment for storage permissions and launches a system chooser through filePickLauncher, whose
 * result handleFilePickResult delivers and then clears. onShowCustomView saves the decor view's
 * systemUiVisibility, attaches the view fullscreen in landscape, and onHideCustomView undoes this
 * using the saved customView, customViewCallback and sysUiVisibility. The dsl block runs in init
 * after filePickLauncher is registered, so it can configure callbacks such as onPageFail.
 */
package com.fenvonia.trucpal.module.webview.kit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.v
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.LogUtil
import java.util.HashMap

class BizWebChromeClient(
    var webViewFragment: WebViewFragment,
    dsl: BizWebChromeClient.() -> Unit,
) : WebChromeClient() {
    val tag = "H5默认代理"
    /**
     * Non-null only while a fullscreen view is attached to the decor view; onShowCustomView reads
     * it to detect a repeat show request.
     */
    var customView: View? = null
    /**
     * Pending callback from the legacy chooser, cleared once a pick result has been delivered.
     */
    private var mFilePathCallback: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser; it receives a one-element array, or null on cancel.
     */
    private var mFilePathCallbacks: ValueCallback<Array<Uri>>? = null
    var customViewCallback: CustomViewCallback? = null
    /**
     * Decor systemUiVisibility captured before entering fullscreen, written back by
     * onHideCustomView.
     */
    var sysUiVisibility: Int = 0
    /**
     * Last picked Uri that had a last path segment.
     */
    var lastFileUri: Uri? = null
    /**
     * Picked Uris keyed by file name; a later pick with the same name replaces the earlier entry.
     */
    var uriMap: HashMap<String, Uri> = HashMap()
    /**
     * Invoked from onReceivedTitle when the title looks like an error page; set through the dsl or
     * the setter below.
     */
    var onPageFail: (() -> Unit)? = null

    fun onPageFail(onPageFail: (() -> Unit)?) {
        this.onPageFail = onPageFail
    }

    /**
     * 文件选择结果处理
     */
    private val filePickLauncher: ActivityResultLauncher<Intent> =
        webViewFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registration happens during construction, and the Activity Result API only allows it
            // before the fragment reaches STARTED, so this client must be created early in the
            // fragment's lifecycle.
            handleFilePickResult(this, it)
        }

    /**
     * The two blocks run independently, so whichever callback is pending gets the same single Uri.
     */
    private fun handleFilePickResult(client: BizWebChromeClient, result: ActivityResult) {

        val intent = result.data
        //上传图片
        if (client.mFilePathCallback != null) {
            // Stays null on cancel or when no Intent came back, and null is still delivered so the
            // page's callback always completes.
            var results: Uri? = null

            //一定要保证 result.getData（）返回的Intent不能为 null
            if (intent != null && result.resultCode == Activity.RESULT_OK) {
                results = intent.data
            }
            if (results == null) {
                client.mFilePathCallback?.onReceiveValue(null)
            } else {
                results.lastPathSegment?.let { path ->
                    val start = path.lastIndexOf("/")
                    // Example: lastPathSegment "primary/Pictures/a.jpg" has its last '/' at 16,
                    // giving "a.jpg"; with no '/', start is -1 and the whole segment is used.
                    val fileName = path.subSequence(start + 1, path.length).toString()
                    client.lastFileUri = results
                    client.uriMap.put(fileName, results)
                }
                client.mFilePathCallback?.onReceiveValue(results)
            }
        }
        //多图片上传
        if (client.mFilePathCallbacks != null) {
            var results: Uri? = null

            //一定要保证 result.getData（）返回的Intent不能为 null
            if (intent != null && result.resultCode == Activity.RESULT_OK) {
                results = intent.data
            }
            if (results == null) {
                client.mFilePathCallbacks?.onReceiveValue(null)
            } else {
                results.lastPathSegment?.let { path ->
                    val start = path.lastIndexOf("/")
                    val fileName = path.subSequence(start + 1, path.length).toString()
                    client.lastFileUri = results
                    client.uriMap.put(fileName, results)

                }
                // Only intent.data is read, so the array never holds more than one Uri.
                client.mFilePathCallbacks?.onReceiveValue(arrayOf(results))
            }
        }

        // Both are cleared after delivery so a later result never reaches an already-answered
        // callback.
        client.mFilePathCallback = null
        client.mFilePathCallbacks = null
    }

    init {
        // Runs after every property initializer above, so fields already have their defaults when
        // the block sets them.
        dsl(this)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        info("onReceivedTitle title=$title", tag)
        // Any of these substrings, including an "about:blank" title, is treated as a failed load.
        if (!TextUtils.isEmpty(title) && (title.contains("错误")
                    || title.contains("找不到网页")
                    || title.contains("网页无法打开")
                    || title.contains("about:blank"))
        ) {
            // 请求错误的业务
            onPageFail?.invoke()
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        v("onProgressChanged newProgress=$newProgress", tag)
        super.onProgressChanged(view, newProgress)
    }

    /**
     * Overrides the single-Uri chooser old WebViews call. This is the only place the single-Uri
     * callback is set.
     */
    override fun openFileChooser(
        filePathCallback: ValueCallback<Uri>?,
        acceptType: String?,
        capture: String?,
    ) {
        v("openFileChooser", tag)
        mFilePathCallback = filePathCallback
        showPickImage()
    }


    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        v("onShowFileChooser", tag)
        // Replaces any earlier pending callback; returning true tells WebView this client will
        // answer it.
        mFilePathCallbacks =
            filePathCallback
        showPickImage()
        return true
    }


    private fun showPickImage() {
        // The chooser launches only from the block passed to checkPermissions.
        webViewFragment.checkPermissions(
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Any MIME type is accepted; CATEGORY_OPENABLE limits results to content that can be
            // opened as a stream.
            val i = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
            filePickLauncher.launch(Intent.createChooser(i, "File Chooser"))
        }
    }


    /**
     * This and the following JS dialog hooks only log, then keep the default WebChromeClient
     * behavior.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        v("onJsAlert url:$url msg:$message result:$result", tag)
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        v("onJsConfirm url:$url msg:$message result:$result", tag)
        return super.onJsConfirm(view, url, message, result)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
    ): Boolean {
        v("onJsPrompt url:$url msg:$message result:$result dv:$defaultValue", tag)
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        v("onJsBeforeUnload url:$url msg:$message result:$result", tag)
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onJsTimeout(): Boolean {
        v("onJsTimeout", tag)
        return super.onJsTimeout()
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second show request while one is visible hides the current view and does not show the
        // new one.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        if (view != null) {
            view.setBackgroundColor(Color.WHITE)
            // Saved before the flags below overwrite it, so onHideCustomView can restore the
            // original state.
            sysUiVisibility = webViewFragment.mContext.window.decorView.systemUiVisibility
            customViewCallback = callback
            (webViewFragment.mContext.window.decorView as FrameLayout).addView(view, FrameLayout.LayoutParams(-1, -1))
            // 隐藏状态栏
            webViewFragment.mContext.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            // 切换横屏
            webViewFragment.mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Returns immediately when no custom view is attached, leaving the UI flags and orientation
     * unchanged.
     */
    override fun onHideCustomView() {
        (webViewFragment.mContext.window.decorView as FrameLayout).removeView(customView ?: return)
        customView = null
        webViewFragment.mContext.window.decorView.systemUiVisibility = sysUiVisibility
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        // Always switches to portrait rather than restoring the orientation in effect before
        // fullscreen.
        webViewFragment.mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            when (consoleMessage.messageLevel()) {
                // TIP and LOG both map to info; any other level is not logged.
                ConsoleMessage.MessageLevel.TIP, ConsoleMessage.MessageLevel.LOG -> {
                    LogUtil.i(
                        "chromium: [INFO:CONSOLE(${consoleMessage.lineNumber()})]",
                        "${consoleMessage.message()},source: ${consoleMessage.sourceId()}(${consoleMessage.lineNumber()})"
                    )
                }
                ConsoleMessage.MessageLevel.DEBUG -> {
                    LogUtil.d(
                        "chromium: [DEBUG:CONSOLE(${consoleMessage.lineNumber()})]",
                        "${consoleMessage.message()},source: ${consoleMessage.sourceId()}(${consoleMessage.lineNumber()})"
                    )
                }
                ConsoleMessage.MessageLevel.WARNING -> {
                    LogUtil.w(
                        "chromium: [WARNING:CONSOLE(${consoleMessage.lineNumber()})]",
                        "${consoleMessage.message()},source: ${consoleMessage.sourceId()}(${consoleMessage.lineNumber()})"
                    )
                }
                ConsoleMessage.MessageLevel.ERROR -> {
                    LogUtil.e(
                        "chromium: [ERROR:CONSOLE(${consoleMessage.lineNumber()})]",
                        "${consoleMessage.message()},source: ${consoleMessage.sourceId()}(${consoleMessage.lineNumber()})"
                    )
                }
                else -> {

                }
            }
        }
        // The super result is returned, so the message is not marked as handled here.
        return super.onConsoleMessage(consoleMessage)
    }
}
