/*
 * Holds one district record; reading any lateinit string before assigning it throws
 * UninitializedPropertyAccessException, while level starts at 0.
 */
package com.fenvonia.trucpal.entity

class District {
    lateinit var cityCode: String
    lateinit var code: String
    lateinit var firstLetter: String
    lateinit var lat: String
    lateinit var letter: String
    var level: Int = 0
    lateinit var lng: String
    lateinit var name: String
    lateinit var pCode: String
    lateinit var pinyin: String
}
