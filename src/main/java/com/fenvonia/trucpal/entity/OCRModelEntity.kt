/*
 * Implements Serializable, and so does the nested Rows, because serializing the rows list needs
 * every element to be serializable.
 */
package com.fenvonia.trucpal.entity

import java.io.Serializable

/**
 * H5 发起识别的参数：rows 为要识别的证件
 */
class OCRModelEntity : Serializable {
    var operater: String? = null
    var filePath: String? = null
    var rows: List<Rows>? = null

    class Rows : Serializable {
        var type: String? = null
        var imageUrl: String? = null
    }
}
