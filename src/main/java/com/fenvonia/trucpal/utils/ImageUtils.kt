/*
 * Saves bitmaps either to the system gallery or to a file capped near 200 KiB by lowering the JPEG
 * quality.
 */
package com.fenvonia.trucpal.utils

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object ImageUtils {

    /** 存入系统相册 */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap, name: String) {
        // insertImage returns null when it fails, and that is raised as an IOException.
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, name, null)
            ?: throw IOException("insert image failed")
    }

    /** 以 JPEG 写入 path，逐步降低质量直到小于 200k */
    @JvmStatic
    @Throws(IOException::class)
    fun saveImageLessThan200(context: Context, path: String, bitmap: Bitmap) {
        var quality = 100
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        // Quality steps down 100, 90, … to 10, re-encoding at most nine times. At quality 10 the
        // loop stops even if the result is still over 200 KiB.
        while (output.size() > 200 * 1024 && quality > 10) {
            quality -= 10
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }
        // Any existing file at the path is overwritten.
        File(path).writeBytes(output.toByteArray())
    }
}
