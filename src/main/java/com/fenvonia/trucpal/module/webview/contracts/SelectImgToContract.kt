package com.fenvonia.trucpal.module.webview.contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks one image from the album; the result is the result code and the image's uri.
 */
class SelectImgToContract : ActivityResultContract<String, Pair<Int, Uri?>>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Uri?> = resultCode to intent?.data
}
