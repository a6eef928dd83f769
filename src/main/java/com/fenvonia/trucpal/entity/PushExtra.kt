/*
 * PushMsgManager parses push JSON into this class, passes it to notify, and uses its fields to
 * fill gaps in the stored message.
 */
package com.fenvonia.trucpal.entity

/**
 * 推送消息的附加字段，level "1" 为重要消息
 */
class PushExtra {
    var level: String? = null
    var icon: String? = null
    var source: String? = null
    var sourceCode: String? = null
    var searchContent: String? = null
    var title: String? = null
    var subTitle: String? = null
    var sendName: String? = null
    var url: String? = null
}
