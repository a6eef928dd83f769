/*
 * Builds a Uri for a local file path. From API 24 it goes through FileProvider with a fixed
 * authority, which must match a provider declared in the manifest. Before that it is a plain file
 * Uri.
 */
package com.fenvonia.trucpal.utils

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.fenvonia.trucpal.ext.getApplication
import java.io.File

class UriCompat private constructor() {

    companion object {

        fun getUri(path: String): Uri {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 兼容7.0手机如何获取文件uri
                FileProvider.getUriForFile(
                    getApplication(),
                    "com.fenvonia.trucpal.provider",
                    File(path)
                )
            } else {
                Uri.fromFile(File(path))
            }
        }
    }
}
