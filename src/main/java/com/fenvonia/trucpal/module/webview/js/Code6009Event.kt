/*
 * Lets the web page pick an image by camera or album and hands the resulting file path to the
 * fragment's upload, along with a compress flag. handleEvent records the flag and shows a choice
 * dialog. The camera branch prepares a cache file and launches the camera with its URI, while the
 * album branch launches the album contract. Both result callbacks show a toast on an empty path
 * and otherwise call performFileUploadEvent. mCamImageName and needCompress link each launch to
 * its later result, and both are saved and restored with instance state.
 */
package com.fenvonia.trucpal.module.webview.js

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
import com.fenvonia.trucpal.entity.Code6009Entity
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.SelectImgToOcrContract
import com.fenvonia.trucpal.utils.CameraUtil
import com.zhihu.matisse.internal.utils.PathUtils
import java.io.File

class Code6009Event(fragment: WebViewFragment) : EntityEvent<Code6009Entity>(fragment) {

    /**
     * Set before the camera launches and read back in parseResult to rebuild the photo path. It is
     * cleared at the start of each attempt, so a failed setup leaves it empty and parseResult
     * returns null.
     */
    var mCamImageName: String = ""
    /**
     * True only when isCompress is exactly "1"; any other value, including null, gives false.
     */
    private var needCompress = false

    /**
     * Registered in a property initializer so registration happens while the event is constructed.
     * If there is no fragment at that point, the launcher is null and later launches are silently
     * skipped.
     */
    private val albumOcrLauncher: ActivityResultLauncher<String>? = getWebFragment()?.registerForActivityResult(SelectImgToOcrContract()) {
        if (it.isNullOrEmpty()) {
            showToast("图片选择失败,请重新选择")
        } else {
            getWebFragment()?.performFileUploadEvent(it, needCompress)
        }
    }

    /**
     * Contract input is the URI the camera writes to; the output is that file's resolved path.
     */
    private val openCameraLauncher: ActivityResultLauncher<Uri>? = getWebFragment()?.registerForActivityResult(object : ActivityResultContract<Uri, String?>() {
        override fun createIntent(context: Context, input: Uri): Intent {
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, input)
                .apply {
                    // From Android N on, the URI comes from FileProvider, so the camera app needs
                    // a read grant on it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
        }

        // The returned intent is ignored. The path is rebuilt from the camera directory plus the
        // stored file name.
        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            if (resultCode != Activity.RESULT_OK) return null
            if (TextUtils.isEmpty(mCamImageName)) return null
            return try {
                val uri = Uri.fromFile(File(CameraUtil.getCameraPath() + mCamImageName))
                PathUtils.getPath(getWebFragment()?.requireContext(), uri)
            } catch (e: Exception) {
                // Any resolution failure yields null, which the callback reports with a toast.
                null
            }
        }
    }) {
        if (it.isNullOrEmpty()) {
            showToast("图片选择失败,请重新选择")
        } else {
            getWebFragment()?.performFileUploadEvent(it, needCompress)
        }
    }

    override fun handleEvent(data: Code6009Entity?) {
        if (data == null) return
        needCompress = data.isCompress == "1"
        CustomSelectImgDialogFragment.newInstance(false) {
            onCamera {
                getWebFragment()?.checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    mCamImageName = ""
                    var filePath = ""
                    // 判断sd是否挂载
                    if (CameraUtil.hasSDCard()) {
                        // 定义拍照保存的路径，作为图片的缓存路径
                        filePath = CameraUtil.getCameraPath()
                        // 创建文件夹
                        File(filePath).also { file ->
                            if (!file.exists()) {
                                file.mkdirs()
                            }
                        }
                    }
                    // filePath stays empty when CameraUtil reports no SD card.
                    if (TextUtils.isEmpty(filePath)) {
                        showToast("无法保存照片，请检查SD卡是否挂载")
                        return@checkPermissions
                    }
                    // 图片缓存文件名
                    mCamImageName = CameraUtil.getSaveImageFullName()
                    val out = File(filePath, mCamImageName)
                    // 将图片缓存路径转换为URI地址
                    val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // getUriForFile needs this authority to match a declared FileProvider that
                        // covers the camera directory.
                        FileProvider.getUriForFile(getWebFragment()!!.requireActivity(), "com.fenvonia.trucpal.provider", out)
                    } else {
                        Uri.fromFile(out)
                    }
                    // 拍照获取图片
                    openCameraLauncher?.launch(fileUri)
                }
            }
            onPhoto {
                getWebFragment()?.checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    albumOcrLauncher?.launch("")
                }
            }
        }.show(getWebFragment()!!.childFragmentManager, "CustomSelectImgDialogFragment")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept so a photo result that arrives after recreation can still be resolved and uploaded
        // with the right flag.
        outState.putString("mCamImageName", mCamImageName)
        outState.putBoolean("needCompress", needCompress)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A null bundle falls back to an empty name and no compression.
        mCamImageName = savedInstanceState?.getString("mCamImageName") ?: ""
        needCompress = savedInstanceState?.getBoolean("needCompress") ?: false
    }

}
