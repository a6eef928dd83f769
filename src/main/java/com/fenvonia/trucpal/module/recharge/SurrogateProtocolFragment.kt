/*
 * Handles signing the online top-up agreement. It loads the protocol list for the agreementMainId
 * argument and shows each protocol as a row that opens a PDF preview. It then requests an SMS code
 * and signs with a 6-digit entry. The view model's requestStatus LiveData drives the button
 * states, the countdown and the move to RechargeSurrogateFragment. A guard on that LiveData keeps
 * a view rebuilt from a stored status from repeating one-time effects.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentSurrogateProtocolBinding
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.encryptMobile
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity

class SurrogateProtocolFragment : MVVMFragment<FragmentSurrogateProtocolBinding, SurrogateProtocolViewModel>() {
    override val viewModel: SurrogateProtocolViewModel by lazy {
        // The view model is given this fragment as lifecycleOwner when it is first created.
        ViewModelProvider(this).get(SurrogateProtocolViewModel::class.java).also { it.lifecycleOwner = this }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, an empty id is passed on.
        viewModel.agreementMainId = arguments?.getString("agreementMainId") ?: ""
        viewDataBinding.apply {
            tvLb4.text = "若您同意以上协议，请通过手机验证码签署校验。验证码将发送至您已实名认证的手机号(${ClientManager.instance.loginMobile.encryptMobile()})"
            etCode.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Confirm is enabled only when exactly 6 characters are entered and a protocol
                    // has loaded. For example, 5 characters, or 6 characters before the load,
                    // leaves it disabled.
                    tvSure.isEnabled = (s?.length == 6) && viewModel.protocol.value != null
                }

            })
            viewModel.countDownText.observe(viewLifecycleOwner){ txt ->
                tvGetCode.text = txt
            }
            // LiveData sends its current value to a new observer at once. Capturing that value
            // before observing lets the first callback be recognised as a replay. For example, a
            // recreated view holding GET_VERIFY_CODE_SUCCESS disables the button but skips the
            // toast and does not restart the countdown.
            val pendingStatus = viewModel.requestStatus.value
            var isRedelivery = pendingStatus != null
            viewModel.requestStatus.observe(viewLifecycleOwner){status ->
                val redelivered = isRedelivery && status == pendingStatus
                // Cleared after the first callback, so later identical statuses are treated as
                // real events.
                isRedelivery = false
                when(status){
                    SurrogateProtocolViewModel.GET_VERIFY_CODE_SUCCESS -> {
                        tvGetCode.isEnabled = false
                        if (!redelivered) {
                            showToast("验证码已发送")
                            viewModel.countDown()
                        }
                    }
                    // This branch has no replay guard, so it runs even when the stored status is
                    // replayed.
                    SurrogateProtocolViewModel.SIGN_PROTOCOL_SUCCESS -> {
                        toast("签约成功")
                        mContext.swapContentFragment(RechargeSurrogateFragment())
                        finishSelf()
                    }
                    SurrogateProtocolViewModel.COUNT_DOWN_COMPLETED -> {
                        tvGetCode.isEnabled = true
                        tvGetCode.text = "重新发送"
                    }
                }
            }
            viewModel.queryProtocolList {
                // This re-check is needed because the text watcher fires only on edits, not when
                // the protocol finishes loading.
                tvSure.isEnabled = etCode.length() == 6
                it?.scenesProtocols?.let { protocols ->
                    llProtocolContainer.removeAllViews()
                    protocols.forEach {  protocol ->
                        llProtocolContainer.addView(TextView(mContext).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp.toInt())
                            gravity = Gravity.CENTER_VERTICAL
                            textSize = 16f
                            text = protocol.fileName
                            setTextColor(Color.parseColor("#0054F9"))
                            setPadding(16.dp.toInt(), 0, 0, 0)
                            compoundDrawablePadding = 4.dp.toInt()
                            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_protocol2, 0, 0, 0)
                            setOnClickListener {
                                // When a protocol has no URL, it is fetched by fileId, or by an
                                // empty id if fileId is null, and the preview opens with the
                                // returned URL.
                                if (protocol.fileUrl.isNullOrEmpty()) {
                                    viewModel.getSignedProtocol(protocol.fileId ?: ""){p ->
                                        startActivity(Intent(mContext,
                                            PdfPreviewActivity::class.java).putExtra("title", protocol.fileName).putExtra("url", p.fileUrl))
                                    }
                                } else {
                                    startActivity(Intent(mContext,
                                        PdfPreviewActivity::class.java).putExtra("title", protocol.fileName).putExtra("url", protocol.fileUrl))
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On returning to the foreground after the countdown has finished, the resend state is
        // applied again.
        if(viewModel.requestStatus.value == SurrogateProtocolViewModel.COUNT_DOWN_COMPLETED){
            viewDataBinding.tvGetCode.isEnabled = true
            viewDataBinding.tvGetCode.text = "重新发送"
        }
        // The page name here must match the one passed to onPageEnd in onPause so Umeng can pair
        // the two events.
        MobclickAgent.onPageStart("开通线上代充服务")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("开通线上代充服务")
    }

    /**
     * Reached through the binding's host set in onDataBinding, and dispatches by the id of the
     * clicked view.
     */
    fun onClick(v: View){
        when(v.id){
            R.id.tvGetCode -> viewModel.getVerifyCode()
            R.id.tvSure -> {
                // Signing needs the accountId held by the view model; while it is empty, the user
                // is told to request a code first.
                if(viewModel.accountId.value.isNullOrEmpty()){
                    showToast("请先获取验证码")
                } else {
                    viewModel.signProtocol(viewDataBinding.etCode.text.toString())
                }
            }
            R.id.tvCancel -> onBackPressed()
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_surrogate_protocol
}
