/*
 * All three nullable string fields default to null, so the class can be built without arguments.
 */
package com.fenvonia.trucpal.entity

class Code6007CallbackEntity(
    var eventCode: String? = null, //回调d调用的事件类型
    var ciphertext: String? = null, //密文
    var randomFactor: String? = null, //随机因子
)
