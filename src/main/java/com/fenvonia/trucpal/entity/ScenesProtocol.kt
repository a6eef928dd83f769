package com.fenvonia.trucpal.entity

/**
 * Every setter is private and nothing in this class assigns a field, so values can only arrive
 * through reflection-based deserialization. An instance built in code keeps every field null.
 */
class ScenesProtocol {
    var scenesProtocolMainId: String? =
        null       //  string	跨系统协议主键ID	同一业务不能重复签约/归档
        private set
    var agreementMainId: String? =
        null        //	string	合同主键ID	如果是按合同签约，则传合同ID，按坐标签约，合同id不传
        private set
    var qrcodeSign: String? =
        null              //	string	二维码签名	如果不按合同签约，则必传，签名方式：MD5(order_sn + token)
        private set
    var agreementPlatformMainId: String? =
        null  //	string	签约平台
        private set
    var fileName: String? =
        null                  // string	合同文件名		同一合同不能重复签约/归档
        private set
    var signType: String? =
        null                   // string	运营商签约模式		0\1(单个路由时无需传该字段)
        private set
    var key: String? = null                  // string	操作标志	签约1/归档2
        private set
    var fileId: String? = null               //	string	文件标识	按图片类型的签约/存证为云系统中保存的合同图片的key
        private set
    var signatoryPartyType: String? = null   //	string	签约主体类型	委托签约01 承运签约 02
        private set
    var posX: String? =
        null                   // string	坐标X轴坐标信息	按坐标签约或签署方在第一行签约脚印按图片类型的存证传一页笔迹坐标时必传
        private set
    var posY: String? =
        null                    // string	坐标Y轴坐标信息	按坐标签约或签署方在第一行签约脚印按图片类型的存证传一页笔迹坐标时必传
        private set
    var fileUrl: String? =
        null               // string	合同图片地址	按坐标签约或按图片签约或按图片存证时必传
        private set
    var aliyunFilePath: String? =
        null         // string	合同图片地址	oss文件id
        private set
    var posPage: String? =
        null              // string	坐标页	按坐标签约时必传
        private set
    var posType: String? =
        null             // string	签名类型	按坐标签约时必传：ent,企业公章 dir_m,负责人章（男） dir_w,负责人章（女） per_m,个人章（男） per_w,个人章（女）
        private set
    /**
     * Like posX and posY, width is held as a string. Callers must parse it and handle null
     * themselves.
     */
    var width: String? = null
        private set
}
