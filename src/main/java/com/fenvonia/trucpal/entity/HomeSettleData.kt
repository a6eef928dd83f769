/*
 * Holds the home page's unpaid fare total and an optional ETC label.
 */
package com.fenvonia.trucpal.entity

/**
 * 首页车费结算相关的数据实体类，用于获取相关的未付款总数
 */
class HomeSettleData {
    var unpaidTotal = 0f

    var etcLabel: EtcLabelEntity? = null
}
