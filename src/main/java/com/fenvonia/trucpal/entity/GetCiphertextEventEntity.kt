package com.fenvonia.trucpal.entity

/**
 * 获取事件秘文实体类
 */
class GetCiphertextEventEntity(
    var id: String? = null,
    var eventCode: String? = null,
    var ciphertext: String? = null, // 秘文
    var md5: String? = null, //秘钥md5
    var randomFactor: String? = null //加密因子
)
