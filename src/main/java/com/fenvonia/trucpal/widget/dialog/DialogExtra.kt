/*
 * Holds the icon, title, content and button text, all of which a caller may change before showing
 * the dialog.
 */
package com.fenvonia.trucpal.widget.dialog

import com.fenvonia.trucpal.R

/**
 * Description: 开户结果弹框（CompanyOpenAccountFailDialog）的图标与文案，默认为审核失败
 */
class DialogExtra {
    var icon: Int = R.mipmap.ic_open_fail
    var title: String = "开通银联电子账户审核失败"
    var content: String? = null
    var btnText: String? = "去设置"
}
