package com.fenvonia.trucpal.entity

/**
 * @des: 获取照片设置
 */
class Code6009Entity {
    /**
     * Defaults to "0", so photos stay uncompressed unless this is set to "1".
     */
    var isCompress: String? = "0"//是否需要对照片压缩，1代表压缩，0代表不压缩
}
