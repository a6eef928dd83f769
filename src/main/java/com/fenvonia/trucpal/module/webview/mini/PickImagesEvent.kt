/*
 * Handles the web page's request for images, from the camera or from an album picker, and hands
 * the resulting file paths to the fragment's upload step. handleEvent stores the classify tag and
 * compression flag, then doCamera or doPhoto asks for permissions before launching one of two
 * result launchers created with the object. Both launchers pass only non-empty path lists to
 * performOSSUploadEvent, together with the stored tag and flag. The camera file name, tag and flag
 * are saved to and restored from instance state, so a result arriving after the fragment is
 * recreated still finds them.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.fenvonia.trucpal.entity.PickImagesEntity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.MatisseContract
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.CameraUtil
import com.zhihu.matisse.internal.utils.PathUtils
import java.io.File

class PickImagesEvent(fragment: WebViewFragment) : EntityEvent<PickImagesEntity>(fragment) {

    /**
     * These are the fields the launcher callbacks read, and a camera or album result can come back
     * after the fragment has been rebuilt.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("classify", classify)
        outState.putString("mCamImageName", mCamImageName)
        outState.putBoolean("needCompress", needCompress)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A null bundle or a missing key falls back to the same defaults as the field
        // declarations.
        classify = savedInstanceState?.getString("classify") ?: ""
        mCamImageName = savedInstanceState?.getString("mCamImageName") ?: ""
        needCompress = savedInstanceState?.getBoolean("needCompress") ?: false
    }

    /**
     * Registered in a property initializer so that it happens while the event object is being
     * built; AndroidX only accepts registration before the fragment is started.
     */
    private val selectImgLauncher = fragment.registerForActivityResult(MatisseContract()) { list ->
        if (!list.isNullOrEmpty()) {
            // A null or empty list, as after cancelling the picker, uploads nothing.
            webFragment?.performOSSUploadEvent(list, classify, needCompress)
        }
    }

    private var needCompress: Boolean = false

    private var classify: String = ""

    override fun handleEvent(data: PickImagesEntity?) {
        data ?: return

        this.classify = data.classify ?: ""

        // Out-of-range counts are clamped: -3 becomes 1, 12 becomes 9, and 0 is passed through
        // unchanged.
        val uploadMaxCount = if (data.maxCount < 0) 1 else if (data.maxCount > 9) 9 else data.maxCount

        // Any value other than "0", including null, turns compression on.
        needCompress = !(data.compress == "0")

        // Any action other than "camera" or "album", including null, shows a dialog that offers
        // both choices.
        when (data.action) {
            "camera" -> doCamera()
            "album" -> doPhoto(uploadMaxCount, data.maxSize)
            else -> {
                val fragment = CustomSelectImgDialogFragment.newInstance(false) {
                    onCamera { doCamera() }
                    onPhoto { doPhoto(uploadMaxCount, data.maxSize) }
                }
                fragment.show(webFragment!!.childFragmentManager, "CustomSelectImgDialogFragment")
            }
        }
    }

    /**
     * The input is the file Uri the camera writes to; the returned intent is ignored, and the path
     * is rebuilt from mCamImageName.
     */
    private val openCameraLauncher = fragment.registerForActivityResult(object : ActivityResultContract<Uri, ArrayList<String>>() {
        override fun createIntent(context: Context, input: Uri): Intent {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
            // From Android 7.0 the input is a FileProvider content Uri, so the camera app needs an
            // explicit read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //兼容7.0
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String> {
            val list = ArrayList<String>()
            // A cancelled capture, or an empty name left by a failed doCamera, yields an empty
            // list, so nothing is uploaded.
            if (resultCode == Activity.RESULT_OK && mCamImageName.isNotEmpty()) {
                try {
                    val uri = Uri.fromFile(File(CameraUtil.getCameraPath() + mCamImageName))
                    val path = PathUtils.getPath(application, uri)
                    if (!path.isNullOrEmpty()) {
                        list.add(path)
                    }
                } catch (e: Exception) {
                    // On failure the list stays empty and only the toast tells the user.
                    e.printStackTrace()
                    showToast("照片获取失败，请重试")
                }
            }
            return list
        }
    }) { list ->
        if (list.isNotEmpty()) {
            webFragment?.performOSSUploadEvent(list, classify, needCompress)
        }
    }

    private var mCamImageName = ""

    internal fun doCamera() {
        webFragment?.checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // Cleared first, so a run that stops early leaves no stale name for parseResult to
            // pick up.
            mCamImageName = ""
            var path: String = ""
            if (CameraUtil.hasSDCard()) {
                path = CameraUtil.getCameraPath()
                val file = File(path)
                if (!file.exists()) file.mkdirs()
            }
            // Without an SD card the path stays empty and the camera is never launched.
            if (TextUtils.isEmpty(path)) {
                showToast("无法保存照片，请检查SD卡是否挂载")
                return@checkPermissions
            }
            mCamImageName = CameraUtil.getSaveImageFullName()
            var uri: Uri? = null
            val out = File(path, mCamImageName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0拍照 获取URI方式
                // The authority string must match a FileProvider declared in the app manifest, or
                // getUriForFile throws.
                uri = FileProvider.getUriForFile(application, "com.fenvonia.trucpal.provider", out)
            } else {
                uri = Uri.fromFile(out)
            }
            openCameraLauncher.launch(uri)
        }
    }

    internal fun doPhoto(uploadMaxCount: Int, maxSize: Int) {
        // The count and maxSize pair becomes the input of MatisseContract.
        webFragment?.checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectImgLauncher.launch(uploadMaxCount to maxSize)
        }
    }
}
