/*
 * The IOException superclass gets no message, so getMessage is null. The details live in code, msg
 * and bizCode.
 */
package com.fenvonia.trucpal.entity

import java.io.IOException

class TokenRefreshFailException(
    var code: String? = null,
    var msg: String? = null,
    var bizCode: String? = null
) :
    IOException()
