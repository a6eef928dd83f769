/*
 * Checks the ocr and invoiceVerification bridge calls end to end, then HWOcrClientAKSK's request
 * signing on its own. The first test makes picture files through the Pictures helpers, answers the
 * picker and reads each reply's data object. The second calls signature, canonicalRequest and
 * authorization directly with fixed inputs and compares their text.
 */
package com.fenvonia.trucpal.module.webview.ocr

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.fenvonia.trucpal.Pictures
import com.fenvonia.trucpal.Pictures.call
import com.fenvonia.trucpal.Pictures.choose
import com.fenvonia.trucpal.Pictures.reply
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** OCR: a page has a card read from a picture (Huawei Cloud OCR, AK/SK-signed), or an invoice checked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /**
     * Every reply here keeps its payload under data; the !! fails the test when no reply came.
     */
    private fun data(reply: String?): JsonObject = JsonParser.parseString(reply!!).asJsonObject.getAsJsonObject("data")

    @Test
    fun aCardPictureIsReadAndUploadedAPictureWithoutOneGetsTheOcrErrorAndAnInvoiceIsChecked() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Pictures.mainScreen(app, standIn, "13900000086")
        val page = Pictures.page(main, "auth/person")

        // the ID card's fields come back with the uploaded picture's URL
        val card = Pictures.file(app, """{"name":"张三","sex":"男","number":"110101199001011234","address":"北京市东城区"}""")
        // The card's fields are the file's text, and the test expects them back under
        // data.result.result.
        page.call("""{"method":"ocr","data":{"type":"idCardFront"}}""")
        page.choose(R.id.tvPhoto)
        Pictures.answer(main, Uri.fromFile(card), Intent.ACTION_PICK)
        // Waits for the reply that names the ocr method, so earlier loads are not taken for it.
        val read = data(page.reply("\"method\":\"ocr\""))
        assertEquals("idCardFront", read.get("type").asString)
        assertEquals("张三", read.getAsJsonObject("result").getAsJsonObject("result").get("name").asString)
        assertEquals("110101199001011234", read.getAsJsonObject("result").getAsJsonObject("result").get("number").asString)
        // imageUrl is the uploaded picture; fetching it must give bytes.
        assertTrue(URL(read.get("imageUrl").asString).readBytes().isNotEmpty())

        // a picture with no card in it: the page gets OCR's error
        page.call("""{"method":"ocr","data":{"type":"bankCard"}}""")
        page.choose(R.id.tvPhoto)
        // Pictures.file with null text gives a picture that holds no card.
        Pictures.answer(main, Uri.fromFile(Pictures.file(app, null)), Intent.ACTION_PICK)
        val failed = data(page.reply("AIS.0105")).getAsJsonObject("result")
        // A failed read still comes back under data.result, with OCR's error_code.
        assertEquals("AIS.0105", failed.get("error_code").asString)

        // the invoice the tax office records comes back checked; a wrong amount does not
        val invoice = """{"code":"3100204130","number":"04567891","issue_date":"2026-11-20","check_code":"456789","subtotal_amount":"%s"}"""
        // %s fills subtotal_amount: 8849.56 is the amount the record holds, and the 1.00 below is
        // not.
        page.call("""{"method":"invoiceVerification","data":${invoice.format("8849.56")}}""")
        val checked = data(page.reply("invoiceVerification")).getAsJsonObject("result")
        assertEquals("上海顺路物流有限公司", checked.get("seller_name").asString)
        page.call("""{"method":"invoiceVerification","data":${invoice.format("1.00")}}""")
        // A failed check puts error_code directly in data, not under result as the failed read
        // does.
        assertEquals("AIS.0902", data(page.reply("AIS.0902")).get("error_code").asString)
    }

    @Test
    fun theRequestSignatureFollowsTheSdkHmacSha256Scheme() {
        // the published example: this secret key over this string to sign
        val toSign = "SDK-HMAC-SHA256\n20191115T033655Z\nb25362e603ee30f4f25e7858e8a7160fd36e803bb2dfe206278659d71a9bcd7a"
        // signature gives the lowercase hex HMAC-SHA256 of toSign keyed by the secret, 64 digits
        // long.
        assertEquals("7be6668032f70418fcc22abc52071e57aff61b84a1d2381bb430d6870f4f6ebe",
            HWOcrClientAKSK.signature("MFyfvK41ba2giqM7Uio6PznpdUKGpownRZlmVmHc", toSign))

        // canonical request: the path gains a closing "/", the query is sorted, headers lowercased and sorted
        val url = "https://ocr.example.com/v2/p1/ocr/id-card?b=2&a=1".toHttpUrl()
        // Worked: query b=2&a=1 becomes a=1&b=2; headers X-Sdk-Date and Host come out as host then
        // x-sdk-date, each as name:value; then comes a blank line, the signed names joined by ';',
        // and a 64-hex-digit digest of the body.
        val canonical = HWOcrClientAKSK.canonicalRequest("POST", url,
            linkedMapOf("X-Sdk-Date" to "20191115T033655Z", "Host" to "ocr.example.com"), "{}".toByteArray())
        assertEquals("POST\n/v2/p1/ocr/id-card/\na=1&b=2\nhost:ocr.example.com\nx-sdk-date:20191115T033655Z\n\n" +
            "host;x-sdk-date\n44136fa355b3678a1146ad16f7e8649e94fb4fc21fe77e8310c060f61caaff8a", canonical)
        // The header map comes in the other order here and SignedHeaders still reads
        // host;x-sdk-date, so input order does not matter; only the form is checked, because the
        // key in use is HWOcrClientAKSK's own.
        val auth = HWOcrClientAKSK.authorization("POST", url, linkedMapOf("Host" to "ocr.example.com", "X-Sdk-Date" to "20191115T033655Z"),
            "{}".toByteArray(), "20191115T033655Z")
        assertTrue(auth, auth.matches(Regex("SDK-HMAC-SHA256 Access=${HWOcrClientAKSK.AK}, SignedHeaders=host;x-sdk-date, Signature=[0-9a-f]{64}")))
    }
}
