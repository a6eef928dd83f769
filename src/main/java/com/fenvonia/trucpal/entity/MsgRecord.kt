/*
 * Stores one message record's sender, receiver, timing and status data; every property is nullable
 * and mutable.
 */
package com.fenvonia.trucpal.entity

/**
 * Equality, hashCode and copy cover all 26 properties, so changing one after storing a record in a
 * hash set changes its hash.
 */
data class MsgRecord(
    var code: String?, var content: String?, var createTime: String?,
    var createUmi: Int?, var handleStatus: Int?, var handleTime: String?,
    var id: Long?, var level: Int?, var planSendTime: String?,
    var readStatus: Int?, var readTime: String?, var receiveEmi: Long?,
    var receiveEmn: String?, var receiveUmi: Long?, var sendEmi: Long?, var sendEmn: String?,
    var sendNum: Int?, var sendStatus: Int?, var sendTime: String?, var source: String?,
    var subTitle: String?, var tempId: Long?, var title: String?, var type: Int?,
    var url: String?, var version: Int?
)
