/*
 * One dictionary entry: dataKey maps to dataValue inside the dictionary named by keyType.
 */
package com.fenvonia.trucpal.entity

/**
 * 字典项，keyType 区分字典（entity 实体类型，tax 纳税人类型）
 */
class DicEntity {
    var id: Long? = null
    var keyType: String? = null
    var dataKey: String? = null
    var dataValue: String? = null
}
