package com.fenvonia.trucpal

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.FeatureInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.WebCallApp
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * Pictures a test hands the app in place of the camera and the album, and the app's start to the
 * main screen for a signed-in user.
 */
object Pictures {

    /** The signed-in user's main screen, opened as the launcher does (the splash routes there). */
    fun mainScreen(app: Application, standIn: StandIn, mobile: String): MainActivity {
        standIn.signedIn(mobile)
        // the phone lists its camera and flash among its features, as a phone does (Robolectric's lists none)
        listOf(PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FLASH).forEach {
            shadowOf(app.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = it })
        }
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        settle(3000) { welcome.isFinishing }
        val next = next(app)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { settle(1500) }
    }

    /** A picture of a QR code carrying [text] (or, with null, a plain grey picture), as a file. */
    fun file(app: Application, text: String?, name: String = "pic${System.nanoTime()}.jpg", size: Int = 480): File {
        val bitmap = if (text == null) Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        else ScanUtil.buildBitmap(text, HmsScan.ALL_SCAN_TYPE, size, size, HmsBuildBitmapOption.Creator().setBitmapMargin(4).create())
        val file = File(app.cacheDir, name)
        file.outputStream().use { bitmap.compress(if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /** Answers the picker or camera the screen started last for [action]: the result code, and the picture's uri. */
    fun answer(activity: BaseActivity, uri: Uri?, action: String, resultCode: Int = Activity.RESULT_OK): Intent {
        var started = shadowOf(activity).nextStartedActivityForResult
        while (started != null && started.intent.action != action) started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started!!.intent, resultCode, uri?.let { Intent().setData(it) })
        return started.intent
    }

    /** The next screen of the app's own that was started (pickers, cameras and permission requests passed over). */
    fun next(app: Application): Intent? {
        var started = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.packageName != app.packageName) started = shadowOf(app).nextStartedActivity
        return started
    }

    /** A page of the app's H5 site, opened in the main screen as the app opens pages. */
    fun page(main: MainActivity, path: String): WebViewFragment {
        ImproveWebViewActivity.show(main, URL.BASE_URL_NV_H5 + path)
        settle(500)
        return main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().last()
    }

    /** The page calls the app through its bridge, window.android.webCallApp(json). */
    fun WebViewFragment.call(json: String) =
        (shadowOf(webView).getJavascriptInterface("android") as WebCallApp).webCallApp(json)

    /** In the camera / album / scan sheet the page opened, the user taps [id]. */
    fun WebViewFragment.choose(id: Int) {
        settle(2000) { childFragmentManager.findFragmentByTag("CustomSelectImgDialogFragment") != null }
        val sheet = childFragmentManager.findFragmentByTag("CustomSelectImgDialogFragment") as CustomSelectImgDialogFragment
        sheet.dialog!!.findViewById<View>(id).performClick()
        settle(300)
    }

    /** The app's answer to the page, appCallWeb('json'), once one mentions [key] (and not [not]); its json. */
    fun WebViewFragment.reply(key: String, millis: Long = 10000, not: String? = null): String? {
        val answered = { url: String? -> url != null && url.contains(key) && (not == null || !url.contains(not)) }
        settle(millis) { answered(shadowOf(webView).lastLoadedUrl) }
        val url = shadowOf(webView).lastLoadedUrl
        return if (answered(url)) url!!.substringAfter("appCallWeb('").substringBeforeLast("')").replace(Regex("""\\(.)"""), "$1") else null
    }
}

/**
 * The album's pictures as MediaStore decodes them: Robolectric's ImageDecoder reads no file descriptor
 * (it gives a blank 100 px image), so the picture is decoded from its file.
 */
@Implements(MediaStore.Images.Media::class)
class ShadowAlbumImages {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(cr: ContentResolver, url: Uri): Bitmap = BitmapFactory.decodeFile(url.path)
    }
}
