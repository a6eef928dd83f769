package com.fenvonia.trucpal.module.webview.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.fenvonia.trucpal.utils.CameraUtil
import java.io.File

/**
 * Takes a photo of a card or document for OCR with the camera app; the input is the shooting mode
 * ("customCard" for cards, "general"), the result the photo's path, empty when cancelled.
 */
class CameraToOcrContract : ActivityResultContract<String, String>() {

    private var file: File? = null

    override fun createIntent(context: Context, input: String): Intent {
        val photo = File(CameraUtil.getCameraPath() + CameraUtil.getSaveImageFullName())
        file = photo
        val uri = FileProvider.getUriForFile(context, "com.fenvonia.trucpal.provider", photo)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        val photo = file
        if (resultCode != Activity.RESULT_OK || photo == null || !photo.exists()) return ""
        return photo.absolutePath
    }
}
