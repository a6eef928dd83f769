/*
 * Describes one message button by its message id, text, background colour, click event and click
 * link, all nullable.
 */
package com.fenvonia.trucpal.entity

class MsgButtonEntity {
    var msgId: String? = null                //消息Id
    var buttonText: String? = null            //按钮文字
    var buttonBgColor: String? = null
    var buttonClickEvent: String? = null     //按钮点击事件
    var buttonClickUrl: String? = null       //按钮点击链接
}
