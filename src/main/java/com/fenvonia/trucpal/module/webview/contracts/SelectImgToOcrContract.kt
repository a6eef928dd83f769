package com.fenvonia.trucpal.module.webview.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.fenvonia.trucpal.ext.application
import com.zhihu.matisse.internal.utils.PathUtils

/**
 * Picks one image from the album for OCR; the result is its file path, empty when cancelled.
 */
class SelectImgToOcrContract : ActivityResultContract<String, String>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return ""
        return PathUtils.getPath(application, uri) ?: ""
    }
}
