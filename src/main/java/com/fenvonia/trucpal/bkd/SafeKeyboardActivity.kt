/*
 * Collects a six-digit PIN through a native secure number pad and hands it back to the calling
 * activity in encrypted form. onCreate sets up the pad, attaches a text watcher and show/hide
 * actions that drive the pisView indicator, and then opens the pad. When the sixth digit arrives,
 * the watcher detaches itself, waits briefly, asks SignViewModel for a random factor, sets that
 * factor as the cipher key, and finishes with the factor and the ciphertext. A failed factor still
 * returns RESULT_OK, but with both extras empty, so callers must check the values and not just the
 * result code.
 */
package com.fenvonia.trucpal.bkd

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.passguard.PassGuardEdit

import com.fenvonia.trucpal.bkd.databinding.ActivitySafeKeyboardBinding
import com.fenvonia.trucpal.core.BaseApp
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.module.sign.SignViewModel

import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SafeKeyboardActivity : MVVMActivity<ActivitySafeKeyboardBinding, SignViewModel>() {

    companion object {
        /**
         * Runs once when the class is first loaded, so the native library and the license are in
         * place before onCreate builds any PassGuardEdit.
         */
        init {
            System.loadLibrary("PassGuard")
            PassGuardEdit.setLicense("RTVFQnM2YkZJQ2pReCeHH5c9EJbOpYzsmDzAJOq5X8h7OG0FRJqVWyHMwGFoLTlvaKIjOmikUVfEYQ8GTp0ZYMNvRy98NNILCR38OCaiPa5PPKVhT8nRDrdlF2ZJW4iqyVcBTNBON1TLHUJ3I3tmCGYGH1ONE0rxdXhQfX1svT0VavONDRtBy5TOL6zBE9W4PlcAsyOdYci0SfV1dqHZgXV4SEqxG3HhOQ4JMZuiyAEkCwVvYdZ8gXHhKpCrzm2pkLX0SyzvnNBlz7GuNPJ3BxNol05bw0IfZ9PmtRJ2D3CxuRTgZJYrtLUrqJ5ncWWtVcldgRDnEm7lFtBtEBUpt3AqZctgpS")
        }
    }

    /**
     * Lazy, so the provider is only asked once the activity exists; the first access also makes
     * this activity the view model's lifecycle owner.
     */
    private val viewModelInstance by lazy {
        ViewModelProvider(this).get(SignViewModel::class.java).apply {
            this.setLifecycleOwner(this@SafeKeyboardActivity)
        }
    }

    /**
     * Holds the pending submit coroutine; it is cancelled before relaunching so only one submit
     * can be in flight.
     */
    private var job: Job? = null

    //安全键盘
    lateinit var passGuardEdit: PassGuardEdit

    override fun getLayoutId() = R.layout.activity_safe_keyboard

    override val viewModel get() = viewModelInstance

    override fun onDataBind(dataBinding: ActivitySafeKeyboardBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passGuardEdit = PassGuardEdit(mContext, null).apply {
            m_strid = ""
        }
        passGuardEdit.useNumberPad(true)
        // The public key comes from the application object, so this cast fails if the app class is
        // not a BaseApp.
        passGuardEdit.setPublicKey((application as BaseApp).passGuardKey)
        passGuardEdit.setButtonPress(true)//设置密码键盘是否开启ios7按键效果
        passGuardEdit.setWatchOutside(false)
        passGuardEdit.setEncrypt(true)
        passGuardEdit.EditTextAlwaysShow(false)
        // The limit of six must match the length check in afterTextChanged; changing one without
        // the other stops submission from ever firing.
        passGuardEdit.setMaxLength(6)

        passGuardEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as zero digits, so the indicator is cleared.
                val length = s?.length ?: 0
                viewDataBinding.pisView.setPwdLen(length)
                if (s?.length == 6) {
                    // The watcher removes itself first, so further edits cannot start a second
                    // factor request.
                    passGuardEdit.removeTextChangedListener(this)

                    job?.cancel()
                    job = launch {
                        // Waits 200 ms after the sixth digit before requesting the factor.
                        delay(200)
                        getViewModel().getRandomFactor { factor ->
                            // 关闭键盘
                            passGuardEdit.StopPassGuardKeyBoard()
                            // Both null and empty factors take the failure path.
                            if (factor.isNullOrEmpty()) {
                                toast("获取随机因子失败")
                                // 获取随机因子失败，返回空结果
                                val intent = Intent()
                                intent.putExtra("randomFactor", "")
                                intent.putExtra("encryptPwd", "")
                                setResult(RESULT_OK, intent)
                                finish()
                                overridePendingTransition(0, 0) // 去除切换时的过渡
                            } else {
                                // 设置密钥(随机因子)
                                passGuardEdit.setCipherKey(factor)
                                // 返回数据
                                val intent = Intent()
                                intent.putExtra("randomFactor", factor)
                                // This is read only after setCipherKey above, so the ciphertext is
                                // produced with the factor just fetched.
                                intent.putExtra("encryptPwd", passGuardEdit.getRSAAESCiphertext())
                                setResult(RESULT_OK, intent)
                                finish()
                                overridePendingTransition(0, 0) // 去除切换时的过渡
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        passGuardEdit.setKeyBoardShowAction {
            // The show and hide actions keep the indicator's status in step with the pad's
            // visibility.
            viewDataBinding.pisView.setStatus(PwdInputStyleView.INPUT)
        }

        passGuardEdit.setKeyBoardHideAction {
            viewDataBinding.pisView.setStatus(PwdInputStyleView.NORMAL)
        }

        passGuardEdit.initPassGuardKeyBoard()
        passGuardEdit.StartPassGuardKeyBoard()
    }

    /**
     * Handles view clicks. Closing finishes without calling setResult, so the caller sees the
     * default canceled result instead of empty extras.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                // 关闭键盘
                passGuardEdit.StopPassGuardKeyBoard()
                finish()
            }
            R.id.pisView -> {
                // Tapping the indicator reopens the pad only when it is hidden, so an open pad is
                // not restarted.
                if (!passGuardEdit.isKeyBoardShowing) {
                    passGuardEdit.StartPassGuardKeyBoard()
                }
            }
        }
    }
}
