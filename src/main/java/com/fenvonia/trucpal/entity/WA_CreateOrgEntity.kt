/*
 * Wraps one nullable name string, null until set.
 */
package com.fenvonia.trucpal.entity

class WA_CreateOrgEntity {
    var name: String? = null
}
