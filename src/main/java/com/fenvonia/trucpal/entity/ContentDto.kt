package com.fenvonia.trucpal.entity

class ContentDto() {
    /**
     * 内容区域 属性
     */
    var contentName: String? = null //内容区域 项目名称
    var contentNameColor: String? = null //内容区域 项目名称字体颜色
    var contentNameSize: String? = null //内容区域 项目名称字体大小
    var contentNameWeight: Boolean? = null //内容区域 项目名称是否加粗
    var contentValue: String? = null //内容区域 项目内容
    var contentValueColor: String? = null //内容区域 项目内容字体颜色
    var contentValueSize: String? = null //内容区域 项目内容字体大小
    var contentValueWeight: Boolean? = null //内容区域 项目内容是否加粗
    /**
     * Unlike the other properties, sort starts at 0 rather than null.
     */
    var sort: Int? = 0
}
