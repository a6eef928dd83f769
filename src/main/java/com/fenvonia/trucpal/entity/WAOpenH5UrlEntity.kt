/*
 * Mutable holder for one nullable web address string, null until assigned.
 */
package com.fenvonia.trucpal.entity

class WAOpenH5UrlEntity {
    var webUrl: String? = null
}
