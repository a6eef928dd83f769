/*
 * Runs a full-screen camera QR scanner and routes each decoded value according to a launch flag.
 * Some flags return the raw text to the caller; otherwise the text is tried as JSON with a code
 * field, and if that does not settle it, it is opened as an H5 page or shown on a result screen.
 * onCreate reads the flag and query extras, builds the scanner view around a centred bounding box
 * and wires the back, gallery and torch buttons. Camera results and gallery-picked images both end
 * in doScanResult. The overrides forward every lifecycle call to the scanner view, and onDestroy
 * also clears static state inside the scan SDK through reflection.
 */
package com.fenvonia.trucpal.module.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.huawei.hms.feature.DynamicModuleInitializer
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.BaseScanQrCode
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.scanlogin.ScanLoginActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.StatusBarUtil
import java.io.IOException
import java.util.Timer

class ScanQrCodeActivity : BaseActivity() {

    /**
     * Built in onCreate; the lifecycle overrides dereference it with !!, which holds because
     * onCreate always assigns it before onStart.
     */
    private var remoteView: RemoteView? = null
    //打开相机切换照明
    private var flushBtn: ImageView? = null
    private var frameLayout: FrameLayout? = null
    /**
     * Torch icons: index 0 is set after turning the light on, index 1 after turning it off.
     */
    private val img = intArrayOf(R.mipmap.flashlight_on, R.mipmap.flashlight_off)
    var mScreenWidth = 0
    var mScreenHeight = 0
    /**
     * Read from the EXTRA_FLAG extra; decides in doScanResult whether the value is returned to the
     * caller or opened here.
     */
    private var flag = FLAG_DEFAULT
    /**
     * Optional suffix from the "query" extra, appended to H5 URLs only in FLAG_TAB_ATOM_SCAN_PAY
     * mode.
     */
    private var query: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_defined
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_defined)
        val intent = intent
        flag = intent.getIntExtra(EXTRA_FLAG, FLAG_DEFAULT)
        query = intent.getStringExtra("query")
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        StatusBarUtil.setDarkMode(this)
        frameLayout = findViewById(R.id.rim)
        val density = resources.displayMetrics.density
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels

        // The frame is the screen width less 32 dp; e.g. 1080 px wide at density 3 gives 1080 - 96
        // = 984, so left = 540 - 492 = 48 and right = 1032.
        val SCAN_FRAME_SIZE = (mScreenWidth - 32 * density).toInt()
        val rect = Rect()
        rect.left = mScreenWidth / 2 - SCAN_FRAME_SIZE / 2
        rect.right = mScreenWidth / 2 + SCAN_FRAME_SIZE / 2
        // Vertically the box is the screen height less 240 dp, centred; e.g. 2340 px tall at
        // density 3 gives 1620, so top = 1170 - 810 = 360 and bottom = 1980.
        rect.top = mScreenHeight / 2 - (mScreenHeight - 240 * density).toInt() / 2
        rect.bottom = mScreenHeight / 2 + (mScreenHeight - 240 * density).toInt() / 2
        remoteView =
            RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build()
        flushBtn = findViewById(R.id.flush_btn)
        if (isSupportCameraLedFlash(packageManager)) {
            flushBtn?.visibility = View.VISIBLE
        } else {
            flushBtn?.visibility = View.GONE
        }

        remoteView?.setOnResultCallback { result ->
            if (result != null && result.size > 0 && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {
                doScanResult(result)
            }
        }
        // Hands the saved state to the scanner view so its lifecycle starts in step with the
        // activity, before it is attached to the layout.
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        frameLayout?.addView(remoteView, params)
        setBackOperation()
        setPictureScanOperation()
        setFlashOperation()

        initView()
    }

    private fun initView() {
        val view = findViewById<ImageView>(R.id.scan_area)
        // Keeps the width and grows the height from 0 to 1.5 times, pivoting at the top-left
        // corner, so the scan line sweeps downward every 2 seconds and restarts.
        val scaleAnimation = ScaleAnimation(1.0f, 1.0f, 0.0f, 1.5f)
        scaleAnimation.repeatCount = ScaleAnimation.INFINITE
        scaleAnimation.repeatMode = ScaleAnimation.RESTART
        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.duration = 2000L
        view.startAnimation(scaleAnimation)
    }

    /**
     * 扫码结果处理
     */
    private fun doScanResult(result: Array<HmsScan>) {
        val data: String
        try {
            val hmScan = result[0]
            //真实的数据
            val originalValue = hmScan.originalValue
            // The ETC and atom-ID flags return before the empty check, so the caller receives the
            // value under "qrCode" exactly as scanned.
            if (flag == FLAG_SCAN_MODE_ETC) {
                val intent = Intent()
                intent.putExtra("qrCode", originalValue)
                setResult(RESULT_OK, intent)
                finish()
                return
            }

            if (flag == FLAG_ATOM_ID) {
                val intent = Intent()
                intent.putExtra("qrCode", originalValue)
                setResult(RESULT_OK, intent)
                finish()
                return
            }

            if (TextUtils.isEmpty(originalValue)) {
                ToastUtils.show("扫码失败")
                return
            }

            // Transportation-license mode also returns the raw value, but only after the empty
            // check has passed.
            if (flag == FLAG_SCAN_MODE_TRANSPORTATION_LICENSE) {
                val intent = Intent()
                intent.putExtra("qrCode", originalValue)
                setResult(RESULT_OK, intent)
                finish()
                return
            }
            data = originalValue
        } catch (e: Exception) {
            // Any exception while reading the result leaves the activity open and shows nothing.
            return
        }

        var dataType: String?
        try {
            // A value that parses as BaseScanQrCode is routed by its code field; text that is not
            // JSON throws and falls through to plain handling.
            dataType = GsonUtils.fromJson(data, BaseScanQrCode::class.java).code
            if (TextUtils.isEmpty(dataType)) {
                // JSON with an empty code ends processing here: nothing is opened and the activity
                // stays open.
                return
            }
        } catch (e: Exception) {
            //不是约定的JSON格式，按普通内容处理
            dataType = null
        }
        if (dataType != null) {
            try {
                when (dataType) {
                    "qrcode_login" -> {
                        val gson =
                            object : TypeToken<BaseScanQrCode<String>>() {}.type
                        val scanQrCode = GsonUtils.fromJson<BaseScanQrCode<String>>(data, gson)
                        // For login codes the data field is the payload passed to the login
                        // screen.
                        ScanLoginActivity.show(this, scanQrCode.data)
                        finish()
                        return
                    }
                    "open_url" -> {
                        val gson =
                            object : TypeToken<BaseScanQrCode<String>>() {}.type
                        val scanQrCode = GsonUtils.fromJson<BaseScanQrCode<String>>(data, gson)
                        val targetUrl: String? = scanQrCode.data
                        // An open_url payload opens in the web view only when it starts with one
                        // of the app's H5 base URLs; any other URL is shown as plain text on the
                        // result screen.
                        if (targetUrl != null && isAppH5Url(targetUrl)) {
                            ImproveWebViewActivity.show(this, targetUrl)
                        } else {
                            ScanResultActivity.show(this, data)
                        }
                        finish()
                        return
                    }
                    else -> {
                        // Unknown codes show the whole JSON text, not just its data field.
                        ScanResultActivity.show(this, data)
                        finish()
                        return
                    }
                }
            } catch (e: Exception) {
                //处理失败时按普通内容处理
            }
        }

        // Reached for non-JSON content, or when a JSON route above threw before navigating.
        try {
            if (flag == FLAG_TAB_ATOM_SCAN_PAY) {
                handleAtomScanPay(data)
            } else {
                handleScanResult(data)

            }
        } catch (e: Exception) {
            //忽略跳转异常
        }
    }

    private fun isAppH5Url(url: String): Boolean {
        // The same four prefixes are checked inline in handleAtomScanPay.
        return url.startsWith(URL.BASE_URL_NV_H5) || url.startsWith(URL.BASE_URL_HHY)
                || url.startsWith(URL.BASE_URL_NV_H5_XM_LUCKY)
                || url.startsWith(URL.BASE_URL_NV_H5_XM_ETC)
    }

    private fun handleAtomScanPay(data: String) {
        //这里面可能是webUrl，可能是二维码，以H5相关地址开头的用网页打开
        //其他的不做任何处理，传递给下一个页面
        if (data.startsWith(URL.BASE_URL_NV_H5) || data.startsWith(URL.BASE_URL_HHY)
            || data.startsWith(URL.BASE_URL_NV_H5_XM_LUCKY)
            || data.startsWith(URL.BASE_URL_NV_H5_XM_ETC)
        ) {
            if (!TextUtils.isEmpty(query)) {
                // The query is concatenated with no separator, so it must carry its own, e.g. data
                // "…/pay" and query "?a=1" give "…/pay?a=1".
                val url = data + query
                ImproveWebViewActivity.show(this, url)
            } else {
                ImproveWebViewActivity.show(this, data)
            }
            finish()
        } else {
            ScanResultActivity.show(this, data)
            finish()
        }
    }

    private fun handleScanResult(data: String) {
        // The default mode accepts only the BASE_URL_NV_H5 prefix, unlike the four prefixes used
        // for scan-pay and open_url.
        if (data.startsWith(URL.BASE_URL_NV_H5)) {
            ImproveWebViewActivity.show(this, data)
            finish()
        } else {
            ScanResultActivity.show(this, data)
            finish()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val pickIntent = it.data!!
                    // Decodes the picked image in photo mode and sends it through the same
                    // non-empty filter and doScanResult path as camera results.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, pickIntent.data)
                    val result =
                        ScanUtil.decodeWithBitmap(applicationContext, bitmap, HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create())
                    if (result != null && result.size > 0 && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {
                        doScanResult(result)
                    }
                } catch (e: IOException) {
                    // Only IOException is caught and logged; a cancelled pick (a result code other
                    // than OK) is ignored.
                    wormLog(e)
                }
            }
        }

    private fun setPictureScanOperation() {
        val pictureBottom = findViewById<View>(R.id.img_btn)
        pictureBottom?.setOnClickListener {
            val pickIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // Restricts the picker to image MIME types within external media.
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            launcher.launch(pickIntent)
        }
    }

    private fun setFlashOperation() {
        flushBtn!!.setOnClickListener {
            // The light state is read before toggling, so the icon set afterwards reflects the new
            // state.
            if (remoteView!!.lightStatus) {
                remoteView!!.switchLight()
                flushBtn!!.setImageResource(img[1])
            } else {
                remoteView!!.switchLight()
                flushBtn!!.setImageResource(img[0])
            }
        }
    }

    private fun setBackOperation() {
        val backImg = findViewById<View>(R.id.back_img)
        backImg?.setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        remoteView!!.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView!!.onDestroy()
        // Drops the callback so no scan result reaches the activity after it is destroyed.
        remoteView!!.setOnResultCallback(null)
        DynamicModuleInitializer.initializeModule(null)
        HianalyticsLogProvider.getInstance().logBegin(applicationContext, null)
        //通过反射清空扫码SDK内部的静态引用，并停止计时器
        try {
            // The classes and field names are looked up by string; any that is missing raises one
            // of the exceptions logged below.
            val objf = Class.forName("com.huawei.hms.hmsscankit.f")
            val objc = Class.forName("com.huawei.hms.scankit.c")
            val fields = objf.getDeclaredField("b")
            val fieldStream = objf.getDeclaredField("a")
            val dgu = objc.getDeclaredField("c")

            //打开私有访问
            fieldStream.isAccessible = true
            dgu.isAccessible = true
            fields.isAccessible = true
            // These are static fields, so the object passed to set is ignored and null is written
            // to the class-level value.
            fields[objf] = null
            fieldStream[objf] = null
            dgu[objc] = null

            // 下面终止计时器
            val hianalyticsLogProvider =
                HianalyticsLogProvider::class.java
            // Field g of the analytics provider singleton holds a map; every Timer value in it is
            // cancelled and the map is then emptied.
            val bsub = hianalyticsLogProvider.getDeclaredField("g")
            bsub.isAccessible = true
            val map = bsub[HianalyticsLogProvider.getInstance()]
            if (map is MutableMap<*, *>) {
                for ((_, value) in map.entries) {
                    if (value is Timer) {
                        value.cancel()
                    }
                }
                map.clear()
            }

        } catch (e: ClassNotFoundException) {
            // A reflection failure is only logged, and the activity still finishes destroying
            // normally.
            wormLog(e)
        } catch (e: NoSuchFieldException) {
            wormLog(e)
        } catch (e: IllegalAccessException) {
            wormLog(e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart so the scanner view stops while the activity is not visible.
        remoteView!!.onStop()
    }

    companion object {
        const val FLAG_DEFAULT = 1
        const val EXTRA_FLAG = "flag"
        const val FLAG_TAB_ATOM_SCAN_PAY = 2
        const val FLAG_ATOM_ID = 3
        const val FLAG_SCAN_MODE_TRANSPORTATION_LICENSE = 4
        const val FLAG_SCAN_MODE_ETC = 5
        const val SCAN_RESULT = "scanResult"

        /**
         * 根据 PackageManager 判断当前设备是否支持闪光灯
         */
        fun isSupportCameraLedFlash(pm: PackageManager?): Boolean {
            // A null PackageManager or feature list yields false; otherwise any feature named
            // FEATURE_CAMERA_FLASH returns true at once.
            pm?.systemAvailableFeatures?.forEach { f ->
                if (f != null) {
                    if (PackageManager.FEATURE_CAMERA_FLASH == f.name) { //判断设备是否支持闪光灯
                        return true
                    }
                }
            }
            return false
        }
    }
}
