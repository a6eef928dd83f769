/*
 * Starts BaseApplication under Robolectric and checks what its start leaves behind. It is both the
 * shared instance and the application context, no login user id is stored yet, and the shared HTTP
 * client has its interceptors in place.
 */
package com.fenvonia.trucpal.app

import com.fenvonia.trucpal.access.http.HostManager
import com.fenvonia.trucpal.access.http.TokenRefreshInterceptor
import com.fenvonia.trucpal.core.ContextProvider
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.http.OkHttpUtil
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseApplicationTest {

    @Test
    fun startsTheDatabaseContextAndHttpClient() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.instance)
        assertSame(app, ContextProvider.getApplicationContext())
        assertTrue(Db.getLoginUserId().isEmpty())
        val interceptors = OkHttpUtil.util.okHttpClient.interceptors
        // The test fixes the order of the interceptors: host rewriting at index 0, token refresh
        // at index 1.
        assertSame(HostManager.interceptor, interceptors[0])
        assertTrue(interceptors[1] is TokenRefreshInterceptor)
    }
}
