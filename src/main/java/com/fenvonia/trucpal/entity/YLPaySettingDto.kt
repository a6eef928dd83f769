/*
 * Mutable holder of four nullable strings, each null until assigned.
 */
package com.fenvonia.trucpal.entity

class YLPaySettingDto {


    var jumpUrl: String? = null

    var registerNo: String? = null //注册账号后对应的id

    var ticket: String? = null //云闪付前端获取支付控件信息,（仅支付结算接口返回）

    var traceId: String? = null //支付阶段的请求id(仅支付结算接口返回，调用查询按钮接口时传入)

}
