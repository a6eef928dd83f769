package com.fenvonia.trucpal.module.webview.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenvonia.trucpal.ext.application
import com.zhihu.matisse.internal.utils.PathUtils

/**
 * Picks up to `first` images from the album (the system picker stands where the Matisse grid was);
 * `second`, the largest size the page takes, goes to the upload, which compresses. The result is
 * the picked files' paths, null when cancelled.
 */
class MatisseContract : ActivityResultContract<Pair<Int, Int>, List<String>?>() {

    private var maxCount = 1

    override fun createIntent(context: Context, input: Pair<Int, Int>): Intent {
        maxCount = input.first.coerceAtLeast(1)
        return Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<String>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val clip = intent.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        else listOfNotNull(intent.data)
        return uris.take(maxCount).mapNotNull { PathUtils.getPath(application, it) }
    }
}
