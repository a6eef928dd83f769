package com.fenvonia.trucpal.entity

/**
 * @function:需要的订单信息实体类
 */
data class OrderInfo(
    var collectOrdersNumber: Int = 0,
    var paymentOrdersNumber: Int = 0,
    var businessOrdersNumber: Int = 0,
    var consumptionOrdersNumber: Int = 0
)
