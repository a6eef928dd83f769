package com.fenvonia.trucpal.entity

/**
 * @des: H5界面关闭H5的弹窗
 */
class Code6008Entity(
    var id: String? = null, //事件类型
    var action: String? = null, //81:取消，82:确定
)
