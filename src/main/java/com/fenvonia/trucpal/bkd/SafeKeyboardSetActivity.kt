/*
 * Collects a six-digit payment password twice on a secure numeric keyboard, compares the two
 * entries by their MD5 values, and on a match asks the view model for a random factor before
 * returning the encrypted password to the caller. The `step` field drives the flow: openKb builds
 * a fresh input whose text watcher moves `step` forward and then either reopens the keyboard,
 * shows the error style or sends the request. Tapping the password box restarts after a mismatch,
 * or shows the hidden keyboard again.
 */
package com.fenvonia.trucpal.bkd

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.passguard.PassGuardEdit
import com.fenvonia.trucpal.bkd.databinding.ActivitySafeKeyboardSetBinding
import com.fenvonia.trucpal.core.BaseApp
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.module.sign.SignViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SafeKeyboardSetActivity : MVVMActivity<ActivitySafeKeyboardSetBinding, SignViewModel>() {
    companion object {
        /**
         * Runs once, when the class is first used, so the native library is loaded and the license
         * is set before openKb creates any PassGuardEdit.
         */
        init {
            // 加载安全键盘动态库
            System.loadLibrary("PassGuard")
            // 设置license
            val key = "YOUR_PASSGUARD_LICENSE"
            PassGuardEdit.setLicense(key)
        }
    }

    override fun getLayoutId() = R.layout.activity_safe_keyboard_set

    override val viewModel: SignViewModel by lazy {
        ViewModelProvider(this).get(SignViewModel::class.java).also { it.setLifecycleOwner(this) }
    }

    override fun onDataBind(dataBinding: ActivitySafeKeyboardSetBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openKb()
    }

    /**
     * Replaced by a new instance on every openKb call; the callbacks always act on the latest one.
     */
    private lateinit var passGuardEdit: PassGuardEdit
    /**
     * 0 is first entry, 1 is confirmation, 2 is waiting for the random factor, 3 is a mismatch.
     */
    var step = 0
    var firstMd5: String = ""

    /**
     * 打开键盘，并配置监听事件
     */
    private fun openKb() {

        // initStyle reads step, so after the first entry (step 1) the subtitle switches to the
        // confirm text.
        initStyle()
        passGuardEdit = PassGuardEdit(mContext, null).apply {
            // 设置控件ID
            this.m_strid = ""
        }
        // 设置数字键盘
        passGuardEdit.useNumberPad(true)
        // 设置公钥
        passGuardEdit.setPublicKey((application as BaseApp).passGuardKey)
        passGuardEdit.setButtonPress(true)
        //这是控件是否加密的开关，调用setEncrypt(true)即代表控件加密，不调用此函数或调用setEncrypt(false)即不加密。
        passGuardEdit.setEncrypt(true)
        // 关闭 EditText 键盘一直显示特性
        passGuardEdit.EditTextAlwaysShow(false)
        // 设置输入的最大长度
        passGuardEdit.setMaxLength(6)
        passGuardEdit.setWatchOutside(false)
        passGuardEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The length drives the dots in the box; only on the sixth digit is the watcher
            // removed, so the closed input cannot run this logic again.
            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                viewDataBinding.pisView.setPwdLen(count)
                if (s?.length == 6) {
                    passGuardEdit.removeTextChangedListener(this)
                    if (step == 0){
                        step = 1
                        firstMd5 = passGuardEdit.mD5
                        passGuardEdit.StopPassGuardKeyBoard()
                        openKb()
                    }else if (step == 1){
                        // On a mismatch step becomes 3 and the keyboard stays closed until the box
                        // is tapped, which restarts at step 0.
                        if (firstMd5 != passGuardEdit.mD5){
                            step = 3
                            passGuardEdit.StopPassGuardKeyBoard()
                            setErrorStyle()
                        }else{
                            step = 2
                            reqRandomFactor()
                        }
                    }
                }
            }
        })
        passGuardEdit.setKeyBoardShowAction { viewDataBinding.pisView.setStatus(PwdInputStyleView.INPUT) }
        // 设置键盘隐藏监听
        passGuardEdit.setKeyBoardHideAction {
            // 设置密码框为输入状态
            viewDataBinding.pisView.setStatus(PwdInputStyleView.NORMAL)
        }
        // 初始化安全键盘UI，放在弹出键盘前肯定执行一次
        passGuardEdit.initPassGuardKeyBoard()
        // 弹出软键盘
        passGuardEdit.StartPassGuardKeyBoard()
    }

    /**
     * Cancels any pending job so a single request runs, waits 200 ms, then closes the keyboard in
     * the callback; a null or empty factor still ends with RESULT_OK but with both extras empty.
     */
    private fun reqRandomFactor(){
        job?.cancel()
        job = launch {
            delay(200)
            viewModel.getRandomFactor {
                passGuardEdit.StopPassGuardKeyBoard()
                if (it.isNullOrEmpty()){
                    toast("获取随机因子失败")
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("randomFactor","")
                        putExtra("encryptPwd","")
                    })
                    finish()
                    overridePendingTransition(0,0)
                }else{
                    // The factor is set as the cipher key before the ciphertext is read, so the
                    // returned password is encrypted with it.
                    passGuardEdit.setCipherKey(it)
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("randomFactor",it)
                        putExtra("encryptPwd",passGuardEdit.rsaaesCiphertext)
                    })
                    // overridePendingTransition(0,0) closes without an animation.
                    finish()
                    overridePendingTransition(0,0)
                }
            }
        }
    }

    private fun setErrorStyle() {
        clearTxt()
        viewDataBinding.pisView.setStatus(PwdInputStyleView.ERROR)
        viewDataBinding.tvHint.visibility = View.VISIBLE
    }

    private var job:Job? = null
    /**
     * Resets the box to normal with zero dots and hides the error hint before each entry.
     */
    private fun initStyle() {
        viewDataBinding.tvSubTitle.text = if (step == 0) "请设置支付密码，保障您的账户安全" else "再次输入以确认"
        viewDataBinding.pisView.setStatus(PwdInputStyleView.NORMAL)
        clearTxt()
        viewDataBinding.tvHint.visibility = View.GONE
    }

    private fun clearTxt(){
        viewDataBinding.pisView.setPwdLen(0)
    }

    fun onClick(v: View) {
        when(v.id){
            R.id.pisView -> {
                if (step == 3){
                    step = 0
                    openKb()
                }else{
                    // While step is 2 the keyboard is not reopened, so no new input is accepted
                    // during the request.
                    if (!passGuardEdit.isKeyBoardShowing){
                        if (step != 2) passGuardEdit.StartPassGuardKeyBoard()
                    }
                }
            }
        }
    }


}
