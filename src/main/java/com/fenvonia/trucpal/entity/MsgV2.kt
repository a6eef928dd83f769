/*
 * One page of message records with its paging counters, sort orders and the last unread message
 * id.
 */
package com.fenvonia.trucpal.entity

data class MsgV2(
    var current: Int?,
    var hitCount: Boolean?,
    var orders: List<Order>?,
    var pages: Int?,
    var records: List<MsgDto>?,
    var searchCount: Boolean?,
    var size: Int?,
    var total: Int?,
    var lastUnreadMsgId: String?
)
