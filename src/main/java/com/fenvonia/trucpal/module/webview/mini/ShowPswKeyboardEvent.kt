/*
 * Runs one secure PassGuard keypad for each id sent by the page and reports its input back through
 * appCallWeb as JSON messages under the method showPswKeyboard. handleOpenSafeKeyboardEvent either
 * closes and forgets the keypad for an id, or creates that keypad on first use, stops all the
 * others and starts it. Each keypad's text watcher sends onChange on every edit. When the input
 * reaches six characters, it waits 200 ms, requests a random factor, stops the keypad and sends
 * onCipherFail or onCipherSuccess with the ciphertext and MD5. The shared job field holds only the
 * latest pending cipher request across all keypads.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.text.Editable
import android.text.TextWatcher
import cn.passguard.PassGuardEdit
import com.fenvonia.trucpal.entity.Code6008Entity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Description: 显示安全键盘
 */
class ShowPswKeyboardEvent(fragment: WebViewFragment) : EntityEvent<Code6008Entity>(fragment) {

    /**
     * Keyed by the page's id. An entry stays until a close action for that id removes it.
     */
    private val keyBoardMap = hashMapOf<String, PassGuardEdit>()


    /**
     * A single field is shared by all keypads, so a new six-character input on any keypad cancels
     * the request still waiting from another.
     */
    var job: Job? = null

    companion object {
        /**
         * Runs once, when the class is first initialised, so the native library and licence are
         * set before any PassGuardEdit is built.
         */
        init {
            System.loadLibrary("PassGuard")
            PassGuardEdit.setLicense("PASSGUARD_LICENSE_PLACEHOLDER")
        }
    }

    override fun handleEvent(value: Code6008Entity?) {
        value?.let {
            handleOpenSafeKeyboardEvent(it)
        }

    }

    //打开安全键盘 密文获取需要异步
    fun handleOpenSafeKeyboardEvent(data: Code6008Entity) {
        var passGuard = keyBoardMap[data.id]
        // Close stops the keypad and drops it, so a later open builds and configures a new one. An
        // unknown id just returns.
        if (data.action == "close") {
            keyBoardMap[data.id]?.StopPassGuardKeyBoard()
            keyBoardMap.remove(data.id)
            return
        }
        // This is a number pad with encryption under the application's public key. Its maximum
        // length of 6 matches the six-character check in the watcher.
        if (passGuard == null) {
            passGuard = PassGuardEdit(webFragment!!.mContext, null).apply {
                m_strid = ""
                useNumberPad(true)
                setPublicKey(application.passGuardKey)
                setButtonPress(true)
                setWatchOutside(false)
                setEncrypt(true)
                EditTextAlwaysShow(false)
                setMaxLength(6)
                setKeyBoardShowAction {

                }
                setKeyBoardHideAction {

                }
            }
            //安全键盘输入过程中监听输入的变化
            passGuard.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs after every change, including deletions, so the page gets the current text
                // for each key press.
                override fun afterTextChanged(s: Editable?) {
                    //.暗码变化回调
                    webFragment?.apply {
                        val params = mutableMapOf(
                            "id" to data.id,
                            "eventCode" to "onChange",
                            "eventMsg" to "密码内容变化",
                            "text" to s.toString()
                        )
                        val nativeEventParams = mapOf(
                            "method" to "showPswKeyboard",
                            "data" to params
                        )
                        appCallWeb(nativeEventParams.toJsonString())
                    }

                    // Getting back to six characters after a deletion starts a fresh request and
                    // cancels the earlier one if it is still pending.
                    if (s?.length == 6) {
                        job?.cancel()
                        // If webFragment is null, no request is started and job becomes null.
                        // Cancelling within the 200 ms delay drops the request before the factor
                        // is asked for.
                        job = webFragment?.launch {
                            //延迟200ms再获取随机因子
                            delay(200)
                            webFragment?.getRandomFactor {
                                //获取随机因子后停止键盘显示
                                passGuard.StopPassGuardKeyBoard()
                                // A null or empty factor leaves the cipher key unset. The page
                                // gets onCipherFail, and the keypad stays stopped.
                                if (it.isNullOrEmpty()) {
                                    webFragment?.toast("获取随机因子失败")
                                    webFragment?.appCallWeb(
                                        mapOf(
                                            "method" to "showPswKeyboard",
                                            "data" to mapOf(
                                                "id" to data.id,
                                                "eventCode" to "onCipherFail",
                                                "eventMsg" to "获取随机因子失败"
                                            ),
                                        ).toJsonString()
                                    )
                                    return@getRandomFactor
                                }
                                // The factor must be set as the cipher key before rsaaesCiphertext
                                // and mD5 are read for the success message.
                                passGuard.setCipherKey(it)
                                webFragment?.appCallWeb(
                                    mapOf(
                                        "method" to "showPswKeyboard",
                                        "data" to mapOf(
                                            "id" to data.id,
                                            "eventCode" to "onCipherSuccess",
                                            "eventMsg" to "获取密文成功",
                                            "randomFactor" to it,
                                            "encryptPwd" to passGuard.rsaaesCiphertext,
                                            "md5" to passGuard.mD5
                                        ),
                                    ).toJsonString()
                                )
                            }
                        }
                    }
                }
            })
            passGuard.initPassGuardKeyBoard()
            // The keypad is stored only after initPassGuardKeyBoard, so later opens for this id
            // reuse it without configuring it again.
            keyBoardMap[data.id!!] = passGuard
        }
        // All other keypads are stopped so only the requested one is active.
        keyBoardMap.forEach { it ->
            val k = it.key
            val v = it.value
            if (k == data.id) return@forEach
            v.StopPassGuardKeyBoard()
        }
        // This runs for both new and reused keypads, so reopening an existing id shows it again.
        passGuard.StartPassGuardKeyBoard()
    }

}
