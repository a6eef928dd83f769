/*
 * Encodes a bitmap as lossless PNG bytes for sharing thumbnails.
 */
package com.fenvonia.trucpal.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object Util {

    /** 微信分享缩略图：PNG 字节 */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // The bitmap is recycled only after it has been compressed into output, so the returned
        // bytes are unaffected.
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }
}
