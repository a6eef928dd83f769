/*
 * Holds two nullable sender strings, sendEmn and sendEmi, both null by default.
 */
package com.fenvonia.trucpal.entity

class Sender {
    var sendEmn: String? = null
    var sendEmi: String? = null
}
