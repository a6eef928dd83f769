/*
 * Builds three-part tokens from JSON and checks that JWT exposes the payload's nested user claim
 * and rejects a token with only two parts.
 */
package com.fenvonia.trucpal.utils.jwttoken

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// the token is read without the app: plain Application
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JWTTest {

    /**
     * Base64url without padding or line breaks, the encoding of each JWT segment.
     */
    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /**
     * The third segment is a fixed string, so these tests rest on decoding, not on any signature.
     */
    private fun token(payload: String) = part("""{"alg":"RS256","typ":"JWT"}""") + "." + part(payload) + ".c2ln"

    @Test
    fun readsTheUserClaimOfTheAccessToken() {
        val jwt = JWT(token("""{"exp":1700000000,"user":{"umi":"u1","uname":"张三"}}"""))
        val user = (jwt.claims["user"] as ClaimImpl).value.asJsonObject
        assertEquals("u1", user["umi"].asString)
        assertEquals("张三", user["uname"].asString)
    }

    @Test(expected = DecodeException::class)
    fun rejectsATokenWithoutThreeParts() {
        JWT("abc.def")
    }
}
