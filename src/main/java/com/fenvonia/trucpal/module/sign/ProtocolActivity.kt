/*
 * Shows the protocols a fleet must sign, requests an SMS verification code and submits the
 * signature through SignViewModel. onCreate reads the fleet from the "data" extra and wires the
 * code field and the LiveData observers. It then asks the view model for the protocol list and
 * builds one clickable preview row per protocol. The confirm button needs both a six-character
 * code and a loaded value in viewModel.protocol. requestStatus is the shared channel that drives
 * the code button, the countdown and completion, and a successful signature marks the fleet as
 * signed, posts SignDoneEvent and closes the screen.
 */
package com.fenvonia.trucpal.module.sign

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivityProtocolBinding
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.eventbus.SignDoneEvent
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.encryptMobile
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity
import org.greenrobot.eventbus.EventBus

class ProtocolActivity : MVVMActivity<ActivityProtocolBinding, SignViewModel>() {

    /**
     * Read from the "data" extra and null when it is absent, so every use below goes through a
     * safe call.
     */
    var fleet: SignFleetEntity? = null

    /**
     * Created on first access so the shared view model is also bound to this activity as its
     * lifecycle owner.
     */
    override val viewModel: SignViewModel by lazy {
        ViewModelProvider(this)[SignViewModel::class.java].apply {
            setLifecycleOwner(this@ProtocolActivity)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_protocol

    override fun onDataBind(dataBinding: ActivityProtocolBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fleet = intent.getParcelableExtra("data")

        viewDataBinding.tvDetail.text = fleet?.shortName

        viewDataBinding.tvLb4.text =
            "若您阅读同意以上协议，请通过手机验证码签署校验，验证码将发送至您已实名认证的手机号(${ClientManager.instance.loginMobile.encryptMobile()})"

        viewDataBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Checked again on every edit: for example, five characters, or six characters
                // before the protocol list has loaded, both leave the button disabled.
                viewDataBinding.tvSure.isEnabled = s?.length == 6 && viewModel.protocol.value != null
            }

        })
        // A fleet whose signStatus is "1" is already signed, so it gets neither the confirm button
        // nor the code-request area.
        viewDataBinding.tvSure.isVisible = fleet?.signStatus != "1"
        viewDataBinding.clGetCode.isGone = fleet?.signStatus == "1"
        // Each countdown tick from the view model replaces the code button's label.
        viewModel.countDownText.observe(this) {
            viewDataBinding.tvGetCode.text = it
        }


        // LiveData hands its latest value to a new observer at once, for example after the
        // activity is recreated while the view model survives, so that stored status is captured
        // here to tell a replay from a fresh result.
        val pendingStatus = viewModel.requestStatus.value
        var isRedelivery = pendingStatus != null
        viewModel.requestStatus.observe(this) {
            // Only the first emission can count as a replay, because the flag is cleared right
            // after.
            val redelivered = isRedelivery && it == pendingStatus
            isRedelivery = false
            when (it) {
                SignViewModel.GET_VERIFY_CODE_SUCCESS -> {
                    viewDataBinding.tvGetCode.isEnabled = false
                    // A replayed success still keeps the button disabled but must not toast again
                    // or restart a countdown that is already running.
                    if (!redelivered) {
                        showToast("验证码已发送")
                        viewModel.countDown()
                    }
                }

                SignViewModel.SIGN_PROTOCOL_SUCCESS -> {
                    toast("签约成功")
                    // The status is set before posting so subscribers read "1" from the event's
                    // fleet.
                    fleet?.signStatus = "1"
                    EventBus.getDefault().post(SignDoneEvent(fleet))
                    finish()
                }

                SignViewModel.COUNT_DOWN_COMPLETED -> {
                    viewDataBinding.tvGetCode.isEnabled = true
                    viewDataBinding.tvGetCode.text = "重新发送"
                }
            }

        }

        // The confirm state is recomputed here as well, because a code may have been typed before
        // the list arrived.
        viewModel.queryProtocolList(fleet?.relationEmi ?: "") { protocols ->
            viewDataBinding.tvSure.isEnabled = viewDataBinding.etCode.length() == 6
            // A null list leaves the container as it is; clearing first keeps rows from doubling
            // if this callback runs more than once.
            protocols?.scenesProtocols?.let {
                viewDataBinding.llProtocolContainer.removeAllViews()
                it.forEach { protocol ->
                    viewDataBinding.llProtocolContainer.addView(
                        TextView(mContext).apply {
                            // Each row is full width and 48dp high, with its icon drawn left of
                            // the text.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                48.dp.toInt()
                            )
                            gravity = Gravity.CENTER_VERTICAL
                            textSize = 16f
                            text = protocol.fileName
                            setTextColor(Color.parseColor("#3395FF"))
                            setPadding(16.dp.toInt(), 0, 0, 0)
                            compoundDrawablePadding = 4.dp.toInt()
                            setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.icon_protocol,
                                0,
                                0,
                                0
                            )
                            // Both branches open the same preview screen with fileName as the
                            // title; only the source of the URL differs.
                            setOnClickListener {
                                if (protocol.fileUrl.isNullOrEmpty()) {
                                    // No preview URL yet: fetch the signed document first
                                    viewModel.getSignedProtocol(protocol.fileId ?: "") { signedProtocol ->
                                        startActivity(
                                            Intent(mContext, PdfPreviewActivity::class.java)
                                                .putExtra("title", protocol.fileName)
                                                .putExtra("url", signedProtocol.fileUrl)
                                        )
                                    }
                                } else {
                                    startActivity(
                                        Intent(mContext, PdfPreviewActivity::class.java)
                                            .putExtra("title", protocol.fileName)
                                            .putExtra("url", protocol.fileUrl)
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Whenever the stored status says the countdown has finished, the code button is put back
        // into its enabled resend state.
        if (viewModel.requestStatus.value == SignViewModel.COUNT_DOWN_COMPLETED) {
            viewDataBinding.tvGetCode.isEnabled = true
            viewDataBinding.tvGetCode.text = "重新发送"
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tvGetCode -> {
                viewModel.getVerifyCode()
            }

            R.id.tvSure -> {
                val code = viewDataBinding.etCode.text.toString()
                // The code is sent as typed, and the six-character check is enforced only through
                // the button's enabled state.
                viewModel.signProtocol(code, fleet?.mainId)
            }
        }
    }
}
