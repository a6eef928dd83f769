/*
 * Holds a join record's identifiers, type, status, remark and timestamps as mutable nullable
 * strings that default to null, with no behaviour of its own.
 */
package com.fenvonia.trucpal.entity

class JoinDto {
    var applyId: String? = null
    var entityMainId: String? = null
    var joinTime: String? = null
    var joinType: String? = null
    var mainId: String? = null
    var remark: String? = null
    var status: String? = null
    var typeMainId: String? = null
    var updateTime: String? = null
    var updateUmi: String? = null
    var userMainId: String? = null
}
