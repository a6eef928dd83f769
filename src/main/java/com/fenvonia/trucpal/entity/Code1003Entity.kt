/*
 * Holds one nullable stopKeyboardResize flag that starts false rather than null.
 */
package com.fenvonia.trucpal.entity

class Code1003Entity {
    var stopKeyboardResize:Boolean?=false
}
