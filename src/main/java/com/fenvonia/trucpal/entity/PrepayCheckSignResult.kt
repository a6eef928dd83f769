/*
 * Carries one signFlag result, false unless set otherwise.
 */
package com.fenvonia.trucpal.entity

class PrepayCheckSignResult {
    var signFlag: Boolean = false
}
