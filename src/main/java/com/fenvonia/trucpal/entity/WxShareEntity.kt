/*
 * Ten nullable share fields: scene is an Int and the other nine are strings.
 */
package com.fenvonia.trucpal.entity

/**
 * 微信分享：type Text/Image/WebPage，scene 0 会话，其他 朋友圈
 */
class WxShareEntity {
    var type: String? = null
    var scene: Int? = null
    var title: String? = null
    var description: String? = null
    var text: String? = null
    var webUrl: String? = null
    var imgUrl: String? = null
    var imgData: String? = null
    var thumbUrl: String? = null
    var thumbData: String? = null
}
