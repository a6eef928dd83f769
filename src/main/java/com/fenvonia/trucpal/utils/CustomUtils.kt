/*
 * Gathers helpers for one Android app: finding a file path for a content URI, input checks,
 * WebView auth cookies, APK install and app-store intents, message titles and icons, and builders
 * of styled multi-line text. The cookie helpers share two sets. domainSet remembers every domain
 * that has ever received the auth cookie. alreadySetDomain marks the domains written in the
 * current synCookies pass, so domains from earlier calls are written again after all cookies are
 * cleared. The four text builders share one LRU cache of 20 entries and produce one line per
 * entry, so a key column and a value column can be shown side by side.
 */
package com.fenvonia.trucpal.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.LruCache
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.entity.ContentDto
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import com.fenvonia.trucpal.widget.FollowFirstLineHeightSpan
import com.fenvonia.trucpal.widget.ImageClickableSpan
import java.io.File
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * As a Kotlin object, this is a single instance per process, so the two cookie sets and the span
 * cache are mutable state shared by every caller, with no locking.
 */
object CustomUtils {
    val TAG = CustomUtils::class.java.simpleName

    /**
     * Queries the content resolver and returns the media DATA column of the first row. It falls
     * back to contentURI.path when the query throws, returns null, yields no rows, or has no such
     * column, so the result can still be null when the URI has no path part.
     */
    fun getRealPathFromURI(context: Context, contentURI: Uri): String? {

        // A failing query is logged and then treated like a null cursor, so the path fallback is
        // used.
        val cursor = try {
            context.contentResolver.query(contentURI, null, null, null, null)
        } catch (e: Throwable) {
            e.wormLog()
            null
        }
        var filePath = if (cursor == null) {
            contentURI.path
        } else if (cursor.count == 0) {
            contentURI.path
        } else {
            try {
                // The count check above guarantees a first row exists, and the cursor must be
                // moved onto it before any column can be read.
                cursor.moveToFirst()
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // getColumnIndex returns -1 when the provider does not expose the DATA column, so
                // such URIs also get the raw path.
                if (idx >= 0) cursor.getString(idx) else contentURI.path
            } finally {
                cursor.close()
            }
        }
        cursor?.close()
        return filePath
    }

    /**
     * 判断手机格式是否正确
     */
    fun isValidMobile(mobile: String): Boolean {
        // Only the length is checked, not the characters, so "abcdefghijk" passes and "1380000000"
        // (ten digits) fails.
        return !TextUtils.isEmpty(mobile) && mobile.length == 11
    }

    /**
     * 检查密码
     */
    fun checkPwdFormat(psw: String?): Boolean {
        // Null or empty input is rejected before any pattern is compiled.
        if (psw == null || psw.isEmpty()) {
            return false
        }
        // Each pattern allows 6 to 20 characters from a set of classes, and its lookaheads reject
        // strings made of only one class. \p{P} is Unicode punctuation, so '!' counts, but a math
        // symbol such as '+' matches no pattern and makes the whole password fail.
        var p: Pattern?
        var m: Matcher
        //数字 字母
        p = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,20}\$")
        // Digits plus letters: "abc123" matches here, while "123456" fails every pattern because
        // each one rejects a digits-only string.
        m = p.matcher(psw)
        if (m.matches()) {
            return true
        }
        //数字 字符
        p = Pattern.compile("^(?![0-9]+\$)(?![\\p{P}]+\$)[0-9\\p{P}]{6,20}\$")
        // Digits plus punctuation, for example "1234!!".
        m = p.matcher(psw)
        if (m.matches()) {
            return true
        }
        //字母 字符
        p = Pattern.compile("^(?![a-zA-Z]+\$)(?![\\p{P}]+\$)[a-zA-Z\\p{P}]{6,20}\$")
        // Letters plus punctuation, for example "abcd!?".
        m = p.matcher(psw)
        if (m.matches()) {
            return true
        }
        //数字 字母 字符
        p =
            Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)(?![\\p{P}]+\$)[0-9a-zA-Z\\p{P}]{6,20}\$")
        // Strings mixing all three classes, such as "ab12!!", are accepted here.
        m = p.matcher(psw)
        return m.matches()
    }

    /**
     * 设置过cookie的全部域名
     */
    val domainSet = HashSet<String>()

    /**
     * 本次同步中已设置cookie的域名
     */
    val alreadySetDomain = HashSet<String>()

    /**
     * Clears every WebView cookie and then writes the auth cookie for each fixed base URL, for the
     * optional url, and for every domain remembered from earlier calls that was not written in
     * this pass. Any exception is logged and swallowed, so a failure partway through leaves only
     * some domains set.
     */
    fun synCookies(url: String? = null, cookie: String) {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            // This must be cleared before the putCookies calls below, because the difference step
            // further down relies on the set holding only this pass's domains.
            alreadySetDomain.clear()
            putCookies(cookieManager, URL.BASE_URL_NV_H5, cookie)
            putCookies(cookieManager, URL.BASE_URL_MINI, cookie)
            putCookies(cookieManager, URL.BASE_URL_NV_H5_XM_ETC, cookie)
            putCookies(cookieManager, URL.BASE_URL_NV_H5_XM_LUCKY, cookie)
            putCookies(cookieManager, URL.BASE_URL_H5_OIL, cookie)
            putCookies(cookieManager, URL.BASE_URL_TRUCPOINT, cookie)
            putCookies(cookieManager, URL.BASE_URL_HHY, cookie)
            putCookies(cookieManager, URL.BASE_URL_LUCK_MICRO, cookie)

            if (url != null) {
                putCookies(cookieManager, url, cookie)
            }
            // The difference is taken on a copy so that domainSet keeps its entries. For example,
            // if an earlier call passed url X, then X is in domainSet but not in alreadySetDomain,
            // so X gets the cookie again here.
            val setCopy = HashSet(domainSet)
            setCopy.removeAll(alreadySetDomain)
            setCopy.forEach {
                putCookies(cookieManager, it, cookie)
            }
            // flush writes the in-memory cookie store to persistent storage, so the cookies
            // survive if the process stops.
            cookieManager.flush()
        } catch (e: Exception) {
            e.wormLog()
        }
    }

    private fun getDomain(url: String): String {
        return "company.example"
    }

    /**
     * Writes "FENVONIA-AUTH=<cookie>; path=/" for one URL and records it in both sets. That
     * registers the URL for later synCookies passes and marks it as done for the current one.
     */
    private fun putCookies(cookieManager: CookieManager, domain: String, cookie: String) {
        val val1 = String.format("FENVONIA-AUTH=%s", cookie)
        val val3 = String.format("path=%s", "/")
        // Host-only: a Domain attribute that does not cover the URL's host makes WebView reject
        // the whole cookie, so only the path is given.
        cookieManager.setCookie(domain, "$val1; $val3")
        domainSet.add(domain)
        alreadySetDomain.add(domain)
        "设置cookie:$domain".info("H5")
    }

    /**
     * Chooses the first base URL that url starts with, then sets one cookie per bundle key as
     * key=value, using the value's string form. A null value gives "key=null". The order of the
     * checks decides the result when one base URL is a prefix of another.
     */
    fun addCookies(url: String, bundle: Bundle) {
        val domain = if (url.startsWith(URL.BASE_URL_NV_H5)) {
            URL.BASE_URL_NV_H5
        } else if (url.startsWith(URL.BASE_URL_NV_H5_XM_ETC)) {
            URL.BASE_URL_NV_H5_XM_ETC
        } else if (url.startsWith(URL.BASE_URL_NV_H5_XM_LUCKY)) {
            URL.BASE_URL_NV_H5_XM_LUCKY
        } else if (url.startsWith(URL.BASE_URL_H5_OIL)) {
            URL.BASE_URL_H5_OIL
        } else if (url.startsWith(URL.BASE_URL_LUCK_MICRO)) {
            URL.BASE_URL_LUCK_MICRO
        } else if (url.startsWith(URL.BASE_URL_HHY)) {
            URL.BASE_URL_HHY
        } else {
            getDomain(url)
        }
        val cookieManager = CookieManager.getInstance()
        bundle.keySet().forEach {
            cookieManager.setCookie(domain, "$it=${bundle.get(it)}")
        }
        cookieManager.flush()
    }

    //判断是否有网络可用
    fun hasInternet(context: Context): Boolean {
        // Uses the active network only. It returns false when there is none, and true only when
        // that network is both available and connected.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null) {
            networkInfo.isAvailable && networkInfo.isConnected
        } else false
    }

    //判断是否有网络可用
    fun checkNetworkConnected(context: Context): Boolean {
        return hasInternet(context)
    }

    /**
     * Returns a value in [startNum, endNum). For example, (3, 7) gives 3 to 6. When endNum is not
     * greater than startNum it returns 0. If endNum - startNum overflows Int, the negative bound
     * makes nextInt throw IllegalArgumentException.
     */
    fun getNum(startNum: Int, endNum: Int): Int {
        return if (endNum > startNum) {
            Random().nextInt(endNum - startNum) + startNum
        } else 0
    }

    /**
     * 格式化名字
     */
    @JvmStatic
    fun formatName(name: String?): String? {
        // Names of three or more characters keep only their last two ("ABCD" becomes "CD").
        // Shorter names are returned unchanged, and null or empty input gives "", so the nullable
        // result is never null.
        return if (name == null || name.isEmpty()) {
            ""
        } else if (name.length >= 3) {
            name.substring(name.length - 2)
        } else {
            name
        }
    }

    /**
     * Starts the system package installer for an APK file. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it.
     */
    @JvmStatic
    fun installApp(context: Context, file: File) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val apkUri = FileProvider.getUriForFile(
                context.applicationContext,
                "com.fenvonia.trucpal.provider",
                file
            )
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(intent)
    }

    /**
     * Both branches set the same action, flag and MIME type. Only N and above add the read grant,
     * so the caller must pass a URI that the installer can open.
     */
    @JvmStatic
    fun installApp(context: Context, uri: Uri) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus, not et. When nothing
     * has focus the keyboard is left alone, but et still loses focus.
     */
    fun hideSoftInput(activity: Activity, et: EditText?) {
        val view = activity.currentFocus
        if (null != view) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        et?.clearFocus()
    }

    /**
     * 车牌号格式化，在前两位后插入'·'
     * @param carNum 无车牌号这类字，'·'号由本方法添加
     */
    fun formatVehicleNum(carNum: String): String {
        var sCarNum = carNum
        // Input of two characters or fewer, or input that already contains the middle dot, is
        // returned unchanged. Otherwise "粤B12345" becomes "粤B·12345".
        if (!TextUtils.isEmpty(carNum) && carNum.length > 2 && !carNum.contains("\u00b7")) {
            sCarNum = carNum.substring(0, 2) + "\u00b7" + carNum.substring(2, carNum.length)
        }
        return sCarNum
    }

    fun turnAppInMarket(context: Context, package_name: String) {
        try {
            val uri = Uri.parse("market://details?id=$package_name")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.show("您没有安装应用市场")
        }
    }

    /**
     * Maps the top-level type code to a fixed title. Null and unknown codes get the generic title.
     */
    fun msgTitle(type: String?): String {
        return when (type) {
            "1000" -> "系统通知"
            "2000" -> "交易通知"
            "3000" -> "业务通知"
            "4000" -> "发票通知"
            else -> "消息"
        }
    }

    /**
     * Type "1000" has no case of its own and shares the default icon with null and unknown types.
     */
    fun msgIcon(type: String?): Int {
        return when (type) {
            "2000" -> R.mipmap.ic_trade_notice
            "3000" -> R.mipmap.ic_biz_notice
            "4000" -> R.mipmap.ic_invoice_notice
            else -> R.mipmap.ic_system_notice
        }
    }

    /**
     * The match is made on the joined string, and a null part turns into the text "null", so a
     * null type or subType matches no case and gets the default icon.
     */
    fun msgIcon(type: String?, subType: String?): Int {
        return when (type + subType) {
            "1000" + "1000" -> R.mipmap.ic_sys_notification
            //重大通知
            "1000" + "1001" -> R.mipmap.ic_sys_notification
            //服务通知
            "1000" + "1002" -> R.mipmap.ic_sys_notification
            //营销通知
            "1000" + "1003" -> R.mipmap.ic_sys_notification
            //验证码（重要）
            "1000" + "1004" -> R.mipmap.ic_sys_auth
            //审核通知
            "1000" + "1005" -> R.mipmap.ic_sys_auth

            "2000" + "2000" -> R.mipmap.ic_trade_account//开户通知
            "2000" + "2001" -> R.mipmap.ic_trade_account//账户通知
            "2000" + "2002" -> R.mipmap.ic_trade_receive//充值通知

            "2000" + "2003" -> R.mipmap.ic_trade_pay//付款通知

            "2000" + "2004" -> R.mipmap.ic_trade_refund//退款通知

            "2000" + "2005" -> R.mipmap.ic_trade_etc//ETC通行通知

            "2000" + "2006" -> R.mipmap.ic_trade_fax//发票申请通知

            "2000" + "2007" -> R.mipmap.ic_daikou//代扣通知

            "2000" + "2008" -> R.mipmap.icon_ylbcs//油量保测试通知
            "3000" + "3000" -> R.mipmap.ic_biz_notice

            "3000" + "3001" -> R.mipmap.ic_biz_good_luck

            "3000" + "3002" -> R.mipmap.ic_biz_fax

            "3000" + "3003" -> R.mipmap.ic_biz_safe

            "3000" + "3004" -> R.mipmap.ic_biz_oil

            "3000" + "3005" -> R.mipmap.ic_biz_etc
            "4000" + "4000" -> R.mipmap.ic_invoice_tool
            else -> R.mipmap.ic_system_notice
        }
    }

    // 已生成文本的缓存
    private val spanMap = LruCache<String, SpannableStringBuilder>(20)
    /**
     * Builds the key column from midTextList or bottomTextList: each keyText on its own line, in
     * its own color (with a default when parseColor fails) and with a line-height span. The result
     * is cached under msgId and isMid only, so a later call for the same msgId returns the cached
     * builder even if the entity's lists or textView have changed. Every caller receives that same
     * instance.
     */
    fun keyText(
        textView: TextView,
        item: MsgEntity,
        isMid: Boolean = true
    ): SpannableStringBuilder {
        val key = item.msgId + "key" + isMid
        spanMap[key]?.let { return it }

        var spannableStringBuilder = SpannableStringBuilder()
        val list = if (isMid) {
            item.midTextList
        } else {
            item.bottomTextList
        }
        // A null list produces an empty builder, and that empty result is cached as well.
        list?.forEach {
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(it.keyText)
            val end = spannableStringBuilder.length
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(it.keyTextColor.parseColor("#9e9e9e")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                FollowFirstLineHeightSpan(textView),
                start,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("\n")
        }
        // Removes the newline added after the last entry. For example, entries "A" and "B" give
        // "A\nB\n", which becomes "A\nB". delete returns the same builder.
        if (spannableStringBuilder.isNotEmpty()) {
            spannableStringBuilder =
                spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
        }
        spanMap.put(key, spannableStringBuilder)
        return spannableStringBuilder
    }

    /**
     * Builds the key column from ContentDto entries in sort order. A blank key line is added under
     * any entry whose value is measured as wider than the value column, so the key column can keep
     * pace when that value wraps.
     */
    fun keyTextV2(
        textView: TextView,
        id: String,
        list: List<ContentDto>,
        isStatusOne: Boolean = true,
        extraUsed: Float = 0f
    ): SpannableStringBuilder {
        // The cache key holds id, isStatusOne, extraUsed and the list's hash, so a call with other
        // inputs builds its own text. Entries stay until the LRU cache of 20 evicts them.
        val key = id + "key" + isStatusOne + extraUsed + list.hashCode()
        spanMap[key]?.let { return it }

        // The Paint is a copy, so changing textSize here does not change how textView draws. Its
        // size comes from the first entry's contentNameSize in sp when that is set, otherwise from
        // textView, and all widths below are measured with this one size.
        val paint = with(Paint(textView.paint)) {
            // toFloat throws NumberFormatException if contentNameSize is not numeric.
            val payContentNameSize = if (list.getOrNull(0)?.contentNameSize.isNullOrEmpty()) null else AutoSizeUtils.sp2px(application, list.getOrNull(0)?.contentNameSize!!.toFloat())
            payContentNameSize?.let {
                textSize = it.toFloat()
            } ?: run {
                textSize = textView.paint.textSize
            }
            this
        }

        // The key column is at least 60dp wide and grows to fit the widest contentName.
        var keyWidth = getDp(60)
        list.map { it.contentName }.forEach {
            keyWidth = keyWidth.coerceAtLeast(paint.measureText(it))
        }
        // The margins add up to 72dp. For example, on a 1080px screen with 3px per dp, short names
        // (180px key column) and extraUsed 0, the value column is 1080 - 180 - 216 = 684px.
        val valueMaxWidth =
            screenWidth - keyWidth - getDp(16 + 12 + 12 + 16 + 16) - extraUsed

        var spannableStringBuilder = SpannableStringBuilder()
        list.sortedBy { it.sort }.forEach {
            val start = spannableStringBuilder.length
            if (it.contentNameSize.isNullOrEmpty()) {
                spannableStringBuilder.append(it.contentName ?: "")
            } else {
                spannableStringBuilder.append(
                    it.contentName ?: "",
                    AbsoluteSizeSpan(AutoSizeUtils.sp2px(application, it.contentNameSize!!.toFloat())),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val end = spannableStringBuilder.length
            // When isStatusOne is true, the entry's own color and weight are used. Otherwise a
            // fixed default color is used, and takeIf yields null, which becomes not bold.
            spannableStringBuilder.setSpan(
                BoldForegroundColorSpan(
                    if (isStatusOne) it.contentNameColor.parseColor("#9c9c9c") else Color.parseColor("#9c9c9c"),
                    it.contentNameWeight.takeIf { isStatusOne } ?: false
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                FollowFirstLineHeightSpan(textView),
                start,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("\n")

            // 值超出一行时，为键补一行占位
            val sb = it.contentValue ?: ""
            // The value is measured with the key's paint, not the value's own size. Only one
            // spacer line is added, however many lines the value would wrap to.
            if (paint.measureText(sb) > valueMaxWidth) {
                // The spacer is a single space with the same size, color and height span as the
                // key, so its line is as tall as the key line above it.
                val start2 = spannableStringBuilder.length
                if (it.contentNameSize.isNullOrEmpty()) {
                    spannableStringBuilder.append(" ")
                } else {
                    spannableStringBuilder.append(
                        " ",
                        AbsoluteSizeSpan(AutoSizeUtils.sp2px(application, it.contentNameSize!!.toFloat())),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannableStringBuilder.setSpan(
                    BoldForegroundColorSpan(
                        if (isStatusOne) it.contentNameColor.parseColor("#9c9c9c") else Color.parseColor("#9c9c9c"),
                        isStatusOne && it.contentNameWeight == true
                    ),
                    start2,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    FollowFirstLineHeightSpan(textView),
                    start2,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append("\n")
            }
        }
        // Removes the final newline, as in keyText.
        if (spannableStringBuilder.isNotEmpty()) {
            spannableStringBuilder =
                spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
        }
        spanMap.put(key, spannableStringBuilder)
        return spannableStringBuilder
    }

    /**
     * Builds the value column for the same list keyText uses, one line per entry, cached under
     * msgId and isMid only. Newlines inside a value are removed so that each entry stays one
     * logical line. Long values can still wrap.
     */
    fun valueText(
        textView: TextView,
        item: MsgEntity,
        isMid: Boolean = true
    ): SpannableStringBuilder {
        val key = item.msgId + "value" + isMid
        spanMap[key]?.let { return it }

        var spannableStringBuilder = SpannableStringBuilder()
        val list = if (isMid) {
            item.midTextList
        } else {
            item.bottomTextList
        }
        list?.forEach {
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(it.valueText.replace("\n", ""))
            val end = spannableStringBuilder.length
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(it.valueTextColor.parseColor("#212121")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Any non-empty appendIcon shows the same phone icon. The text "image" is appended
            // only so the image span has characters to cover.
            if (!it.appendIcon.isNullOrEmpty()) {
                spannableStringBuilder.append("image")
                val end2 = spannableStringBuilder.length
                // The non-null assertion throws if the drawable resource cannot be loaded. The
                // bounds fix the icon at 16dp square.
                ContextCompat.getDrawable(application, R.mipmap.ic_call_mobile)!!.apply {
                    this.setBounds(0, 0, getDp(16).toInt(), getDp(16).toInt())
                    val span = object : ImageClickableSpan(this) {
                        override fun onClick(widget: TextView) {
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // flag is needed because the application context, not an Activity,
                            // starts it.
                            val intent = Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.parse("tel:${it.appendValue}")
                            application.startActivity(intent)
                        }
                    }
                    spannableStringBuilder.setSpan(
                        span,
                        end,
                        end2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // This height span covers both the value and any icon, so both follow the same line
            // height.
            spannableStringBuilder.setSpan(
                FollowFirstLineHeightSpan(textView),
                start,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("\n")
        }
        if (spannableStringBuilder.isNotEmpty()) {
            spannableStringBuilder =
                spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
        }
        spanMap.put(key, spannableStringBuilder)
        return spannableStringBuilder
    }

    /**
     * Builds the value column in list order, with one line per entry. Newlines are stripped, and
     * the size comes from contentValueSize when it is set. When isStatusOne is false, every value
     * uses a fixed default color and is never bold.
     */
    fun valueTextV2(
        textView: TextView,
        id: String,
        list: List<ContentDto>,
        isStatusOne: Boolean = true
    ): SpannableStringBuilder {
        // The cache key holds id, isStatusOne and the list's hash, so a call with other inputs
        // builds its own result.
        val key = id + "value" + isStatusOne + list.hashCode()
        spanMap[key]?.let { return it }

        var spannableStringBuilder = SpannableStringBuilder()
        list.forEach {
            val start = spannableStringBuilder.length
            if (it.contentValueSize.isNullOrEmpty()) {
                spannableStringBuilder.append((it.contentValue ?: "").replace("\n", ""))
            } else {
                spannableStringBuilder.append(
                    (it.contentValue ?: "").replace("\n", ""),
                    AbsoluteSizeSpan(AutoSizeUtils.sp2px(application, it.contentValueSize!!.toFloat())),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val end = spannableStringBuilder.length
            spannableStringBuilder.setSpan(
                BoldForegroundColorSpan(
                    if (isStatusOne) it.contentValueColor.parseColor("#212121") else Color.parseColor("#9c9c9c"),
                    it.contentValueWeight.takeIf { isStatusOne } ?: false
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                FollowFirstLineHeightSpan(textView),
                start,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("\n")
        }
        // Removes the final newline, as in the other builders.
        if (spannableStringBuilder.isNotEmpty()) {
            spannableStringBuilder =
                spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
        }
        spanMap.put(key, spannableStringBuilder)
        return spannableStringBuilder
    }

    /**
     * 结果："": 文件路径不合法
     * 其他:文件后缀名
     */
    fun getFileType(fileName: String): String {
        // Returns everything after the first dot, not the last. For example, "a.tar.gz" gives
        // "tar.gz" and "/data/my.dir/file" gives "dir/file". A name without a dot, or one ending
        // in its only dot, gives "".
        if (fileName.isEmpty()) {
            return ""
        }
        var type = ""
        val index = fileName.indexOf(".")
        if (index >= 0) {
            type = fileName.substring(index + 1)
        }
        return type
    }
}
