/*
 * Runs embedded numeric password keyboards for the web page, keeping one PassGuardEdit for each id
 * the page supplies and showing only the requested one. Each keyboard sends every text change to
 * the page as a 6008 onChange message. When six characters are entered, it waits 200 ms, asks the
 * fragment for a random factor, hides the keyboard, and reports onCipherFail or onCipherSuccess
 * with the ciphertext and MD5. The shared job field lets a newer completion cancel a pending one.
 * The map lasts across calls, so repeated requests reuse a keyboard.
 */
package com.fenvonia.trucpal.module.webview.js

import android.text.Editable
import android.text.TextWatcher
import cn.passguard.PassGuardEdit
import com.fenvonia.trucpal.entity.Code6008Entity
import com.fenvonia.trucpal.ext.getApplication
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.module.webview.WebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 初始化安全键盘
 */
class Code6008Event constructor(fragment: WebViewFragment) :
    EntityEvent<Code6008Entity>(fragment) {

    /**
     * The companion initializer runs once, when the class is first initialized, so the native
     * library is loaded and the license is set before any PassGuardEdit is built.
     */
    companion object {
        init {
            //加载动态库
            System.loadLibrary("PassGuard")
            //PassGuard 加密服务签名
            PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE")
        }
    }

    /**
     * Keyed by entity id. An entry is added on the first request for an id and never removed here,
     * so later requests with that id reuse the same configured keyboard.
     */
    private val keyBoardMap: HashMap<String, PassGuardEdit> = hashMapOf()

    /**
     * One pending cipher job is shared by every keyboard in the map, so completing six characters
     * on one keyboard cancels a job still waiting for another.
     */
    var job: Job? = null
    override fun handleEvent(content: Code6008Entity?) {
        content?.apply {
            handleOpenSafeKeyboardEvent(this)
        }
    }

    fun handleOpenSafeKeyboardEvent(entity: Code6008Entity) {
        // The id must be non-null. A null id misses this lookup, and the entity.id!! below then
        // throws.
        val passGuardEdit = keyBoardMap[entity.id] ?: run {
            // Creating a keyboard requires an attached fragment; otherwise this !! throws.
            val passGuardEdit = PassGuardEdit(webFragment!!.mContext, null)
            passGuardEdit.m_strid = ""  //用户id（可为空）
            passGuardEdit.useNumberPad(true)
            passGuardEdit.setPublicKey(getApplication().passGuardKey)
            passGuardEdit.setButtonPress(true)
            passGuardEdit.setWatchOutside(false)
            passGuardEdit.setEncrypt(true)
            passGuardEdit.EditTextAlwaysShow(false)
            // This length of six matches the check in afterTextChanged that starts encryption.
            passGuardEdit.setMaxLength(6)
            passGuardEdit.setKeyBoardShowAction {

            }
            passGuardEdit.setKeyBoardHideAction {

            }
            passGuardEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // This runs on every edit, deletions included, so the page receives each
                // intermediate text before any ciphertext.
                override fun afterTextChanged(s: Editable?) {
                    webFragment?.appCallWeb(
                        toJsonString(mapOf("code" to "6008", "data" to mapOf(
                            "id" to entity.id,
                            "eventCode" to "onChange",
                            "eventMsg" to "密码内容变化",
                            "text" to s.toString()
                        )))
                    )
                    s?.apply {
                        // Reaching exactly six characters starts encryption. For example, typing
                        // the sixth digit cancels any earlier job and schedules a new one, while
                        // deleting back to five sends only onChange.
                        if (s.length == 6) {
                            job?.cancel()
                            // If the fragment is not a CoroutineScope, the safe cast gives null
                            // and no random factor is requested.
                            job = (webFragment as? CoroutineScope)?.launch {
                                // If another six-character completion cancels the job during this
                                // 200 ms wait, this request is dropped.
                                delay(200L)
                                webFragment?.getRandomFactor { random ->
                                    passGuardEdit.StopPassGuardKeyBoard()
                                    if (random.isNullOrEmpty()) {
                                        webFragment?.toast("获取随机因子失败")
                                        webFragment?.appCallWeb(
                                            toJsonString(
                                                mapOf(
                                                    "code" to "6008", "data" to mapOf(
                                                        "id" to entity.id,
                                                        "eventCode" to "onCipherFail",
                                                        "eventMsg" to "获取随机因子失败"
                                                    )
                                                )
                                            )
                                        )
                                    } else {
                                        // The factor is set as the cipher key before
                                        // rsaaesCiphertext and mD5 are read below, so both values
                                        // are produced after this key is in place.
                                        passGuardEdit.setCipherKey(random)
                                        webFragment?.appCallWeb(
                                            toJsonString(
                                                mapOf(
                                                    "code" to "6008", "data" to mapOf(
                                                        "id" to entity.id,
                                                        "eventCode" to "onCipherSuccess",
                                                        "eventMsg" to "获取密文成功",
                                                        "randomFactor" to random,
                                                        "encryptPwd" to passGuardEdit.rsaaesCiphertext,
                                                        "md5" to passGuardEdit.mD5
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // The keyboard is initialised and cached only after all listeners are attached, so a
            // reused entry already has its text watcher.
            passGuardEdit.initPassGuardKeyBoard()
            keyBoardMap[entity.id!!] = passGuardEdit
            passGuardEdit
        }

        // Stops every other cached keyboard, so after StartPassGuardKeyBoard only the requested
        // id's keyboard is open.
        keyBoardMap.forEach {
            if (it.key != entity.id) {
                it.value.StopPassGuardKeyBoard()
            }
        }
        passGuardEdit.StartPassGuardKeyBoard()
    }


}
