/*
 * Base for handlers of JavaScript calls: a call's JSON payload is converted off the main thread to
 * the subclass's type argument, and the handler then runs on the main thread. Subclasses that bind
 * no type argument get the no-argument handleEvent instead. The save, restore and destroy hooks do
 * nothing unless overridden.
 */
package com.fenvonia.trucpal.module.webview.js

import android.os.Bundle
import com.google.gson.JsonElement
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.GsonUtils
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CodeEvent<T>(var webFragment: WebViewFragment?) {

    /**
     * Renamed because the property's own getter already takes the JVM name getWebFragment.
     */
    @JvmName("webFragmentOf")
    fun getWebFragment() = webFragment

    /**
     * 不需要JS参数的事件
     */
    abstract fun handleEvent()

    /**
     * 带参数的事件
     */
    abstract fun handleEvent(data: T?)

    fun showToast(content: CharSequence) {
        webFragment?.showToast(content)
    }

    open fun onSaveInstanceState(outState: Bundle) {

    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {

    }

    open fun onDestroy() {

    }

    suspend fun handleEvent(it: JsonElement) {
        // Skips the event once the fragment reference has been cleared.
        webFragment ?: return
        withContext(Dispatchers.IO) {
            // The data type is read from the subclass's generic argument
            val type = this@CodeEvent.javaClass.genericSuperclass
            // A subclass of VoidEvent has an unparameterized superclass, so it takes the else
            // branch.
            if (type is ParameterizedType) {
                val arguments = type.actualTypeArguments
                if (arguments.isNotEmpty()) {
                    val types = arguments[0]
                    val data: T = GsonUtils.getGson().fromJson(it, types)
                    launch(Dispatchers.Main) {
                        handleEvent(data)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        handleEvent()
                    }
                }
            } else {
                launch(Dispatchers.Main) {
                    handleEvent()
                }
            }
        }

    }
}
