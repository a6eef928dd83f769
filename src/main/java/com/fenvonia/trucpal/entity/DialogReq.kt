package com.fenvonia.trucpal.entity

/**通过popupNo请求弹窗**/
class DialogReq {
    var switchEntity: Int = 0         //是否打开设备--  今天不再弹出请求开关
    /**
     * belong and sysCode hold the numeric codes listed beside them, not names.
     */
    var belong: Int = 1               //所属平台  1--电子函证 2--电子报关
    var deviceNumber: String = ""     //设备编号
    var sysCode: Int = 11             //买家系统  10--买家Android系统 11--买家IOS系统
    var popupNo: String = ""          //弹窗查询条件---设备编号或者逻辑编号
}
