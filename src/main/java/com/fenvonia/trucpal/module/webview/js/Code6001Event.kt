/*
 * Lets the web page request images for upload: handleEvent stores the request's category and
 * compression flag, clamps the image count and shows a picker dialog for camera, gallery or QR
 * scan. Each choice checks permissions through the web fragment, then starts one of three
 * launchers whose callbacks pass any non-empty path list to performOSSUploadEvent with the stored
 * fields. Results arrive later, possibly after recreation, so classify, needCompress and the
 * camera file name are saved to and restored from the instance-state Bundle.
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

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider

import com.fenvonia.trucpal.entity.WA_UploadImgEntity
import com.fenvonia.trucpal.ext.getApplication
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.MatisseContract
import com.fenvonia.trucpal.module.webview.contracts.WebScreenshotContract
import com.fenvonia.trucpal.utils.CameraUtil
import com.zhihu.matisse.internal.utils.PathUtils

import java.io.File

class Code6001Event(fragment: WebViewFragment): EntityEvent<WA_UploadImgEntity>(fragment) {

    /**
     * Upload category from the latest request; the launcher callbacks read it when results come
     * back, since it is not passed with the launch.
     */
    private var classify = ""
    private var needCompress = false
    /**
     * 拍照图片名称
     */
    var mCamImageName = ""

    /**
     * Registered while the object is constructed, because AndroidX only allows result registration
     * before the fragment is started; takes a scanned code string and yields a list of paths.
     */
    private val transportationLicenseLauncher = getWebFragment()?.registerForActivityResult(WebScreenshotContract()) {
        if (it.isNotEmpty()) {
            getWebFragment()?.performOSSUploadEvent(it, classify, needCompress)
        }
    }

    private val selectImgLauncher = getWebFragment()?.registerForActivityResult(MatisseContract()) {
        if (!it.isNullOrEmpty()) {
            getWebFragment()?.performOSSUploadEvent(it, classify, needCompress)
        }
    }

    /**
     * The Uri input is where the camera app writes the photo; the result list is rebuilt from
     * mCamImageName rather than read from the returned Intent.
     */
    private val openCameraLauncher = getWebFragment()?.registerForActivityResult(object: ActivityResultContract<Uri, ArrayList<String>>() {
        override fun createIntent(context: Context, input: Uri): Intent {
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, input)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //对目标应用临时授权该Uri所代表的文件
                        //上面俩行代码的目的就是用于将包含路径的uri赋予拍照后的存储的地址
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
        }

        // Returns an empty list on cancel, when no file name was recorded, or when resolving the
        // path fails or yields nothing, so the callback below skips the upload.
        override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String> {
            val list = arrayListOf<String>()
            if (resultCode == Activity.RESULT_OK
                && !TextUtils.isEmpty(mCamImageName)) {
                try {
                    val uri = Uri.fromFile(File(CameraUtil.getCameraPath() + mCamImageName))
                    val path = PathUtils.getPath(getApplication(), uri)
                    if (!TextUtils.isEmpty(path)) {
                        list.add(path!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("照片获取失败，请重试")
                }
            }
            return list
        }
    }) {
        if (it.isNotEmpty()) {
            getWebFragment()?.performOSSUploadEvent(it, classify, needCompress)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString("classify", classify)
            putString("mCamImageName", mCamImageName)
            putBoolean("needCompress", needCompress)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A null Bundle or missing keys fall back to an empty name and no compression, so a camera
        // result after such a restore yields an empty list.
        classify = savedInstanceState?.getString("classify", "") ?: ""
        mCamImageName = savedInstanceState?.getString("mCamImageName", "") ?: ""
        needCompress = savedInstanceState?.getBoolean("needCompress", false) ?: false
    }

    override fun handleEvent(data: WA_UploadImgEntity?) {
        if (data == null) return
        classify = data.classify ?: ""
        // Clamps the requested count: -3 becomes 1, 12 becomes 9 and 5 stays 5.
        val maxCount = when {
            data.uploadMaxCount < 0 -> 1
            data.uploadMaxCount > 9 -> 9
            else -> data.uploadMaxCount
        }
        // Only the string "0" turns compression off; null or any other value enables it.
        needCompress = (data.isCompress != "0")
        CustomSelectImgDialogFragment.newInstance(false) {
            onCamera {
                getWebFragment()?.checkPermissions(
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                ) {
                    // Cleared before preparing the file, so if saving proves impossible a later
                    // camera result finds no name and produces no upload.
                    mCamImageName = ""
                    var savePath = ""
                    //先请根目录下是否有SD卡
                    if (CameraUtil.hasSDCard()) {
                        savePath = CameraUtil.getCameraPath()
                        val saveDir = File(savePath)
                        if (!saveDir.exists()) {
                            saveDir.mkdirs()
                        }
                    }
                    if (TextUtils.isEmpty(savePath)) {
                        showToast("无法保存照片，请检查SD卡是否挂载")
                        return@checkPermissions
                    }
                    mCamImageName = CameraUtil.getSaveImageFullName()
                    val out = File(savePath, mCamImageName)
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            getApplication(),
                            "com.fenvonia.trucpal.provider",
                            out
                        )
                    } else {
                        Uri.fromFile(out)
                    }
                    openCameraLauncher?.launch(uri)
                }
            }

            onPhoto {
                getWebFragment()?.checkPermissions(
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Passes the clamped count and the request's maxSize to the picker contract.
                    selectImgLauncher?.launch(Pair(maxCount, data.maxSize))
                }
            }

            onScan {
                getWebFragment()?.checkPermissions(
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                ) {
                    // The scan screen replaces the content fragment; its callback gets a Bundle
                    // whose qrCode string, when non-empty, is fed to the screenshot launcher.
                    getWebFragment()?.mContext?.swapContentFragment(ScanQrCodeFragment.start(4) {
                        val code = it?.getString("qrCode")
                        if (!code.isNullOrEmpty()) {
                            transportationLicenseLauncher?.launch(code)
                        }
                    })
                }
            }
        }.show(getWebFragment()!!.childFragmentManager,"CustomSelectImgDialogFragment")
    }

}
