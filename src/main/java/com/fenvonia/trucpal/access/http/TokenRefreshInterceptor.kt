/*
 * An OkHttp interceptor that checks each response for account or token errors and, on an expired
 * token, runs one shared token refresh and resends the request with the new Authorization value. A
 * JSON body whose code or bizCode is "406" or "402", or an HTTP 402, becomes an account exception
 * instead. A JSON code of "unauth", an HTTP 401 or a retrofit 401 HttpException starts the refresh
 * path in process. The refreshStatus object lets one thread refresh while the others poll a
 * RefreshKey until it reads 2 (retry) or 3 (give up).
 */
package com.fenvonia.trucpal.access.http

import com.google.gson.reflect.TypeToken
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.TokenRefreshFailException
import com.fenvonia.trucpal.entity.UserDelException
import com.fenvonia.trucpal.entity.UserInvalidException
import com.fenvonia.trucpal.ext.isProbablyUtf8
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.http.OkHttpUtil
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.utils.BuglyUtil
import com.fenvonia.trucpal.utils.GsonUtils

import java.io.EOFException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class TokenRefreshInterceptor : Interceptor {

    /**
     * Shared by every request through this instance: status 0 means no refresh is running and 1
     * means a refresh is in progress.
     */
    private val refreshStatus = RefreshStatus()

    companion object {
        // Resent and refresh requests carry this header, so intercept strips it and forwards them
        // without any checks.
        const val REFRESH_HEADER = "TokenRefreshFlag"
        const val RESTFUL_TOKEN_INVALID = 401
        const val USER_INVALID = 402
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // 防止无限循环
        if (originRequest.headers.get(REFRESH_HEADER) != null) return chain.proceed(
            originRequest.newBuilder().removeHeader(REFRESH_HEADER).build()
        )
        try {
            val originResponse = chain.proceed(originRequest)
            originResponse.body?.also {
                val source = it.source()
                // This pulls the whole body into the source buffer, and parsing reads a clone of
                // it, so the body stays unread for the caller.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer
                if (buffer.isProbablyUtf8()) {
                    // A body that is not JSON, or does not parse as HttpStatus, gives null and
                    // passes through unchanged.
                    val httpStatus: HttpStatus<*>? = try {
                        GsonUtils.getGson().fromJson(
                            buffer.clone().readString(Charset.forName("UTF-8")),
                            HttpStatus::class.java
                        )
                    } catch (ex: Exception) {
                        null
                    }
                    httpStatus?.also {hs ->
                        // 号无效
                        when {
                            hs.code == "406" || hs.bizCode == "406" -> throw UserDelException(hs.message ?: "账号已注销")
                            hs.code == "402" || hs.bizCode == "402" -> throw UserInvalidException()
                            // If process throws here, errors other than IOException are reported,
                            // and control falls through to the HTTP status check below.
                            hs.code == "unauth" -> {
                                try {
                                    // A null from process means the refresh response had no body,
                                    // or a waited-on refresh failed, so the original response is
                                    // returned.
                                    return process(chain) ?: originResponse
                                } catch (ex: Exception) {
                                    if (ex !is IOException && ex !is SocketTimeoutException) BuglyUtil.reportException(
                                        ex
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // token失效
            return if (!originResponse.isSuccessful && originResponse.code == RESTFUL_TOKEN_INVALID) {
                process(chain) ?: originResponse
            } else {
                if (!originResponse.isSuccessful && originResponse.code == USER_INVALID) {
                    throw UserInvalidException()
                }
                originResponse
            }
        } catch (ex: Exception) {
            // UserDelException and UserInvalidException thrown above also land here, are reported
            // and are thrown again, because they are not HttpException.
            return when {
                ex is retrofit2.HttpException && ex.code() == RESTFUL_TOKEN_INVALID -> {
                    process(chain)?.let { return it} ?: run {
                        if (ex !is IOException && ex !is java.net.SocketTimeoutException) BuglyUtil.reportException(
                            ex
                        )
                        throw ex
                    }
                }
                ex is retrofit2.HttpException && ex.code() == USER_INVALID -> throw UserInvalidException()
                else -> {
                    if (ex !is IOException && ex !is java.net.SocketTimeoutException) BuglyUtil.reportException(
                        ex
                    )
                    throw ex
                }
            }
        }
    }

    /**
     * Returns the resent response, or null when it gives up. A "Bearer" prefix on the
     * Authorization header selects clientManager.headers as the current credential, and any other
     * value selects accessToken.
     */
    private fun process(chain: Interceptor.Chain): Response? {
        val originRequest = chain.request()
        val clientManager = ClientManager.getInstance()
        val headers = originRequest.header("Authorization") ?: ""
        val isOldVersion = headers.startsWith("Bearer")
        // 说明被调用过
        if (headers !=  if (isOldVersion) clientManager.headers else clientManager.accessToken) {
            val newRequest = originRequest.newBuilder()
                .removeHeader("Authorization")
                .addHeader(
                    "Authorization",
                    if (isOldVersion) clientManager.headers else clientManager.accessToken
                )
                .addHeader(REFRESH_HEADER, "true")
                .build()
            return chain.proceed(newRequest)
        } else {
            // The read and the claim of status happen under one lock, so only one thread sees 0
            // and refreshes, and the rest take the waiting branch.
            when (synchronized(refreshStatus) { refreshStatus.status.also { if (it == 0) refreshStatus.status = 1 } }) {
                // 未开始刷新
                0 -> {
                    // 刷新中
                    refreshStatus.status = 1
                    // The request posts refreshToken, the two client ids and loginSys "1" as JSON
                    // on OkHttpUtil's client, and it carries REFRESH_HEADER.
                    val request = Request.Builder()
                        .url(URL.BASE_URL_USER_SYSTEM + "lucky-auth/auth/user/refreshToken")
                        .addHeader(REFRESH_HEADER, "true")
                        .post(
                            mapOf(
                                Pair("refreshToken", clientManager.refreshToken),
                                Pair("emi", clientManager.getEntityId()),
                                Pair("umi", clientManager.getCustomId()),
                                Pair("loginSys", "1"),
                            ).toJsonString().toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
                        )
                        .build()
                    // On a network failure the status is reset and waiters are told 3 before the
                    // exception is rethrown, so waiters stop polling.
                    val response = try {
                        OkHttpUtil.util.okHttpClient.newCall(request).execute()
                    } catch (ex: Exception) {
                        refreshStatus.status = 0
                        refreshStatus.notifyOb(3)
                        throw ex
                    }
                    val body = response.body ?: run {
                        refreshStatus.status = 0
                        refreshStatus.notifyOb(3)
                        return null
                    }
                    val type = object : TypeToken<HttpStatus<TokenBean>?>() {}.type
                    val httpStatus: HttpStatus<TokenBean>? = try {
                        // Any parse failure leaves httpStatus null, which falls into the failure
                        // branch below.
                        GsonUtils.getGson().fromJson(body.source().apply { request(Long.MAX_VALUE) }.buffer.clone().readString(StandardCharsets.UTF_8), type)
                    } catch (ex: Exception) {
                        null
                    }
                    response.close()
                    // Success needs a parsed body, a bizCode other than B00001 and 402, and
                    // isResultCodeInvalid() false, and non-null data.
                    return if (httpStatus != null  && httpStatus.bizCode != "B00001" && httpStatus.bizCode != "402" && !httpStatus.isResultCodeInvalid() && httpStatus.data != null) {
                        // The new token is stored before the retry is built, so the header read
                        // next holds the refreshed value.
                        clientManager.setLoginClientData(httpStatus.data!!)
                        val newRequest = originRequest.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader(REFRESH_HEADER, "true")
                            .addHeader(
                                "Authorization",
                                if (isOldVersion) clientManager.headers else clientManager.accessToken
                            )
                            .build()
                        // Status returns to 0 before notifying, so a later expiry can start a new
                        // refresh.
                        refreshStatus.status = 0
                        // 刷新成功
                        refreshStatus.notifyOb(2)
                        chain.proceed(newRequest)
                    } else {
                        refreshStatus.status = 0
                        // 刷新失败
                        refreshStatus.notifyOb(3)
                        // When called from the HTTP 401 path, this goes to intercept's catch,
                        // where it is reported and rethrown.
                        throw TokenRefreshFailException(
                            httpStatus?.code,
                            httpStatus?.message,
                            httpStatus?.bizCode
                        )
                    }
                }

                else -> {
                    // 等待正在进行的刷新结果
                    val refreshKey = RefreshKey(UUID.randomUUID().toString())
                    refreshStatus.obList.add(refreshKey)
                    while (true) {
                        // Polls every 6 ms with no timeout, so a waiter only leaves once its key
                        // reads 2 or 3.
                        if (refreshKey.value == 2) {
                            return chain.proceed(
                                originRequest.newBuilder()
                                    .removeHeader("Authorization")
                                    .addHeader(REFRESH_HEADER, "true")
                                    .addHeader(
                                        "Authorization",
                                        if (isOldVersion) clientManager.headers else clientManager.accessToken
                                    )
                                    .build()
                            )
                        } else if (refreshKey.value == 3) {
                            // Leaving the loop reaches the final return null, so the caller keeps
                            // the original response or rethrows.
                            break
                        }
                        Thread.sleep(6)
                    }
                }
            }
        }
        return null
    }

    private fun Buffer.isPlaintext(): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (size < 64) size else 64
            copyTo(prefix, 0, byteCount)
            repeat(16) {
                if (prefix.exhausted()) {
                    return true
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (_: EOFException) {
            false
        }
    }

}
