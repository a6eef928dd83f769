/*
 * Lets the user read a fleet's finance-tax protocol files and sign them with an SMS verification
 * code. The fleet comes from the intent. Its relationEmi fetches the protocol list, which becomes
 * tappable rows that open a PDF preview. Taps call getVerifyCode or signProtocol on the view
 * model, and the view model reports progress through requestStatus. Code sent locks the button and
 * starts the countdown. Sign success marks the fleet signed, posts a SignDoneEvent and closes the
 * screen. Countdown completed re-enables resending.
 */
package com.fenvonia.trucpal.module.tabatom

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivityFinanceTaxProtocolBinding
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.eventbus.SignDoneEvent
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.encryptMobile
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity
import org.greenrobot.eventbus.EventBus

/**
 * 财税签约
 */
class FinanceTaxProtocolActivity : MVVMActivity<ActivityFinanceTaxProtocolBinding, FinanceTaxSignViewModel>() {

    /**
     * The lifecycleOwner is set when the view model is first obtained, so it is in place before
     * any request is made.
     */
    override val viewModel: FinanceTaxSignViewModel by lazy { ViewModelProvider(this).get(FinanceTaxSignViewModel::class.java).apply { lifecycleOwner = this@FinanceTaxProtocolActivity } }

    override fun getLayoutId(): Int = R.layout.activity_finance_tax_protocol

    var fleet: SignFleetEntity? = null


    fun onClick(v: View) {
        when (v.id) {
            R.id.tvGetCode -> viewModel.getVerifyCode()

            // Sends the typed code with the fleet's mainId. If no fleet was passed, mainId is
            // null.
            R.id.tvSure -> viewModel.signProtocol(viewDataBinding.etCode.text.toString(), fleet?.mainId)
        }
    }

    override fun onDataBind(dataBinding: ActivityFinanceTaxProtocolBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fleet is read under the key "data" and may be null, so every later use of it is
        // null-safe.
        fleet = intent.getParcelableExtra("data")

        viewDataBinding.tvLb4.text = "若您阅读同意以上协议，请通过手机验证码签署校验，验证码将发送至您已实名认证的手机号(${ClientManager.instance.getLoginMobile().encryptMobile()})"

        viewDataBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The confirm button is enabled only with exactly 6 characters and a loaded
                // protocol. For example, 5 digits, or 6 digits before the protocol arrives, keep
                // it disabled.
                viewDataBinding.tvSure.isEnabled = (s?.length == 6) && viewModel.protocol.value != null
            }

        })

        // An already signed fleet (status "1") hides the confirm button and the code row, so the
        // protocol files can only be viewed.
        viewDataBinding.tvSure.isVisible = fleet?.signStatus != "1"
        viewDataBinding.clGetCode.isVisible = fleet?.signStatus != "1"

        //倒计时观察
        viewModel.countDownText.observe(this) {
            viewDataBinding.tvGetCode.text = it
        }

        //签约状态：1 验证码已发送，2 签约成功，3 倒计时结束
        val pendingStatus = viewModel.requestStatus.value
        // LiveData replays its last value to a new observer, such as after a configuration change.
        // Capturing that value lets the first replay be recognized so it does not toast again or
        // restart the countdown.
        var isRedelivery = pendingStatus != null
        viewModel.requestStatus.observe(this) {
            val redelivered = isRedelivery && it == pendingStatus
            // The flag is cleared after the first emission, so later identical statuses count as
            // new events.
            isRedelivery = false
            when (it) {
                FinanceTaxSignViewModel.GET_VERIFY_CODE_SUCCESS -> {
                    viewDataBinding.tvGetCode.isEnabled = false
                    if (!redelivered) {
                        showToast("验证码已发送")
                        viewModel.countDown()
                    }
                }

                FinanceTaxSignViewModel.SIGN_PROTOCOL_SUCCESS -> {
                    toast("签约成功")
                    // The fleet is marked signed before posting, so receivers of SignDoneEvent see
                    // the updated status.
                    fleet?.signStatus = "1"
                    EventBus.getDefault().post(SignDoneEvent(fleet))
                    finish()
                }

                FinanceTaxSignViewModel.COUNT_DOWN_COMPLETED -> {
                    viewDataBinding.tvGetCode.isEnabled = true
                    viewDataBinding.tvGetCode.text = "重新发送"
                }
            }
        }

        // A null relationEmi is sent as an empty string.
        viewModel.queryProtocolList(fleet?.relationEmi ?: "") {
            // When the query returns, only the code length is rechecked. Edits made earlier could
            // not enable the button while the protocol was still null.
            viewDataBinding.tvSure.isEnabled = (viewDataBinding.etCode.length() == 6)

            it?.scenesProtocols?.let { scenesProtocols ->
                viewDataBinding.llProtocolContainer.removeAllViews()
                // Old rows are removed first, so a repeated callback does not duplicate the
                // entries.
                scenesProtocols.forEach { protocol ->
                    viewDataBinding.llProtocolContainer.addView(TextView(mContext).apply {
                        // -1 is MATCH_PARENT width, and each row is 48dp tall.
                        layoutParams = ViewGroup.LayoutParams(-1, 48.dp.toInt())
                        gravity = Gravity.CENTER_VERTICAL
                        textSize = 16f
                        text = protocol.fileName
                        setTextColor(Color.parseColor("#3395FF"))
                        setPadding(16.dp.toInt(), 0, 0, 0)
                        compoundDrawablePadding = 4.dp.toInt()
                        setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_protocol, 0, 0, 0)
                        setOnClickListener {
                            startActivity(Intent(mContext, PdfPreviewActivity::class.java)
                                .putExtra("title", protocol.fileName)
                                .putExtra("url", protocol.fileUrl))
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Whenever the screen resumes after the countdown has finished, this applies the resend
        // state from the COUNT_DOWN_COMPLETED branch again, overriding any text the countdown
        // observer wrote last.
        if (viewModel.requestStatus.value == FinanceTaxSignViewModel.COUNT_DOWN_COMPLETED) {
            viewDataBinding.tvGetCode.isEnabled = true
            viewDataBinding.tvGetCode.text = "重新发送"
        }
    }
}
