package com.fenvonia.trucpal.module.webview.ocr

import android.graphics.Bitmap
import android.util.Base64
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.entity.InvoiceVerificationEntity
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Huawei Cloud OCR client: each call is an AK/SK-signed (SDK-HMAC-SHA256) POST of the card type's
 * recognition, or of the invoice check, to the OCR host the env setting chooses (URL.BASE_URL_OCR);
 * OkHttp hands the reply, a JSON {result} or {error_code, error_msg}, to the caller's callback.
 */
class HWOcrClientAKSK {
    companion object {
        /** The account's access key pair and the project the OCR service is called under. */
        const val AK = "TRUCPAL-OCR-AK"
        const val SK = "TRUCPAL-OCR-SK"
        const val PROJECT_ID = "trucpal-ocr"

        const val ALGORITHM = "SDK-HMAC-SHA256"
        private const val CONTENT_TYPE = "application/json;charset=utf-8"

        private val client by lazy {
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
        }

        /** The service path and the "side" a card type is read with; null for a type OCR doesn't read. */
        internal fun service(cardType: CARDTYPE?): Pair<String, String?>? = when (cardType) {
            CARDTYPE.CARD_ID_FRONT_SIDE -> "id-card" to "front"
            CARDTYPE.CARD_ID_BACK_SIDE -> "id-card" to "back"
            CARDTYPE.CARD_BANK -> "bankcard" to null
            CARDTYPE.CARD_BUSINESS_LICENSE -> "business-license" to null
            CARDTYPE.CARD_DRIVER_LICENSE -> "driver-license" to null
            CARDTYPE.CARD_VEHICLE_LICENSE_FRONT_SIDE -> "vehicle-license" to "front"
            CARDTYPE.CARD_VEHICLE_LICENSE_BACK_SIDE -> "vehicle-license" to "back"
            CARDTYPE.CARD_TRANSPORTATION_LICENSE -> "transportation-license" to null
            CARDTYPE.CARD_VAT_INVOICE -> "vat-invoice" to null
            else -> null
        }

        /**
         * CanonicalRequest: method, the path ending in "/", the sorted query, the signed headers as
         * "name:value" lines, their names joined by ";", and the hex SHA-256 of the body.
         */
        fun canonicalRequest(method: String, url: HttpUrl, headers: Map<String, String>, body: ByteArray): String {
            val path = url.encodedPath.let { if (it.endsWith("/")) it else "$it/" }
            val query = (0 until url.querySize).map { url.queryParameterName(it) to (url.queryParameterValue(it) ?: "") }
                .sortedWith(compareBy({ it.first }, { it.second }))
                .joinToString("&") { "${encode(it.first)}=${encode(it.second)}" }
            val sorted = headers.entries.map { it.key.lowercase(Locale.ROOT) to it.value.trim() }.sortedBy { it.first }
            return listOf(
                method, path, query,
                sorted.joinToString("") { "${it.first}:${it.second}\n" },
                sorted.joinToString(";") { it.first },
                hex(sha256(body))
            ).joinToString("\n")
        }

        /** StringToSign: the algorithm, the X-Sdk-Date and the hex SHA-256 of the canonical request. */
        fun stringToSign(canonicalRequest: String, sdkDate: String) =
            "$ALGORITHM\n$sdkDate\n${hex(sha256(canonicalRequest.toByteArray()))}"

        /** The signature: hex HMAC-SHA256 of the string to sign under the secret key. */
        fun signature(secretKey: String, stringToSign: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secretKey.toByteArray(), "HmacSHA256"))
            return hex(mac.doFinal(stringToSign.toByteArray()))
        }

        /** The Authorization header of a request carrying [headers] (all of them signed). */
        fun authorization(method: String, url: HttpUrl, headers: Map<String, String>, body: ByteArray, sdkDate: String): String {
            val canonical = canonicalRequest(method, url, headers, body)
            val signedHeaders = headers.keys.map { it.lowercase(Locale.ROOT) }.sorted().joinToString(";")
            return "$ALGORITHM Access=$AK, SignedHeaders=$signedHeaders, Signature=${signature(SK, stringToSign(canonical, sdkDate))}"
        }

        private fun encode(s: String) = java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

        private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

        private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Recognises [cardType] in [bitmap] (sent as base64 JPEG), or in the image at [imageUrl].
     */
    fun requestOcrAkskService(cardType: CARDTYPE?, bitmap: Bitmap?, imageUrl: String?, callback: Callback) {
        val service = service(cardType)
        val params = LinkedHashMap<String, Any>()
        if (bitmap != null) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            params["image"] = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } else if (!imageUrl.isNullOrEmpty()) {
            params["url"] = imageUrl
        }
        if (service == null || params.isEmpty()) {
            fail(callback, "OCR: nothing to recognise for card type $cardType")
            return
        }
        service.second?.let { params["side"] = it }
        post(service.first, params, callback)
    }

    /**
     * Checks an invoice's code, number, date, check code and amount.
     */
    fun requestInvoiceVerification(entity: InvoiceVerificationEntity?, callback: Callback) {
        if (entity == null) {
            fail(callback, "OCR: no invoice to check")
            return
        }
        val params = linkedMapOf(
            "code" to entity.code, "number" to entity.number, "issue_date" to entity.issue_date,
            "check_code" to entity.check_code, "subtotal_amount" to entity.subtotal_amount
        )
        post("invoice-verification", params, callback)
    }

    private fun post(service: String, params: Map<String, Any?>, callback: Callback) {
        val url = "${URL.BASE_URL_OCR}v2/$PROJECT_ID/ocr/$service".toHttpUrl()
        val body = Gson().toJson(params).toByteArray()
        val sdkDate = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val host = if (url.port == HttpUrl.defaultPort(url.scheme)) url.host else "${url.host}:${url.port}"
        val headers = linkedMapOf("Content-Type" to CONTENT_TYPE, "Host" to host, "X-Sdk-Date" to sdkDate)
        val request = Request.Builder().url(url)
            .header("Content-Type", CONTENT_TYPE)
            .header("Host", host)
            .header("X-Sdk-Date", sdkDate)
            .header("Authorization", authorization("POST", url, headers, body, sdkDate))
            .post(body.toRequestBody(CONTENT_TYPE.toMediaType()))
            .build()
        client.newCall(request).enqueue(callback)
    }

    private fun fail(callback: Callback, message: String) {
        val call: Call = client.newCall(Request.Builder().url("${URL.BASE_URL_OCR}").build())
        Thread { callback.onFailure(call, IOException(message)) }.start()
    }
}
