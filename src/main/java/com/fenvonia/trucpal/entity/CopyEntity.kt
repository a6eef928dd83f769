/*
 * Wraps the single text of a copy request; it is null when unset.
 */
package com.fenvonia.trucpal.entity

class CopyEntity {
    var text: String? = null
}
