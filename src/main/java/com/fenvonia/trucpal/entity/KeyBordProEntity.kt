/*
 * Carries an id with nullable show and clear flags.
 */
package com.fenvonia.trucpal.entity

class KeyBordProEntity {

    var id: String?=null
    var show:Boolean? =null
    var clear:Boolean? =null
}
