/*
 * Wraps the url of a native page to open; it is null when unset.
 */
package com.fenvonia.trucpal.entity

class OpenNativePageEntity {
    var url: String? = null
}
