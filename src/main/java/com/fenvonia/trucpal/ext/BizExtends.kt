/*
 * Extension helpers shared across screens: callback adapters for image compression, text input and
 * drawers, a suspend view-size probe, an okio text check, number and string formatters, and
 * account-gating guards. Each guard reads the current user's entity from Db by ClientManager's
 * entity id. It then either runs the caller's block or hands a dialog to the activity's queue:
 * showAccountDialog when no account is open, showBindBankCardDialog when no card is bound.
 * showAccountDialog branches on entity type and registration status, and in some company cases
 * calls runPrompt, which fetches a result-page link and opens it in a web view. Clients matched by
 * isAppStoreAccount skip every guard's checks.
 */
package com.fenvonia.trucpal.ext

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.app.DialogSureCancelStyle2
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.BaseFragment
import com.fenvonia.trucpal.core.IBaseView
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.sign.SignListActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.dialog.CompanyOpenAccountDialog
import com.fenvonia.trucpal.widget.dialog.CompanyOpenAccountFailDialog
import com.fenvonia.trucpal.widget.dialog.DialogExtra
import com.fenvonia.trucpal.widget.dialog.PersonalOpenAccountDialog
import java.io.EOFException
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.Buffer
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * luban 压缩回调监听
 */
fun Luban.Builder.setCompressListener(
    onStart: (() -> Unit)? = null,
    onSuccess: ((File) -> Unit)? = null,
    onError: ((e: Throwable) -> Unit)? = null
): Luban.Builder {
    // Wraps the three optional lambdas in one anonymous OnCompressListener; a null lambda turns
    // that event into a no-op.
    setCompressListener(object : OnCompressListener {
        override fun onStart() {
            onStart?.invoke()
        }

        override fun onSuccess(file: File) {
            onSuccess?.invoke(file)
        }

        override fun onError(e: Throwable) {
            onError?.invoke(e)
        }
    })

    // Returns the same builder so the call can be chained with other Luban options.
    return this
}

/**
 * 绑定输入框 对应的清空按钮
 */
fun EditText.bindClearBtn(v: View, block: ((text: Editable?) -> Unit)? = null) {
    // The watcher stays attached for the EditText's lifetime and also fires on programmatic text
    // changes.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Visibility is set only here, so it follows the text from the first change onward.
            // For example, typing "a" shows v, and deleting back to "" hides it with GONE so it
            // takes no space.
            v.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            block?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

/**
 * Switches to Main because the tree observer and view dimensions belong to the UI thread. The call
 * suspends until the next global layout pass and then returns (width, height); if no layout pass
 * happens, the caller stays suspended.
 */
suspend fun View.getSize(): Pair<Int, Int> = withContext(Dispatchers.Main) {
    suspendCoroutine { continuation ->
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregisters before resuming so a later layout pass cannot resume the same
                // continuation twice, which would throw IllegalStateException.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                val width = width
                val height = height
                continuation.resume(width to height)
            }
        })
    }
}

/**
 * Heuristic text check that leaves the receiver untouched. It copies at most the first 64 bytes
 * into a separate buffer and decodes up to 16 code points. Any control character other than
 * whitespace marks the data as non-text.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // A 10-byte buffer copies 10 bytes; a 200-byte buffer copies only 64.
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            // Throws EOFException when a multi-byte sequence runs past the copied bytes; the catch
            // below turns that into false.
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

/**
 * 是否app store 提审账号
 */
fun isAppStoreAccount(): Boolean {
    // A null client makes both comparisons false, so the guards run their normal checks.
    return ClientManager.instance.getClient()?.mobile == "13800000001"
            || ClientManager.instance.getClient()?.mobile == "13800000002"
}

/**
 * 要求已经开通个人账户或者企业账户，并已绑定银行卡
 */
fun IBaseView?.authCompleted(block: () -> Unit) {
    if (isAppStoreAccount()) {
        block()

        return
    }
    // Picks the BaseActivity that will host any dialog. Any other IBaseView, or a null receiver,
    // gives null; in that case a failed check shows nothing and the block is still not run.
    val context = when (this) {
        is BaseActivity -> this
        is BaseFragment -> mContext
        else -> null
    }

    val userEntity = Db.getUserEntity(ClientManager.instance.getEntityId())
    // A missing entity counts the same as one without an account.
    if (userEntity?.hasAccount != true) {
        context?.showAccountDialog(userEntity)
        return
    }

    // userEntity is known to be non-null here, because the check above returned for null.
    if (!userEntity.hasBankCard) {
        context?.showBindBankCardDialog()

        return
    }

    block()
}

/**
 * 去开通自动扣款功能
 */
fun BaseActivity?.showAutoPayDialog() {
    // The span covers the whole message, so all of it uses the same colour.
    val warmTips = SpannableStringBuilder("尊敬的用户：\n您的银联电子账户自动清算服务，需开通与签约合作社的\"自动扣款\"功能，请前往开通。")
    val length = warmTips.length
    //修改文本色值
    warmTips.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // A null receiver returns before anything is queued; a null queue also means nothing is shown.
    val context = this ?: return
    context.queue?.add(DialogSureCancel(context).apply {
        setTitle("温馨提示")

        setContent(warmTips)
        setSubContent("若稍后办理，请前往【我的-设置-自动扣款】进行开通。")
        // Line spacing is converted to pixels through the dp extension.
        setContentLineSpace(4.dp)

        setSureText("立即前往")
        setCancelText("稍后办理")

        // Only the confirm button navigates to the signing list; cancel just dismisses.
        onSure {
            context.startActivity(Intent(context, SignListActivity::class.java))
        }
    }, 1, "OPEN_NO_PWD_SIGN")
}

/**
 * 去绑定银行卡
 */
fun BaseActivity?.showBindBankCardDialog() {
    val context = this ?: return
    // Queued with the tag "BIND_BANK_CARD" and the number -98, where the account dialogs use -99.
    context.queue?.add(DialogSureCancelStyle2(context).apply {
        setTitle("绑定银行卡")
        formatContentTextView { it.apply {
            textSize = 16f
            setTextColor(Color.parseColor("#6c6c6c"))
            gravity = Gravity.CENTER

            val warmTips = SpannableStringBuilder("您的银联电子账户还未绑定银行卡，请前往绑定，否则银联将限制该账户的支付额度为1000元")
            val length = warmTips.length
            //修改文本色值
            warmTips.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), length - 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            text = warmTips
        } }

        setSureText("立即前往")
        setCancelText("取消")

        onSure {
            ImproveWebViewActivity.show(context, URL.YL_BIND_BANK_CARD)
        }
    }, -98, "BIND_BANK_CARD")
}

/**
 * With jumpNow false, a dialog is queued. With jumpNow true, the code navigates at once and
 * requires a non-null receiver, because of the !! and the runPrompt cast.
 */
fun BaseActivity?.showAccountDialog(
    userEntity: UserEntity?,
    jumpNow: Boolean = false
) {
    val context = this

    // A stored entity type takes priority over the client's. Only "3" takes the personal branch;
    // anything else, including null, is handled as a company.
    val entityType = userEntity?.entityType ?: ClientManager.instance.getClient()?.entityType
    //个人
    if (entityType == "3") {
        if (jumpNow) {
            ImproveWebViewActivity.showMiniApp(
                context!!,
                "5",
                "/openAccountToC"
            )
        } else {
            if (context != null) {
                context.queue?.add(PersonalOpenAccountDialog(context), -99, "ACCOUNT_OPEN")
            }
        }
    } else {//企业
        // 扩展字段
        var showPopWindow = !jumpNow
        val extra = DialogExtra()

        // For the statuses checked here, jumpNow true always routes to runPrompt, while jumpNow
        // false only fills extra for the shared dialog below.
        when (userEntity?.unionRegStatus) {
            "1" -> {
                if (jumpNow) {
                    runPrompt(context)
                } else {
                    extra.apply {
                        icon = R.mipmap.ic_aduiting
                        title = "银联电子账户审核中"
                        content = "您开通银联电子账户的申请正在审核中（三个工作日内完成审核）， 请耐心等待～"
                        btnText = "好的"
                    }

                }
            }
            "2", "5" -> { //开户失败
                if (jumpNow) {
                    runPrompt(context)
                } else {
                    // Only the button text is set, so icon, title and content keep DialogExtra's
                    // defaults.
                    extra.apply {
                        btnText = "查看原因"
                    }
                }
            }
            "3" -> { //待激活
                if (jumpNow) {
                    runPrompt(context)
                } else {
                    extra.apply {
                        icon = R.mipmap.ic_open_wait_active
                        title = "银联电子账户待激活"
                        content = "请前往设置支付密码激活电子账户"
                        btnText = "去设置"
                    }
                }
            }
            else -> {
                if (jumpNow) {
                    ImproveWebViewActivity.showMiniApp(
                        context!!,
                        "5",
                        "/openAccountIntroduce"
                    )
                } else {
                    showPopWindow = false
                    if (context != null) {
                        context.queue?.add(CompanyOpenAccountDialog(context), -99, "ACCOUNT_OPEN")
                    }
                }
            }
        }

        // 弹窗显示
        if (showPopWindow && context != null) {
            context.queue?.add(
                CompanyOpenAccountFailDialog(
                    context,
                    extra.icon,
                    extra.title,
                    extra.content,
                    extra.btnText
                ), -99, "ACCOUNT_OPEN"
            )
        }
    }
}

/**
 * 请求开户结果页链接并打开
 */
fun runPrompt(context: BaseActivity?) {
    // The cast requires a non-null activity; it fails on null.
    val ac = context as BaseActivity
    // Runs the request in a coroutine launched on the activity itself.
    ac.launch {
        UserSystemModel().also { model ->
            model.init(ac)
            RetrofitCall(ac, this) {
                api {
                    // The api block asks the model for the open-account result page, built from
                    // BASE_URL_PAGES.
                    model.bOpenAccount(URL.BASE_URL_PAGES + "weminiappPages#/openAccountResult")
                }

                success {
                    // success receives the response and opens its jumpUrl, which may be null, in
                    // the web view.
                    ImproveWebViewActivity.show(context, it?.jumpUrl)
                }
            }
        }
    }
}

/**
 * 要求已经开通个人账户或者企业账户
 */
fun IBaseView?.authAccountAndAutoPay(block: () -> Unit) {
    // Same flow as authCompleted without the bank-card step: only an open account is required.
    if (isAppStoreAccount()) {
        block()

        return
    }
    val context = when (this) {
        is BaseActivity -> this
        is BaseFragment -> mContext
        else -> null
    }

    val userEntity = Db.getUserEntity(ClientManager.instance.getEntityId())
    // A null entity counts as having no account.
    if (userEntity?.hasAccount != true) {
        context?.showAccountDialog(userEntity)
        return
    }

    block()
}

/**
 * 要求已经开通个人账户或者企业账户，并已绑定银行卡
 */
fun IBaseView?.authAccountAndBankBard(block: (() -> Unit)? = null) {
    // Same checks and order as authCompleted, but the block is optional, so a null block only
    // performs the checks.
    if (isAppStoreAccount()) {
        block?.invoke()

        return
    }
    val context = when (this) {
        is BaseActivity -> this
        is BaseFragment -> mContext
        else -> null
    }

    val userEntity = Db.getUserEntity(ClientManager.instance.getEntityId())
    if (userEntity?.hasAccount != true) {
        context?.showAccountDialog(userEntity)
        return
    }

    if (!userEntity.hasBankCard) {
        context?.showBindBankCardDialog()

        return
    }

    block?.invoke()
}

/**
 * 要求已经开通个人账户或者企业账户
 */
fun IBaseView?.authUnionPayAccount(block: (() -> Unit)? = null) {
    // Account-only check with an optional block; the dialog receives the entity by named argument.
    if (isAppStoreAccount()) {
        block?.invoke()

        return
    }
    val context = when (this) {
        is BaseActivity -> this
        is BaseFragment -> mContext
        else -> null
    }

    val userEntity = Db.getUserEntity(ClientManager.instance.getEntityId())
    if (userEntity?.hasAccount != true) {
        context?.showAccountDialog(userEntity = userEntity)
        return
    }

    block?.invoke()
}

/**
 * 要求已绑定银行卡
 */
fun IBaseView?.authBankCardBinding(block: (() -> Unit)? = null) {
    if (isAppStoreAccount()) {
        block?.invoke()

        return
    }
    val context = when (this) {
        is BaseActivity -> this
        is BaseFragment -> mContext
        else -> null
    }

    val userEntity = Db.getUserEntity(ClientManager.instance.getEntityId())
    // Only the card is checked. A null entity is treated as having no card, so the bind-card
    // dialog appears.
    if (userEntity?.hasBankCard != true) {
        context?.showBindBankCardDialog()
        return
    }

    block?.invoke()
}

/**
 * 不做校验，直接执行 block
 */
fun IBaseView?.authAutoPayOpen(block: (() -> Unit)? = null) {
    if (isAppStoreAccount()) {
        block?.invoke()

        return
    }
    val context = when (this) {
        is BaseActivity -> this
        is BaseFragment -> mContext
        else -> null
    }

    // The block runs on both paths, so every account gets the same result here.
    block?.invoke()
}

/**
 * Masks the middle four digits of 11-character strings, so "13912345678" becomes "139****5678".
 * Null or empty gives "", and any other length comes back unchanged.
 */
fun String?.encryptMobile(): String = if (this.isNullOrEmpty()) "" else if (this.length != 11) this
else this.substring(0, 3) + "****" + this.substring(7, 11)

/**
 * 格式化为 digitsCount 位小数，不足补零
 */
fun Double.format(digitsCount: Int = 2, group: Boolean = false): String {
    // Builds a pattern with exactly digitsCount fraction zeros: 2 gives "0.00" and 0 gives "0"
    // with no decimal point.
    var formatStr = "0"
    if (digitsCount > 0) formatStr += "."
    for (i in 0 until digitsCount) formatStr += "0"

    // DecimalFormat rounds HALF_EVEN by default, so 0.125.format() gives "0.12" and
    // 1234.5.format() gives "1234.50". With group set to true, the second gives "1,234.50" in
    // locales that use a comma.
    val mDf = DecimalFormat(formatStr)
    mDf.isGroupingUsed = group  //是否分组
    // Allows up to 30 integer digits.
    mDf.maximumIntegerDigits = 30
    mDf.maximumFractionDigits = digitsCount

    return mDf.format(this)
}

/**
 * Widened to Double and formatted through the Double overload.
 */
fun Float.format(digitsCount: Int = 2, group: Boolean = false): String =
    this.toDouble().format(digitsCount, group)

/**
 * Ints also get padded fraction zeros, so 5.format() gives "5.00".
 */
fun Int.format(digitsCount: Int = 2, group: Boolean = false): String =
    this.toDouble().format(digitsCount, group)

/**
 * The margin changes only when the params are MarginLayoutParams. Reassigning layoutParams makes
 * the view request a new layout so the change takes effect.
 */
fun View.setTopMargin(margin: Int) {
    val params: ViewGroup.LayoutParams? = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.topMargin = margin
    }
    this.layoutParams = params
}

/**
 * All four values are raw pixels, and all four are overwritten, so pass the current values for
 * sides that should stay.
 */
fun View.setMargin(left: Int, topMargin: Int, right: Int, bottom: Int) {
    val params: ViewGroup.LayoutParams? = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.leftMargin = left
        params.topMargin = topMargin
        params.rightMargin = right
        params.bottomMargin = bottom
    }
    this.layoutParams = params
}

/**
 * The listener is added before closeDrawer so the close event is not missed. The block runs on the
 * next close of any drawer, and then the listener removes itself.
 */
fun DrawerLayout.closeDrawerWith(edgeGravity: Int, block: () -> Unit) {

    //绑定监听事件
    addDrawerListener(object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        override fun onDrawerClosed(drawerView: View) {
            // Runs the block before the listener unregisters itself inside its own callback.
            block()
            //移除监听事件
            removeDrawerListener(this)
        }
    })

    closeDrawer(edgeGravity)
}

/**
 * Mirror of closeDrawerWith: the block runs on the next drawer-opened event, and then the listener
 * removes itself.
 */
fun DrawerLayout.openDrawerWith(edgeGravity: Int, block: () -> Unit) {

    //绑定监听事件
    addDrawerListener(object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            block()
            //移除监听事件
            removeDrawerListener(this)
        }

        override fun onDrawerClosed(drawerView: View) {
        }
    })

    openDrawer(edgeGravity)
}

/**
 * 每隔 interval 个字符插入一次 c
 */
fun String?.joinCharEveryInterval(c: String, interval: Int): String? {
    // Null or empty input is returned as is, and so is any string no longer than interval.
    if (this.isNullOrEmpty())
        return this

    if (this.length <= interval)
        return this

    // For example, "1234567890" with interval 4 and c " " appends "1234 ", then "5678 ", then "90
    // ". The last chunk is clamped to the string's end, and the loop stops when lastIndex equals
    // length.
    var lastIndex = interval
    val retStr = StringBuilder()
    var startIndex = 0
    while (lastIndex <= this.length) {
        val curIndexStr = this.substring(startIndex, lastIndex)
        retStr.append(curIndexStr).append(c)
        if (lastIndex == this.length)
            break

        startIndex = lastIndex
        lastIndex += interval
        if (lastIndex > this.length)
            lastIndex = this.length
    }

    // Removes the separator appended after the final chunk, so the example above gives "1234 5678
    // 90".
    retStr.delete(retStr.length - c.length, retStr.length)
    return retStr.toString()
}

/**
 * 费率显示转为中文  0.001->千分之一
 */
fun String.rate2Chinese(base: Int = 1000): String {
    var retStr = ""

    // Going through Double.toString and BigDecimal keeps the product's scale. For example, "0.001"
    // times 1000 gives "1.000", not "1".
    val v = BigDecimal(this.toDouble().toString()).multiply(BigDecimal.valueOf(base.toLong()))
    var curChinese = v.toString()
    // Splits the product into integer and fraction digits. With "0.0125", the product "12.5000"
    // gives "12" and "5000".
    var arr: List<String> = curChinese.split(".")
    var frontRate = arr[0]//小数点前的数值
    var behindRate = arr[1]//小数点后的数值

    val front = frontRate.length
    // Bases 100, 1000 and 10000 each have a fixed prefix; any other base gets no prefix.
    retStr = when (base) {
        100 -> "百分之"
        1000 -> "千分之"
        10000 -> "万分之"
        else -> ""
    }
    //数字大于0
    if (front > 0) {
        var i = 0
        while (i < front) {
            // A '0' digit maps to "", so zeros produce no character anywhere in the result.
            retStr += when (frontRate.get(i)) {
                '1' -> "一"
                '2' -> "二"
                '3' -> "三"
                '4' -> "四"
                '5' -> "五"
                '6' -> "六"
                '7' -> "七"
                '8' -> "八"
                '9' -> "九"
                else -> ""
            }
            // Place units are added only to non-zero digits of a two- or three-digit integer part.
            // For example, "12" becomes "一十二", because the tens digit gets "十" and the ones digit
            // gets nothing.
            if (front > 1 && frontRate.get(i) != '0') {
                retStr += when (front - i) {
                    2 -> "十"
                    3 -> "百"
                    else -> ""
                }
            }
            i++
        }
    }

    //有小数
    if (behindRate.length > 0) {
        // "点" is added first. If every fraction digit is zero, it is stripped again below, so
        // "1.000" ends as "千分之一".
        retStr = retStr + "点"

        val back = behindRate.length
        var i = 0
        while (i < back) {
            retStr += when (behindRate.get(i)) {
                '1' -> "一"
                '2' -> "二"
                '3' -> "三"
                '4' -> "四"
                '5' -> "五"
                '6' -> "六"
                '7' -> "七"
                '8' -> "八"
                '9' -> "九"
                else -> ""
            }
            i++
        }
        //去掉尾部的点
        if (retStr.endsWith("点"))
            // With "0.0125" and base 1000, the fraction "5000" yields "点五", so the result is
            // "千分之一十二点五".
            retStr = retStr.substring(0, retStr.length - 1)
    }

    return retStr
}
