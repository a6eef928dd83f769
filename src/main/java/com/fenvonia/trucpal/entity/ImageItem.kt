/*
 * Holds one image URL, with data-class equality and copy.
 */
package com.fenvonia.trucpal.entity

data class ImageItem(
        var imgUrl: String
)
