/*
 * Data class pairing non-null image and link URLs with an Int resource id.
 */
package com.fenvonia.trucpal.entity

data class BannerEntity(
    var imgUrl: String,
    var linkUrl: String,
    var resId: Int
)
