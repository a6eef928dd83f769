/*
 * Shows a full-screen camera scanner, or decodes a picked gallery image, and routes the first
 * decoded string by the mode flag passed through start. onViewCreated computes the scan rectangle,
 * builds a scan-kit RemoteView wired to doScanResult and adds it to the rim container; every later
 * lifecycle callback is forwarded to that view. doScanResult hands raw codes to the static
 * observer in the ID, licence and ETC modes. Other modes parse JSON with a code field, falling
 * back to URL prefix checks and then to weatherJumpScanResultOrMiniApp. The observer lives in the
 * companion, so all instances share it until onDestroyView clears it.
 */
package com.fenvonia.trucpal.module.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.huawei.hms.feature.DynamicModuleInitializer
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentScanQrCodeBinding
import com.fenvonia.trucpal.entity.BaseScanQrCode
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.scanlogin.ScanLoginActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.UriParser
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.StatusBarUtil
import java.io.IOException
import java.util.Timer

class ScanQrCodeFragment : MVVMFragment<FragmentScanQrCodeBinding, ScanViewModel>() {
    companion object {
        const val EXTRA_FLAG = "flag"
        const val FLAG_DEFAULT = 1
        const val FLAG_TAB_ATOM_SCAN_PAY = 2
        const val FLAG_ATOM_ID = 3
        const val FLAG_SCAN_MODE_TRANSPORTATION_LICENSE = 4
        const val FLAG_SCAN_MODE_ETC = 5
        const val SCAN_RESULT = "scanResult"

        /**
         * Stores the callback in the shared companion field before the fragment exists, so a later
         * start call replaces the observer of any instance still showing.
         */
        fun start(
            flag: Int = FLAG_DEFAULT,
            query: String? = null,
            ob: ((Bundle) -> Unit)? = null
        ): ScanQrCodeFragment {
            observer = ob
            return ScanQrCodeFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_FLAG, flag)
                    putString("query", query)
                }
            }
        }

        /**
         * Read only in the raw-code modes of doScanResult and reset to null in onDestroyView.
         */
        var observer: ((Bundle) -> Unit)? = null

        /**
         * Accepts a URL only when both scheme and host equal those of one of the four base URLs,
         * ignoring letter case; port, path and query are not compared, and a null, empty or
         * host-less string returns false.
         */
        fun isAllowedWebUrl(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val uri = Uri.parse(url)
            val host = uri.host ?: return false
            return listOf(
                URL.BASE_URL_NV_H5, URL.BASE_URL_HHY,
                URL.BASE_URL_NV_H5_XM_LUCKY, URL.BASE_URL_NV_H5_XM_ETC
            ).any {
                val base = Uri.parse(it)
                uri.scheme.equals(base.scheme, true) && host.equals(base.host, true)
            }
        }
    }

    override val viewModel: ScanViewModel by lazy {
        val model = ViewModelProvider(mContext).get(ScanViewModel::class.java)
        model.setLifecycleOwner(mContext)
        model
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_qr_code
    }

    var mScreenWidth = 0
    var mScreenHeight = 0
    private var query: String? = null
    private var remoteView: RemoteView? = null
    /**
     * Index 0 is shown after turning the light on and index 1 after turning it off, matching the
     * branches in setFlashOperation.
     */
    private val img = intArrayOf(R.mipmap.flashlight_on, R.mipmap.flashlight_off)
    /**
     * Decides the routing branch in doScanResult; it falls back to FLAG_DEFAULT when arguments are
     * missing.
     */
    private var flag = FLAG_DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flag = arguments?.getInt(EXTRA_FLAG, FLAG_DEFAULT) ?: FLAG_DEFAULT
        query = arguments?.getString("query")
        StatusBarUtil.setDarkMode(mContext)

        val density = resources.displayMetrics.density
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        // 根据屏幕像素密度转换，也可以自定义扫描框大小。
        var scanFrameWidth = (mScreenWidth - 32 * density).toInt()
        var scanFrameHeight = (mScreenHeight - 240 * density).toInt()

        // 初始化矩形框，setLeft/setRight/setTop/setBottom为扫描框相对于屏幕左边的位置，可以自定义扫描框位置。
        val rect = Rect()
        // Centres the frame using integer halves; with the numbers above the rectangle is left 48,
        // right 1032, top 360, bottom 1980, and an odd frame size loses one pixel.
        rect.left = mScreenWidth / 2 - scanFrameWidth / 2
        rect.right = mScreenWidth / 2 + scanFrameWidth / 2
        rect.top = mScreenHeight / 2 - scanFrameHeight / 2
        rect.bottom = mScreenHeight / 2 + scanFrameHeight / 2

        // 初始化RemoteView。
        remoteView = RemoteView.Builder().setContext(mContext).setBoundingBox(rect)
            .setFormat(HmsScan.ALL_SCAN_TYPE).build()

        val scanBtn = viewDataBinding.flushBtn
        // The flash button is hidden when the device reports no camera flash, so
        // setFlashOperation's listener is only reachable on devices that have one.
        if (!isSupportCameraLedFlash(mContext.packageManager)) {
            scanBtn.visibility = View.GONE
        } else {
            scanBtn.visibility = View.VISIBLE
        }

        // 为RemoteView设置回调。
        remoteView?.setOnResultCallback {
            // Only the first code of a callback is used; a null array, empty array or empty value
            // is ignored and scanning continues.
            val result = it?.getOrNull(0)?.originalValue
            if (!result.isNullOrEmpty()) {
                doScanResult(result)
            }
        }

        // 通过onCreate()生命周期回调绑定RemoteView到布局中。
        remoteView?.onCreate(savedInstanceState)
        // Fills the rim container so the camera preview covers the whole screen while recognition
        // is limited to the rectangle set above.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        viewDataBinding.rim.addView(remoteView, params)

        // These run after the view is added because they attach listeners to binding views and the
        // flash listener relies on remoteView being set.
        setBackOperation()
        setPictureScanOperation()
        setFlashOperation()
        initView()
    }

    private fun initView() {
        // Keeps the width and stretches the height from 0 to 1.5 times, pivoting at the top-left
        // by default, so the scan area grows downward and restarts every 2000 ms.
        val animation = ScaleAnimation(
            1.0f, 1.0f,
            0.0f, 1.5f,
        )
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        animation.interpolator = LinearInterpolator()
        animation.duration = 2000
        viewDataBinding.scanArea.startAnimation(animation)
    }

    /**
     * Camera and gallery results both arrive here; the empty check only matters for direct
     * callers, since both paths already skip empty values.
     */
    private fun doScanResult(qrCode: String) {
        if (qrCode.isEmpty()) {
            toast(this, "扫码失败")
            return
        }
        info(qrCode,"扫码结果")
        when (flag) {
            // In these modes the code is not interpreted; it is passed under the key qrCode to the
            // observer, which may be null, and the screen closes.
            FLAG_SCAN_MODE_TRANSPORTATION_LICENSE, FLAG_SCAN_MODE_ETC, FLAG_ATOM_ID -> {
                val bundle = Bundle()
                bundle.putString("qrCode", qrCode)
                observer?.invoke(bundle)
                back()
            }

            else -> {
                try {
                    val baseScanQrCode = GsonUtils.fromJson(
                        qrCode, BaseScanQrCode::class.java
                    )
                    val code = baseScanQrCode.code
                    // A JSON object without a code does nothing, leaving the scanner open.
                    if (!TextUtils.isEmpty(code)) {
                        if (code == "qrcode_login") {
                            val json: BaseScanQrCode<String> = GsonUtils.fromJson(
                                qrCode,
                                object : TypeToken<BaseScanQrCode<String>?>() {}.type
                            )
                            ScanLoginActivity.show(mContext, json.data)
                            back()
                        } else if (code == "open_url") {
                            val json: BaseScanQrCode<String> = GsonUtils.fromJson(
                                qrCode, object : TypeToken<BaseScanQrCode<String>?>() {}.type
                            )
                            // The host check keeps the in-app web view to the known bases; any
                            // other URL goes to the generic routing, which may still open a mini
                            // app.
                            if (isAllowedWebUrl(json.data)) {
                                ImproveWebViewActivity.show(mContext, json.data)
                                finishSelf()
                            } else {
                                weatherJumpScanResultOrMiniApp(qrCode)
                            }
                        } else {
                            weatherJumpScanResultOrMiniApp(qrCode)
                        }
                    }
                } catch (e: Exception) { //捕获所有的异常,有些内容不是json，直接就是url或者普通文本
                    // Plain text and URLs reach this branch because the JSON parse throws; the
                    // scan-pay tab accepts four base URLs while other modes accept only one.
                    if (flag == FLAG_TAB_ATOM_SCAN_PAY) {
                        handleAtomScanPay(qrCode)
                    } else {
                        handleScanResult(qrCode)
                    }
                }
            }
        }
    }

    // 处理扫码结果跳转
    private fun weatherJumpScanResultOrMiniApp(path: String) {
        val uri = Uri.parse(path)
        // Both checks are needed: the prefix fixes the scheme and host, and the path test rejects
        // longer paths that merely start with the same text.
        if (path.startsWith("trucpal://microapp/startapp") && "/startapp" == uri.path) {
            // An absent or empty appid skips the mini app attempt; page and args come from
            // UriParser rather than the Uri query getters.
            uri.getQueryParameter("appid")?.takeIf { it.isNotEmpty() }?.run {
                val map = UriParser.parse(path)
                // A false return, for example an unknown app, falls through to the generic result
                // screen below.
                if (ImproveWebViewActivity.showMiniApp(
                        mContext,
                        this,
                        map["page"],
                        map["args"],
                        map["args"]
                    )
                ) {
                    finishSelf()
                    return
                }
            }
        }
        // Every string that matched no earlier route ends here, including URLs outside the allowed
        // bases.
        ScanResultActivity.show(mContext, path)
        back()
    }

    private fun handleAtomScanPay(result: String) {
        // 处理扫码到 H5 页面
        if (result.startsWith(URL.BASE_URL_NV_H5) || result.startsWith(URL.BASE_URL_HHY)
            || result.startsWith(URL.BASE_URL_NV_H5_XM_LUCKY) || result.startsWith(URL.BASE_URL_NV_H5_XM_ETC)
        ) {
            // The query is appended with no separator, so it must carry its own leading character;
            // a result ending in /pay with query ?a=1 becomes /pay?a=1.
            if (TextUtils.isEmpty(query)) {
                ImproveWebViewActivity.show(mContext, result)
            } else {
                ImproveWebViewActivity.show(mContext, "$result$query")
            }
            finishSelf()
        } else {
            weatherJumpScanResultOrMiniApp(result)
        }
    }

    private fun handleScanResult(result: String) {
        // 处理扫码到 H5 页面
        if (result.startsWith(URL.BASE_URL_NV_H5)) {
            ImproveWebViewActivity.show(mContext, result)
            finishSelf()
        } else {
            weatherJumpScanResultOrMiniApp(result)
        }
    }

    private fun setPictureScanOperation() {
        viewDataBinding.imgBtn.setOnClickListener {
            // Picks one image from shared external storage; the result returns through launcher.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            launcher.launch(intent)
        }
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val bitmap: Bitmap?
                try {
                    // Any failure other than IOException while loading or decoding, such as an
                    // empty result intent, is not caught here.
                    bitmap = MediaStore.Images.Media.getBitmap(
                        mContext.contentResolver, result.data!!.data
                    )
                    val options =
                        HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                    val hmsScans =
                        ScanUtil.decodeWithBitmap(mContext.applicationContext, bitmap, options)
                    // Photo mode decoding on the whole bitmap; only the first code is routed, and
                    // when none is found nothing happens.
                    val result = hmsScans?.getOrNull(0)?.originalValue
                    if (!result.isNullOrEmpty()) {
                        doScanResult(result)
                    }
                } catch (e: IOException) {
                    e.wormLog()
                }
            }
        }

    private fun setFlashOperation() {
        viewDataBinding.flushBtn.setOnClickListener {
            // lightStatus is read before toggling, so a true value means the light was on and is
            // now being switched off.
            if (remoteView!!.lightStatus) {
                remoteView!!.switchLight()
                viewDataBinding.flushBtn.setImageResource(img[1])
            } else {
                remoteView!!.switchLight()
                viewDataBinding.flushBtn.setImageResource(img[0])
            }
        }
    }

    private fun setBackOperation() {
        // Uses the host's back handling rather than closing this fragment directly.
        viewDataBinding.backImg.setOnClickListener { mContext.onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // RemoteView needs each lifecycle call forwarded, in the same order as the fragment, so
        // the camera opens, pauses and stops with the screen.
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
        // The page name must match the one in onPause so the analytics start and end pair up.
        MobclickAgent.onPageStart("扫码")
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
        MobclickAgent.onPageEnd("扫码")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 停止分析并释放资源。
        remoteView?.onDestroy()
        // Detaching the callback stops late results from calling doScanResult after the view is
        // gone.
        remoteView?.setOnResultCallback(null)

        // 内存泄漏处理
        DynamicModuleInitializer.initializeModule(null)
        // 清理HianalyticsSDK
        HianalyticsLogProvider.getInstance().logBegin(mContext.applicationContext, null)
        // Sets the named static fields of scan kit classes to null by reflection; a missing class
        // or field is logged and skips every later step in this block, including the timer
        // cleanup.
        try {
            val invksClz = Class.forName("com.huawei.hms.hmsscankit.f")
            val optionsClz = Class.forName("com.huawei.hms.scankit.c")
            val mfileMapField = invksClz.getDeclaredField("b")
            val fileMapField = invksClz.getDeclaredField("a")
            val fre = optionsClz.getDeclaredField("c")
            fileMapField.isAccessible = true
            fre.isAccessible = true
            mfileMapField.isAccessible = true
            mfileMapField[invksClz] = null
            fileMapField[invksClz] = null
            fre[optionsClz] = null
            //清理连接线程
            val timerListField = HianalyticsLogProvider::class.java.getDeclaredField("g")
            timerListField.isAccessible = true
            // The provider holds a map whose values may be Timer objects; each one is cancelled
            // before the map is emptied so no timer thread stays alive.
            val o = timerListField[HianalyticsLogProvider.getInstance()]
            if (o is MutableMap<*, *>) {
                o.forEach { (_, timer) ->
                    if (timer is Timer) {
                        timer.cancel()
                    }
                }
                o.clear()
            }
        } catch (e: ClassNotFoundException) {
            e.wormLog()
        } catch (e: NoSuchFieldException) {
            e.wormLog()
        } catch (e: IllegalAccessException) {
            e.wormLog()
        }
        // Clears the shared callback so a destroyed screen's observer is not invoked by a later
        // instance that did not set its own.
        observer = null
    }

    private fun isSupportCameraLedFlash(pm: PackageManager?): Boolean {
        if (pm != null) {
            // Scans every declared system feature for the flash name; a null package manager or no
            // match returns false.
            val features = pm.systemAvailableFeatures
            for (f in features) {
                if (f != null && PackageManager.FEATURE_CAMERA_FLASH == f.name) {
                    return true
                }
            }
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        // Called before the view is destroyed; onDestroyView then releases the RemoteView.
        remoteView!!.onStop()
    }

    override fun onDataBinding(){
        viewDataBinding.let {
            // Exposes the fragment to the layout as its host variable for binding expressions.
            it.host = this
        }
    }
}
