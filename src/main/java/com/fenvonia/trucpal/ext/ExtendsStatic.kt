/*
 * Each function here only forwards to the extension function or property of the same name, so all
 * behavior lives there. Because they are top-level functions in this file, Java sees them as
 * static methods of ExtendsStaticKt. Defaults carry no JvmOverloads, so Java callers must pass
 * every argument, including the optional any, jumpNow and block parameters.
 */
package com.fenvonia.trucpal.ext

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.BaseApp
import com.fenvonia.trucpal.core.IBaseView
import com.fenvonia.trucpal.entity.UserEntity

/*
 * 扩展函数 / 扩展属性的普通函数写法（接收者作为第一个参数），以及 dp、sp、屏幕尺寸、application 的 getter 写法
 */

fun getApplication(): BaseApp = application

fun getScreenWidth() = screenWidth

fun getScreenHeight() = screenHeight

fun getDp(value: Int) = value.dp

/**
 * This extension and getDp(value: Int) would both compile to the JVM signature getDp(int). The
 * JvmName keeps them apart, so Java sees this one as getDpOf.
 */
@JvmName("getDpOf")
fun Int.getDp() = dp

/**
 * An extension property named getDp compiles to getGetDp, so it clashes with neither function
 * above.
 */
val Int.getDp get() = dp

fun getSp(value: Int) = value.sp

fun v(msg: String, any: Any? = null) = msg.v(any)

fun info(msg: String, any: Any? = null) = msg.info(any)

fun wormLog(e: Throwable) = e.wormLog()

fun toJsonString(any: Any) = any.toJsonString()

fun toast(owner: LifecycleOwner, @StringRes res: Int) = owner.toast(res)

fun toast(owner: LifecycleOwner, res: CharSequence?) = owner.toast(res)

fun parseColor(color: String?, defaultColorString: String) = color.parseColor(defaultColorString)

fun beautyDate(date: String?) = date.beautyDate()

fun beautyDate2(date: String?) = date.beautyDate2()

fun doAfterGlobalLayout(view: View, block: (view: View) -> Unit) = view.doAfterGlobalLayout(block)

fun bindClearBtn(editText: EditText, v: View, block: ((text: Editable?) -> Unit)? = null) = editText.bindClearBtn(v, block)

fun joinCharEveryInterval(text: String?, c: String, interval: Int) = text.joinCharEveryInterval(c, interval)

fun showProgressView(owner: LifecycleOwner) = owner.showProgressView()

fun hideProgressView(owner: LifecycleOwner) = owner.hideProgressView()

fun showToastNetworkInvalid(owner: LifecycleOwner) = owner.showToastNetworkInvalid()

fun showTokenInvalidMessage(owner: LifecycleOwner) = owner.showTokenInvalidMessage()

fun showUserInvalidMessage(owner: LifecycleOwner) = owner.showUserInvalidMessage()

fun showUserDelMessage(owner: LifecycleOwner) = owner.showUserDelMessage()

/**
 * A null activity is passed on as the receiver. The same holds for the nullable view in the three
 * auth wrappers below.
 */
fun showAccountDialog(activity: BaseActivity?, userEntity: UserEntity?, jumpNow: Boolean = false) =
    activity.showAccountDialog(userEntity, jumpNow)

fun authAccountAndAutoPay(view: IBaseView?, block: () -> Unit) = view.authAccountAndAutoPay(block)

fun authUnionPayAccount(view: IBaseView?, block: (() -> Unit)? = null) = view.authUnionPayAccount(block)

fun authBankCardBinding(view: IBaseView?, block: (() -> Unit)? = null) = view.authBankCardBinding(block)

fun transformWord(text: String?) = text.transformWord

fun removeExtraDecimal(text: String?) = text.removeExtraDecimal

fun justCity(text: String?) = text.justCity

/**
 * Unlike its neighbors this keeps the extension form. Inside it, completeDecimal resolves to the
 * extension property, not to this function.
 */
fun String?.completeDecimal() = completeDecimal

fun md5(text: String) = text.md5
