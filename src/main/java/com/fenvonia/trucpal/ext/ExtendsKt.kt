/*
 * Top-level helpers used across the app: dp/sp to pixel conversion and back, a shared Gson
 * instance, cached screen size, logging shortcuts, number, date, colour and string formatting,
 * one-shot layout hooks, and UI feedback on a LifecycleOwner. Most of them reach resources through
 * the application getter, so ContextProvider must hold the app before they run. Only the dp and sp
 * getters check contextValid, and they fall back to system display metrics. The generic
 * string-to-object Gson adapter hands the real parsing to GSON. Feedback helpers act only when the
 * owner implements IBaseView (toasts also accept a plain Activity) and otherwise do nothing.
 */
package com.fenvonia.trucpal.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.core.BaseApp
import com.fenvonia.trucpal.core.ContextProvider
import com.fenvonia.trucpal.core.IBaseView
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.LogUtil
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import org.joda.time.DateTime

val application: BaseApp
    get() {
        return ContextProvider.getApplicationContext()
    }

/**
 * With a usable context the value goes through AutoSizeUtils with the app, and its Int result is
 * widened to Float. Without one, TypedValue scales by the system display metrics, so 10 at density
 * 3.0 gives 30.0. The Float and sp variants follow the same split.
 */
val Int.dp: Float
    get() = if (ContextProvider.contextValid()) AutoSizeUtils.dp2px(application, this.toFloat())
        .toFloat() else TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    )

val Float.dp: Float
    get() = if (ContextProvider.contextValid()) AutoSizeUtils.dp2px(application, this)
        .toFloat() else TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

val Int.sp: Float
    get() = if (ContextProvider.contextValid()) AutoSizeUtils.sp2px(application, this.toFloat())
        .toFloat() else TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
    )

val Float.sp: Float
    get() = if (ContextProvider.contextValid()) AutoSizeUtils.sp2px(application, this)
        .toFloat() else TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics
    )

/**
 * Inverse of dp: pixels divided by density, so 90 px at density 3.0 gives 30.0. Unlike dp it has
 * no fallback and always reads the application.
 */
val Float.toDp: Float
    get() = this / application.resources.displayMetrics.density

val Int.toDp get() = this / application.resources.displayMetrics.density

/**
 * Divides by scaledDensity, which includes the user's font scale, so it undoes sp rather than dp.
 */
val Float.toSp: Float
    get() = this / application.resources.displayMetrics.scaledDensity

val Int.toSp get() = this / application.resources.displayMetrics.scaledDensity

/**
 * 字符串为 null 时按空串读写
 */
val GSON: Gson = GsonBuilder()
    .registerTypeAdapter(String::class.java, object : TypeAdapter<String>() {

        override fun write(out: JsonWriter?, value: String?) {
            if (value == null)
                out?.value("")
            else
                out?.value(value)
        }

        // A JSON null is consumed with nextNull before returning, so the reader moves on to the
        // next token. nextString also returns a JSON number as its text.
        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }
    })
    .create()

/**
 * Asks ScreenUtils on every access; screenWidth and screenHeight read index 0 and 1 and cache
 * them.
 */
val screenSize: IntArray
    get() = ScreenUtils.getScreenSize(application)

val screenWidth: Int
    get() {
        // The first read stores the width in Cache.map under "screenWidth", and later reads return
        // that stored Int. A rotation or resize after the first call is therefore not reflected.
        return if (Cache.map["screenWidth"] == null) {
            screenSize[0].also { Cache.map["screenWidth"] = it }
        } else {
            Cache.map["screenWidth"] as Int
        }
    }

val screenHeight: Int
    get() {
        return if (Cache.map["screenHeight"] == null) {
            screenSize[1].also { Cache.map["screenHeight"] = it }
        } else {
            Cache.map["screenHeight"] as Int
        }
    }


/**
 * Returns false when there is no active network (activeNetworkInfo is null); otherwise the network
 * must be both available and connected.
 */
fun networkValid(): Boolean {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
    }

/**
 * The receiver is the message. A String argument is used directly as the tag, any other object
 * supplies its simple class name, and null falls back to "LogUtil". info, debug, worm and error
 * follow the same rule and differ only in log level.
 */
fun String.v(any: Any? = null) {
    when (any) {
        is String -> LogUtil.v(any, this)
        else -> LogUtil.v(any?.javaClass?.simpleName ?: "LogUtil", this)
    }
}


fun String.info(any: Any? = null) {
    when (any) {
        is String -> LogUtil.i(any, this)
        else -> LogUtil.i(any?.javaClass?.simpleName ?: "LogUtil", this)
    }
}

/**
 * Formats the exception as "ClassName:message" followed by one "at frame" entry per stack element,
 * each ending in newline and tab. It logs this at warning level under a fixed tag; causes are not
 * included.
 */
fun Throwable.wormLog() {
    val sb = StringBuilder().apply {
        append(this@wormLog.javaClass.name).append(":").append(this@wormLog.message)
            .append("\n\t")
        this@wormLog.stackTrace.forEach {
            append("at ").append(it.toString()).append("\n\t")
        }
    }.toString()
    LogUtil.w("异常日志",sb)
}

fun String.debug(any: Any? = null) {
    when (any) {
        is String -> LogUtil.d(any, this)
        else -> LogUtil.d(any?.javaClass?.simpleName ?: "LogUtil", this)
    }
}

fun String.worm(any: Any? = null) {
    when (any) {
        is String -> LogUtil.w(any, this)
        else -> LogUtil.w(any?.javaClass?.simpleName ?: "LogUtil", this)
    }
}

fun String.error(any: Any? = null) {
    when (any) {
        is String -> LogUtil.e(any, this)
        else -> LogUtil.e(any?.javaClass?.simpleName ?: "LogUtil", this)
    }
}

fun String?.numberFormat(pattern: String = "#,##0.00"): String {
    return if (this.isNullOrEmpty() || this == "null") "0.00"
    else
        try {
            DecimalFormat(pattern).format(this.toDouble())
        } catch (e: Exception) {
            "0.00"
        }

}


/**
 * A pattern DecimalFormat cannot parse throws, and that call then returns "0.00".
 */
fun Double.numberFormat(pattern: String = "#,##0.00"): String {
    return try {
        DecimalFormat(pattern).format(this)
    } catch (e: Exception) {
        "0.00"
    }
}

/**
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label. Text that does not parse is returned
 * unchanged through the catch, and null or empty input gives "".
 */
fun String?.beautyDate(): String? {
    if (this.isNullOrEmpty()) return ""
    return try {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this) ?: return ""
        val now = Date().time
        val d = now - date.time
        val d1 = DateTime(date.time)
        val d2 = DateTime.now()
        // Counts whole minutes elapsed: a time 5 min 30 s ago gives d = 330000 and minute = 5, so
        // the result is "5分钟前". A future time gives a negative minute and takes the first branch.
        val minute = d / 60000L
        if (minute < 1) {
            "刚刚"
        } else if (minute < 10) {
            "${minute}分钟前"
        } else if (d1.year() == d2.year() && d1.dayOfYear() == d2.dayOfYear()) {
            d1.toString("HH:mm")
        } else if (d1.year() == d2.year() && d1.plusDays(1).dayOfYear() == d2.dayOfYear()) {
            "昨天 ${d1.toString("HH:mm")}"
        } else if (d1.year() == d2.year()) {
            d1.toString("MM月dd日")
        } else {
            d1.toString("yyyy/MM/dd")
        }
    } catch (e: Exception) {
        this
    }
}

/**
 * Uses the same calendar rules as beautyDate without the minute-based labels, and dates earlier
 * this year also show the time.
 */
fun String?.beautyDate2(): String? {
    if (this.isNullOrEmpty()) return ""
    return try {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this) ?: return ""
        val now = Date().time
        val d1 = DateTime(date.time)
        val d2 = DateTime.now()
        if (d1.year() == d2.year() && d1.dayOfYear() == d2.dayOfYear()) {
            d1.toString("HH:mm")
        } else if (d1.year() == d2.year() && d1.plusDays(1).dayOfYear() == d2.dayOfYear()) {
            "昨天 ${d1.toString("HH:mm")}"
        } else if (d1.year() == d2.year()) {
            d1.toString("MM月dd日 HH:mm")
        } else {
            d1.toString("yyyy/MM/dd")
        }
    } catch (e: Exception) {
        this
    }
}

fun Any.toJsonString(): String = GsonUtils.toJson(this)

/**
 * 解析颜色！！！
 */
fun String?.parseColor(defaultColorString: String): Int {
    // Null, empty or unparsable input is resolved by parsing defaultColorString the same way, with
    // "#333333" as that call's fallback.
    if (this.isNullOrEmpty()) return defaultColorString.parseColor("#333333")
    return try {
        Color.parseColor(this)!!
    } catch (e: Exception) {
        defaultColorString.parseColor("#333333")
    }
}

/**
 * Drops the alpha byte and prints six upper-case hex digits, so 0xFF2DAA42 gives "#2DAA42".
 */
fun Int.toColorString() = this.and(0x00ffffff).let { "#%06X".format(it) }

/**
 * Registers the adapter from getString2ObjectTypeAdapter for T and returns the builder for
 * chaining.
 */
inline fun <reified T> GsonBuilder.registerTypeAdapter(clazz: Class<T> = T::class.java): GsonBuilder {
    registerTypeAdapter(clazz, getString2ObjectTypeAdapter<T>())
    return this
}

/**
 * Lets a value of type T arrive either as JSON or as a string holding JSON. A STRING token is read
 * with nextString and parsed again by GSON into clazz, other tokens go to GSON's own adapter for
 * clazz, and null maps to null. Writing always delegates to GSON's adapter for clazz.
 */
inline fun <reified T> getString2ObjectTypeAdapter(clazz: Class<T> = T::class.java): TypeAdapter<T> {
    return object : TypeAdapter<T>() {
        override fun write(out: JsonWriter?, value: T?) {
            if (value == null)
                out?.nullValue()
            else
                GSON
                    .getAdapter(clazz)
                    .write(out, value)
        }

        override fun read(reader: JsonReader?): T? {
            val peek = reader!!.peek()
            return if (peek == JsonToken.NULL) {
                reader.nextNull()
                null
            } else
                GSON
                    .getAdapter(clazz)
                    .let {
                        if (peek == JsonToken.STRING)
                            GSON.fromJson(reader.nextString(), clazz)
                        else
                            it.read(reader)
                    }
        }
    }
}

fun LifecycleOwner.hideProgressView() {
    if (this is IBaseView)
        hideProgressDialog()
}

fun LifecycleOwner.hideProgressPage() {
}

fun LifecycleOwner.showProgressView() {
    if (this is IBaseView)
        showProgressDialog()
}

/**
 * A zero resource id is ignored. IBaseView is checked before Activity, and any other owner shows
 * nothing.
 */
fun LifecycleOwner.toast(@StringRes res: Int) {
    if (res == 0) {
        return
    }
    if (this is IBaseView) {
        showToast(res)
    } else if (this is Activity) {
        ToastUtils.show(res)
    }
}

fun LifecycleOwner.toast(res: CharSequence?) {
    if (res.isNullOrEmpty()) {
        return
    }
    if (this is IBaseView) {
        showToast(res)
    } else if (this is Activity) {
        ToastUtils.show(res)
    }
}

fun LifecycleOwner.showTokenInvalidMessage() {
    if (this is IBaseView) {
        showTokenInvalidDialog()
    }
}

fun LifecycleOwner.showUserInvalidMessage() {
    if (this is IBaseView) {
        showUserInvalidDialog()
    }
}

fun LifecycleOwner.showUserDelMessage() {
    if (this is IBaseView) {
        showUserDelDialog()
    }
}

fun LifecycleOwner.showToastNetworkInvalid() {
    if (this is IBaseView) {
        showNetworkError()
    }
}

/**
 * The block runs on the first global layout, after which the listener removes itself, so it fires
 * once.
 */
fun View.doAfterGlobalLayout(block: (view: View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block.invoke(this@doAfterGlobalLayout)
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}


/**
 * The listener is removed before the height is set, because reassigning layoutParams requests a
 * new layout that would otherwise call this listener again.
 */
fun View.reHeight(height:Int) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            val layoutParams1 = layoutParams
            layoutParams1.height = height
            layoutParams = layoutParams1
        }
    })
}

/**
 * Splits on commas and returns the first piece ending in "市"; if none does, the whole input comes
 * back.
 */
val String?.justCity: String?
    get() {
        if (this.isNullOrEmpty()) return this
        this.split(",").forEach {
            if (it.endsWith("市")) return it
        }
        return this
    }

/**
 * Maps a few colour words to hex strings. Any other text passes through unchanged, so the result
 * can be handed to parseColor.
 */
val String?.transformWord: String?
    get() {
        if (this.isNullOrEmpty()) return this
        return when (this) {
            "gray" -> "#666666"
            "black" -> "#333333"
            "orange" -> "#FF9500"
            "green" -> "#2DAA42"
            "red" -> "#E23535"
            else -> this
        }
    }

val String?.removeExtraDecimal: String?
    get() {
        // Numbers with three or more decimals are cut, not rounded, to two: "12.3456" becomes
        // "12.34".
        return if (this.isNullOrEmpty()) this else this.replace("[0-9]+\\.[0-9]{3,}".toRegex()) {
            val index = it.value.indexOf(".")
            if (index < 0 || index + 2 > it.value.length) {
                it.value
            } else
                it.value.substring(0, index + 3)
        }
    }

val String?.completeDecimal: String?
    get() {
        // Appends ".00" to a currency symbol plus integer only when no "." appears anywhere later
        // in the string. "¥12" becomes "¥12.00", but "¥5 or ¥3.20" stays as is because a dot
        // follows the first amount.
        return if (this.isNullOrEmpty()) this else this.replace("[¥|￥][ ]?[0-9]+(?!.*?\\.)".toRegex()) {
            "${it.value}.00"
        }
    }

/**
 * Keeps at most charCount leading characters, so "abcdef" with 3 gives "abc".
 */
fun String?.subStringFromStart(charCount: Int): String? {
    return if (this.isNullOrEmpty()) this else if (this.length <= charCount) this else this.substring(0, charCount)
}

/**
 * Hashes the UTF-8 bytes and writes each byte as two lower-case hex digits, padding values below
 * 16 with a zero (10 becomes "0a"), so a digest is 32 characters. Empty input returns "" without
 * hashing.
 */
val String.md5: String
    get() {
        if (this.isEmpty()) return ""
        try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = instance.digest(this.toByteArray())
            val sb = StringBuilder()
            for (b in digest) {
                var i = b.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length == 1) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            return sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.wormLog()
        }
        return ""
    }
