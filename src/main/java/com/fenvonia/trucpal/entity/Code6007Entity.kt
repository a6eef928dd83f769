package com.fenvonia.trucpal.entity

/**
 * @des: H5界面唤起H5的弹窗
 */
class Code6007Entity(
    var eventCode: String? = null, //事件类型
    var title: String? = null, //弹窗 标题
    var detail: String? = null, //请求的H5地址
)
