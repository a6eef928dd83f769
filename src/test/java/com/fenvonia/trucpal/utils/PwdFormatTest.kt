/*
 * Checks CustomUtils.checkPwdFormat against a table of passwords, each mapped to the result it
 * must give, and against null.
 */
package com.fenvonia.trucpal.utils

import com.fenvonia.trucpal.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The password rule of set-password, complete-profile and reset: 6 to 20 characters mixing at least two of digits, letters, punctuation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PwdFormatTest {

    @Test
    fun twoKindsOfCharactersOfSixToTwenty() {
        // Edges: Ab1234567890123456cd has 20 characters and passes, while the same with one more
        // digit has 21 and fails; ab12 is too short, and a space or Chinese characters fail.
        val cases = mapOf(
            "abc123" to true, "123.45" to true, "abc.de" to true, "a1.b2c" to true, "Ab1234567890123456cd" to true,
            "123456" to false, "abcdef" to false, "......" to false, "ab12" to false, "Ab12345678901234567cd" to false,
            "abc 123" to false, "密码abc123" to false, "" to false
        )
        // The password is the assert message, so a failure names its case.
        cases.forEach { (pwd, ok) -> assertEquals(pwd, ok, CustomUtils.checkPwdFormat(pwd)) }
        assertEquals(false, CustomUtils.checkPwdFormat(null))
    }
}
