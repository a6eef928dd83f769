/*
 * Checks HostManager.interceptor and URL.initBaseUrl together. A request written against
 * LibConstants.BASE_URL_HOLDER names a host key in its ConfigHost header, and the interceptor
 * sends it to the URL host stored for that key. Which hosts those are is chosen by the config_env
 * setting each time initBaseUrl runs. One MockWebServer stands in for every host, so where a
 * request went shows up as the path the server received.
 */
package com.fenvonia.trucpal.access.http

import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.common.LibConstants
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.AppIpConfigEntity
import com.fenvonia.trucpal.utils.SPUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HostManagerTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the host interceptor is on this client, so what the server receives is that
     * interceptor's rewriting and nothing else.
     */
    private val client = OkHttpClient.Builder().addInterceptor(HostManager.interceptor).build()

    @After
    fun tearDown() {
        server.shutdown()
        // The URL hosts outlive a test. Setting config_env back to 0 and re-reading them returns
        // them to production, as the end of the second test checks.
        SPUtils.put(app, "config_env", 0)
        URL.initBaseUrl()
    }

    private fun call(key: String, path: String) {
        // The server answers in queue order, so one answer is queued for each request before it is
        // sent.
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(LibConstants.BASE_URL_HOLDER + path).header("ConfigHost", key).build()).execute().close()
    }

    @Test
    fun sendsEachRequestToTheHostOfItsConfigHostKey() {
        URL.BASE_URL_BFF = server.url("/").toString()
        URL.BASE_URL_MSG = server.url("/lucky-reception-message/").toString()
        call(LibConstants.BFF_HOST_KEY, "api/home?emi=e1")
        call(LibConstants.MSG_KEY, "msg/list")
        val bff = server.takeRequest()
        assertEquals("/api/home?emi=e1", bff.path)
        // The interceptor uses the ConfigHost header to choose the host and then removes it before
        // the request goes out.
        assertNull(bff.getHeader("ConfigHost"))
        // The base's own path stays in front of the request path. The MSG host's
        // /lucky-reception-message/ prefix therefore comes before msg/list.
        assertEquals("/lucky-reception-message/msg/list", server.takeRequest().path)
    }

    @Test
    fun envScreenSettingPointsTheAppAtAnotherHost() {
        // 999: the hosts picked one by one, stored under BASE_URL_*
        SPUtils.put(app, "config_env", 999)
        SPUtils.put(app, "BASE_URL_USER_SYSTEM", server.url("/").toString())
        URL.initBaseUrl()
        assertEquals(server.url("/").toString(), URL.BASE_URL_USER_SYSTEM)
        // Under 999, any BASE_URL_* key left unset in the settings stays at its production host.
        assertEquals(URL.BASE_URL_BFF_PROD, URL.BASE_URL_BFF)
        call(LibConstants.USER_SYSTEM_KEY, "lucky-auth/auth/user/info")
        assertEquals("/lucky-auth/auth/user/info", server.takeRequest().path)

        // a preset: the stored host of that environment, production for modules without one
        Db.putIps(AppIpConfigEntity().apply { module = "BFF"; hostName = "模拟环境"; hostDomain = "https://bff-pre.example/"; env = 4; order = 4 })
        // Under env 4, the BFF host comes from the Db row stored for module BFF with env 4. AUTH
        // has no such row, so it falls back to production.
        SPUtils.put(app, "config_env", 4)
        URL.initBaseUrl()
        assertEquals("https://bff-pre.example/", URL.BASE_URL_BFF)
        assertEquals(URL.BASE_URL_AUTH_PROD, URL.BASE_URL_AUTH)

        SPUtils.put(app, "config_env", 0)
        URL.initBaseUrl()
        assertEquals(URL.BASE_URL_BFF_PROD, URL.BASE_URL_BFF)
    }
}
