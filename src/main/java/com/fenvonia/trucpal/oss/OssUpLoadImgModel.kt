/*
 * Serializable upload record holding the remote path, local path, status code and compression
 * flag.
 */
package com.fenvonia.trucpal.oss

import java.io.Serializable

data class OssUpLoadImgModel(
    var ossPath: String? = null,
    var localPath: String? = null,
    var uploadStatus: String? = null,
    var isCompressed: Boolean = false
) : Serializable {

    /**
     * Alias of isCompressed; the JvmNames keep its Java setter from clashing with the
     * setCompressed generated for isCompressed.
     */
    var compressed: Boolean
        @JvmName("compressedOf") get() = isCompressed
        @JvmName("compressedTo") set(value) {
            isCompressed = value
        }
}
