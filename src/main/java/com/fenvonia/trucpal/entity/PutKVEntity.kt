/*
 * A key/value pair: key is non-null, while value may be null.
 */
package com.fenvonia.trucpal.entity

class PutKVEntity {
    var key: String = ""
    var value: String? = null
}
