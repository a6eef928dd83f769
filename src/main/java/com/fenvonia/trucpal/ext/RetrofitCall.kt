/*
 * Runs one network request in a coroutine and sends its outcome to callbacks set by the caller.
 * The constructor applies the configuration lambda and then calls makeCall, so anything set in
 * that lambda is in place before the request starts. makeCall does its work in order: it checks
 * the network, then shows progress and calls start on Main, then reads the cache and runs api on
 * IO with a time limit, and finally reports success, failure or timeout on Main. Every path ends
 * in over(), which a lifecycle ON_DESTROY also triggers; over() clears the callbacks and drops the
 * owner.
 */
package com.fenvonia.trucpal.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.R
import com.fenvonia.trucpal.entity.TokenRefreshFailException
import com.fenvonia.trucpal.entity.UserDelException
import com.fenvonia.trucpal.entity.UserInvalidException
import com.fenvonia.trucpal.http.OkHttpUtil
import java.io.InterruptedIOException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

class RetrofitCall<T> constructor(
    var lifecycleOwner: LifecycleOwner?,
    private val viewModel: CoroutineScope,
    call: RetrofitCall<T>.() -> Unit = {}
) : LifecycleEventObserver {
    // Holds the launched coroutine so that over() can cancel it.
    var job: Job? = null
    private var success: ((T) -> Unit)? = null
    private var fail: ((data: T?, code: String, bizCode: String, msg: String) -> Unit)? = null
    // Runs on IO before the request. A non-null result goes to success, so success can fire twice:
    // once with cached data and once with fresh data.
    var readFromCache: (() -> T?)? = null
    private var timeout: (() -> Unit)? = null
    private var over: (() -> Unit)? = null
    var start: (() -> Unit)? = null
    var api: (suspend () -> HttpStatus<T>?)? = null
    // Called with the code and then with the bizCode. True from either one stops the toast, but
    // the fail callback has already run by then.
    private var consumeError: ((String?) -> Boolean)? = null
    // Only an explicit false turns the toast off. A null lambda means the toast is shown.
    private var showToast: (() -> Boolean)? = null
    var showDialog: (() -> Boolean)? = null
    private var networkError: (() -> Unit)? = null

    // The configuration lambda must run before makeCall, because makeCall checks networkError
    // without waiting.
    init {
        call.invoke(this)
        makeCall()
    }

    fun api(c: suspend () -> HttpStatus<T>?): RetrofitCall<T> {
        api = c
        return this
    }

    fun success(s: (T) -> Unit): RetrofitCall<T> {
        success = s
        return this
    }

    fun readFromCache(s: () -> T?): RetrofitCall<T> {
        readFromCache = s
        return this
    }

    fun fail(f: (data: T?, code: String, bizCode: String, msg: String) -> Unit): RetrofitCall<T> {
        fail = f
        return this
    }

    fun onStart(s: () -> Unit): RetrofitCall<T> {
        start = s
        return this
    }

    fun timeout(s: () -> Unit): RetrofitCall<T> {
        timeout = s
        return this
    }

    fun over(s: () -> Unit): RetrofitCall<T> {
        over = s
        return this
    }

    fun consumeError(s: (String?) -> Boolean): RetrofitCall<T> {
        consumeError = s
        return this
    }


    /** 返回 false 时不显示加载框 */
    fun showDialog(b: () -> Boolean): RetrofitCall<T> {
        showDialog = b
        return this
    }

    fun showToast(b: () -> Boolean): RetrofitCall<T> {
        showToast = b
        return this
    }

    /** 断网提示自定义 */
    fun networkError(b: () -> Unit): RetrofitCall<T> {
        networkError = b
        return this
    }

    // Starts the request with no delay. When there is no network, no coroutine is launched and
    // over() still runs, so the callbacks are released.
    private fun makeCall() {
        if (!networkValid()) {
            // The default network toast is shown only when the caller has not set a custom
            // handler.
            if (networkError == null) {
                lifecycleOwner?.let { showToastNetworkInvalid(it) }
            }
            networkError?.invoke()
            over()
            return
        }
        job = viewModel.launch {
            withContext(Dispatchers.Main) {
                // Registering as an observer lets ON_DESTROY of the owner end the call through
                // onStateChanged.
                lifecycleOwner?.lifecycle?.addObserver(this@RetrofitCall)
                if (showDialog?.invoke() != false) lifecycleOwner?.showProgressView()
                start?.invoke()
            }
            var cache: T? = null
            withContext(Dispatchers.IO) {
                cache = readFromCache?.invoke()
            }
            // Cached data hides the progress view right away, but the network request still goes
            // ahead afterwards.
            if (cache != null) {
                lifecycleOwner?.hideProgressView()
                success?.invoke(cache!!)
            }

            // This flag stays true unless the exception handler clears it. A null result then
            // means a timeout, and this includes a null returned by api or a missing api.
            var timeOut = true
            val data = withContext(Dispatchers.IO) {
                // The limit is 60 * 1000 ms, which is 60 seconds. When it runs out,
                // withTimeoutOrNull gives back null.
                withTimeoutOrNull(60 * 1000) {
                    val call = api ?: return@withTimeoutOrNull null
                    try {
                        call()
                    } catch (e: Exception) {
                        // Switches to Main because the callbacks and toasts below work with the
                        // UI.
                        withContext(Dispatchers.Main) {
                            when (e) {
                                is TokenRefreshFailException -> {
                                    lifecycleOwner?.let { showTokenInvalidMessage(it) }
                                }
                                is UserInvalidException -> { // 用户失效
                                    lifecycleOwner?.let { showUserInvalidMessage(it) }
                                    // blockToast is true, so the generic toast is skipped and only
                                    // the dedicated message shows.
                                    onFail(
                                        null,
                                        "402",
                                        "402",
                                        "用户失效",
                                        true
                                    )
                                }
                                is UserDelException -> { // 被删除
                                    lifecycleOwner?.let { showUserDelMessage(it) }
                                    onFail(
                                        null,
                                        "406",
                                        "",
                                        e.message,
                                        false
                                    )
                                }
                                is HttpException -> {
                                    // Tries to read the error body as an HttpStatus. If the body
                                    // is not valid JSON, or Gson gives null for a null body, the
                                    // HTTP status code is used instead. For example, a 500
                                    // response reports code "500".
                                    val errBody = e.response()?.errorBody()?.string()
                                    val httpSt = try {
                                        Gson().fromJson(errBody, HttpStatus::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    if (httpSt != null) {
                                        onFail(null, httpSt.code, httpSt.bizCode, httpSt.message)
                                    } else {
                                        onFail(null, e.code().toString(), "", e.message)
                                    }
                                }
                                is UnknownHostException -> {
                                    onFail(
                                        null,
                                        "",
                                        "",
                                        application.getString(R.string.unknown_host_tips) + e.message
                                    )
                                    // Clears the pooled connections on IO after the failure is
                                    // reported, so later requests open new connections.
                                    withContext(Dispatchers.IO) { OkHttpUtil.getUtil().okHttpClient.connectionPool.evictAll() }
                                }
                                is JsonSyntaxException -> {
                                    // 接口报错，解析异常
                                    onFail(null, "", "", "", false)
                                }
                                is InterruptedIOException -> {
                                    onFail(
                                        null,
                                        "",
                                        "",
                                        application.getString(R.string.custom_toast_network_disconnected),
                                        false
                                    )
                                }
                                else -> {
                                    // blockToast is false here, so onFail may show e.message as a
                                    // toast, and then the disconnected toast appears as well.
                                    onFail(null, "", "", e.message, false)
                                    lifecycleOwner?.let {
                                        toast(
                                            it,
                                            R.string.custom_toast_network_disconnected
                                        )
                                    }
                                }
                            }
                        }
                        // Clearing the flag marks this as a handled failure and not a timeout. The
                        // null result then skips straight to cleanup.
                        timeOut = false
                        null
                    }
                }
            }

            withContext(Dispatchers.Main) {
                if (data != null) {
                    // When the wrapper reports an invalid result code, its data, code, bizCode and
                    // message are sent to onFail instead of success.
                    if (data.isResultCodeInvalid()) {
                        onFail(data.data, data.code, data.bizCode, data.message)
                        over()
                        return@withContext
                    }
                    success?.invoke(data.data as T)
                    over()
                    // The early return skips the job cancel further down. over() has already
                    // cancelled the job.
                    return@withContext
                } else if (timeOut) {
                    // The default timeout toast is shown only when no timeout callback is set.
                    if (timeout == null) {
                        lifecycleOwner?.let { toast(it, R.string.network_time_out) }
                    }
                    timeout?.invoke()
                    withContext(Dispatchers.IO) { OkHttpUtil.getUtil().okHttpClient.connectionPool.evictAll() }
                }
                // This is reached after a timeout or a handled exception.
                job?.cancel()
                over()
            }
        }
    }

    // The fail callback always runs first, with null arguments turned into "". A toast follows
    // only if consumeError did not claim the code or bizCode, showToast did not return false and
    // blockToast is false.
    fun onFail(data: T?, code: String?, bizCode: String?, msg: String?, blockToast: Boolean = false) {
        fail?.invoke(data, code ?: "", bizCode ?: "", msg ?: "")
        if(consumeError?.invoke(code) == true || consumeError?.invoke(bizCode) == true){
            return
        }
        if (showToast?.invoke() != false && !blockToast) lifecycleOwner?.let { toast(it, msg) }
    }

    // Calls the caller's over callback first and then tears down. over is set to null, so a second
    // call, such as one from ON_DESTROY after completion, only repeats the cleanup.
    fun over() {
        over?.invoke()
        lifecycleOwner?.hideProgressView()
        job?.cancel()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        networkError = null
        timeout = null
        api = null
        success = null
        over = null
        fail = null
        start = null
        // Dropping the owner means this object no longer holds a reference to the screen after it
        // finishes.
        lifecycleOwner = null
    }

    // When the owner is destroyed, the call ends through the same cleanup path.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            over()
        }
    }
}
