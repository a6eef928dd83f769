/*
 * Turns a content or file Uri into a file-system path where one can be found.
 */
package com.fenvonia.trucpal.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object MediaUtility {

    /** Uri 对应的文件路径；查不到时为 null */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        // A file Uri already carries its path.
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        return try {
            // Reads the DATA column of the first row, and use closes the cursor. An empty result
            // or any exception gives null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
