/*
 * Stores one value under cacheKey, with one nullable slot for each value type.
 */
package com.fenvonia.trucpal.entity

class KVEntity {

    var umi: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cacheKey: String
    var strVal: String? = null
    var intVal: Int? = null
    var longVal: Long? = null
    var boolVal: Boolean? = null
    var objVal: String? = null
}
