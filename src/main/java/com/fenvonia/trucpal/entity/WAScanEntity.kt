/*
 * Wraps one nullable query string, null until set.
 */
package com.fenvonia.trucpal.entity

class WAScanEntity {
    var query: String? = null
}
