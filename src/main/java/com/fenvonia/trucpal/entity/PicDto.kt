/*
 * Wraps one picture URL, which is nullable and null until set.
 */
package com.fenvonia.trucpal.entity

class PicDto {
    var url: String? = null
}
