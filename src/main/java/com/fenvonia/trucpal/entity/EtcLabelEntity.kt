package com.fenvonia.trucpal.entity

/**
 * 标签实体类
 */
data class EtcLabelEntity(
    /**
     * 金额
     */
    var amount: Float
)
