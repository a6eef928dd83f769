/*
 * Describes a popup; Gson maps the JSON key type onto templateType, which defaults to 0.
 */
package com.fenvonia.trucpal.entity

import com.google.gson.annotations.SerializedName

/**
 * 统一的弹窗信息返回
 */
class PopupInfo {
    var id: String = ""
    var img: PopupImg? = null
    var title: PopupTitle? = null
    var content: String? = null
    var btnList: List<Btn>? = null
    @SerializedName("type") var templateType: Int = 0
    var showCloseBtn: Boolean? = null
}
