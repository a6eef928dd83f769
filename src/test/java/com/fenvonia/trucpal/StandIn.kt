package com.fenvonia.trucpal

import android.content.Context
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.stub.server.StandInServer
import com.fenvonia.trucpal.utils.SPUtils
import java.lang.reflect.Modifier

/**
 * Starts the stand-in server and points the app at it the way the env screen does: config_env 999
 * with every BASE_URL_* key set to the server; stop() sets the app back to production.
 */
class StandIn(private val context: Context) {

    val server = StandInServer()

    fun start(): StandIn = apply {
        val base = server.start()
        SPUtils.put(context, "config_env", 999)
        // the active hosts are URL's non-final BASE_URL_* fields, stored under their own names
        URL::class.java.fields.filter { it.name.startsWith("BASE_URL_") && !Modifier.isFinal(it.modifiers) }
            .forEach { SPUtils.put(context, it.name, base) }
        URL.initBaseUrl()
    }

    fun stop() {
        server.stop()
        SPUtils.put(context, "config_env", 0)
        URL.initBaseUrl()
    }
}
