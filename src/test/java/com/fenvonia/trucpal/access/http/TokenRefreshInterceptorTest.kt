/*
 * Drives the app's shared OkHttp client against a MockWebServer that plays both the API and the
 * user-system host, to check how TokenRefreshInterceptor handles an expired session and account
 * error codes. Each test starts logged in with access token jwt("a") and refresh token r1. It
 * queues the server's answers in the order the interceptor should ask for them, then reads the
 * requests back in that same order.
 */
package com.fenvonia.trucpal.access.http

import android.util.Base64
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.TokenRefreshFailException
import com.fenvonia.trucpal.entity.UserDelException
import com.fenvonia.trucpal.entity.UserInvalidException
import com.fenvonia.trucpal.http.OkHttpUtil
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.utils.GsonUtils
import kotlin.concurrent.thread
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TokenRefreshInterceptorTest {

    private val server = MockWebServer()

    /**
     * Builds an unsigned token from a header and a payload, each base64url-encoded without
     * padding, plus a fixed third part. The jti carries the id, so tokens for different ids differ
     * and the test can tell which token a request carried.
     */
    private fun jwt(id: String) = listOf("""{"alg":"none"}""", """{"jti":"$id","user":{"umi":"u1","uname":"n"}}""")
        .joinToString(".", postfix = ".c2ln") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

    private fun tokenJson(access: String, refresh: String) =
        """{"access_token":"$access","refresh_token":"$refresh","expires_in":3600,"refresh_expires_in":7200}"""

    @Before
    fun login() {
        URL.BASE_URL_USER_SYSTEM = server.url("/").toString()
        // Stores the login through ClientManager as a real login would, giving the interceptor a
        // refresh token to use.
        ClientManager.getInstance().setLoginClientData(GsonUtils.fromJson(tokenJson(jwt("a"), "r1"), TokenBean::class.java))
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Sends whatever access token ClientManager holds at that moment, so a get() made after a
     * refresh carries the new token.
     */
    private fun get() = OkHttpUtil.util.okHttpClient.newCall(
        Request.Builder().url(server.url("/api/x")).header("Authorization", ClientManager.instance.accessToken).build()
    ).execute()

    /**
     * Returns the exception the block threw, or null if the block finished normally.
     */
    private fun thrown(block: () -> Unit) = try {
        block(); null
    } catch (e: Exception) {
        e
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheRequestRetried() {
        // HTTP 401, then a 200 whose body says "unauth": both refresh with the stored refresh token
        listOf(MockResponse().setResponseCode(401), MockResponse().setBody("""{"code":"unauth"}""")).forEachIndexed { i, expired ->
            val before = ClientManager.instance.accessToken
            server.enqueue(expired)
            server.enqueue(MockResponse().setBody("""{"code":"success","data":${tokenJson(jwt("b$i"), "r2$i")}}"""))
            server.enqueue(MockResponse().setBody("""{"code":"success","data":"ok"}"""))
            assertEquals("""{"code":"success","data":"ok"}""", get().body!!.string())
            assertEquals(before, server.takeRequest().getHeader("Authorization"))
            val refresh = server.takeRequest()
            assertEquals("/lucky-auth/auth/user/refreshToken", refresh.path)
            // Round 0 refreshes with the login's r1. Round 1 refreshes with r20, the refresh token
            // round 0 stored, which shows that each refresh replaces the whole token pair.
            assertTrue(refresh.body.readUtf8().contains(if (i == 0) "\"refreshToken\":\"r1\"" else "\"refreshToken\":\"r20\""))
            // The retried request carries the refreshed token, and ClientManager keeps that token
            // for later requests.
            assertEquals(jwt("b$i"), server.takeRequest().getHeader("Authorization"))
            assertEquals(jwt("b$i"), ClientManager.instance.accessToken)
        }
    }

    @Test
    fun failedRefreshAndAccountCodesEndTheRequest() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"code":"failure","buss":"B00001"}"""))
        // When the refresh itself is answered with failure, the request ends with
        // TokenRefreshFailException instead of being retried.
        assertTrue(thrown { get() } is TokenRefreshFailException)

        // Only one answer is queued here, for the request itself. A 200 whose body says failure
        // with buss 402 ends the request with UserInvalidException.
        server.enqueue(MockResponse().setBody("""{"code":"failure","buss":"402"}"""))
        assertTrue(thrown { get() } is UserInvalidException)

        server.enqueue(MockResponse().setBody("""{"code":"406","msg":"账号已注销"}"""))
        val del = thrown { get() }
        assertTrue(del is UserDelException)
        // The server's msg text becomes the exception's message.
        assertEquals("账号已注销", del!!.message)
    }

    @Test
    fun aRefreshAnsweredWithoutTokensFailsAndTheNextRefreshStillRuns() {
        server.enqueue(MockResponse().setResponseCode(401))
        // This refresh answers success but carries no data, so there are no tokens to store and
        // the refresh counts as failed.
        server.enqueue(MockResponse().setBody("""{"code":"success"}"""))
        assertTrue(thrown { get() } is TokenRefreshFailException)

        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"code":"success","data":${tokenJson(jwt("c"), "r3")}}"""))
        server.enqueue(MockResponse().setBody("""{"code":"success","data":"ok"}"""))
        var body: String? = null
        // Runs on a daemon thread joined for at most ten seconds. If the second refresh never
        // returns, body stays null and the assertion fails instead of hanging the test.
        thread(isDaemon = true) { body = get().body!!.string() }.join(10000)
        assertEquals("""{"code":"success","data":"ok"}""", body)
    }
}
