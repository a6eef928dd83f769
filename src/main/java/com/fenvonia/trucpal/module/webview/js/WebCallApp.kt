/*
 * Bridges JavaScript calls from a WebView page to native events. Each call's JSON is parsed into a
 * key and raw data, then passed to the CodeEvent that CodeEventInstaller registered under that
 * key. On fragment destruction every event is torn down, and state save and restore are forwarded
 * to every event.
 */
package com.fenvonia.trucpal.module.webview.js

import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.webview.js.CodeEventInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebCallApp(webViewFragment: WebViewFragment?) {
    var webViewFragment: WebViewFragment?
    private val eventMap: HashMap<String, CodeEvent<*>>

    init {
        this.webViewFragment = webViewFragment
        webViewFragment!!.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Nulling each event's fragment makes queued calls stop in CodeEvent.handleEvent,
                // and dropping the fragment makes later JavaScript calls do nothing.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this@WebCallApp.webViewFragment!!.lifecycle.removeObserver(this)
                    eventMap.values.forEach {
                        it.onDestroy()
                        it.webFragment = null
                    }
                    eventMap.clear()
                    this@WebCallApp.webViewFragment = null
                }
            }
        })
        eventMap = CodeEventInstaller.install(this.webViewFragment)
    }

    /**
     * WebView invokes this on its own background thread, not the main thread.
     */
    @JavascriptInterface
    fun webCallApp(json: String) {
        info("webCallApp: $json", "H5")
        webViewFragment?.launch(Dispatchers.IO) {
            try {
                // Data stays a raw JsonElement; each event later converts it to its own type.
                val type = object : TypeToken<JSParamsModel<JsonElement>>() {}.type
                val paramsModel: JSParamsModel<JsonElement> = GsonUtils.fromJson(json, type)
                // A non-empty code wins over method as the lookup key, an unknown key is ignored,
                // and missing data becomes an empty JSON object.
                if (paramsModel.code.isNullOrEmpty()) {
                    eventMap[paramsModel.method]?.handleEvent(
                        paramsModel.data ?: JsonObject()
                    )
                } else {
                    eventMap[paramsModel.code]?.handleEvent(paramsModel.data ?: JsonObject())
                }
            } catch (e: Exception) {
                wormLog(e)
            }
        }

    }


    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        eventMap.forEach {
            it.value.onRestoreInstanceState(savedInstanceState)
        }
    }

    fun onSaveInstanceState(savedInstanceState: Bundle) {
        eventMap.forEach {
            it.value.onSaveInstanceState(savedInstanceState)
        }
    }
}
