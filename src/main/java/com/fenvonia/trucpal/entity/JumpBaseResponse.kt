/*
 * Carries a sign, code and message around an inner jump payload; setters are private, so callers
 * outside the class can only read them.
 */
package com.fenvonia.trucpal.entity

class JumpBaseResponse {

    var sign: String? = null
        private set

    var code: String? = null
        private set

    var msg: String? = null
        private set

    var response: JumpBaseInnerResponse? = null
        private set
}
