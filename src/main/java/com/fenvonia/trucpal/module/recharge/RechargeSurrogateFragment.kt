/*
 * Recharge screen that turns a typed amount into a gross payment that covers a percentage service
 * fee, then places an order and hands it to the UnifyPay plugin. The amount watcher and the two
 * payment-method click branches each work out the fee from the rate list the view model loads.
 * They store the rate fraction in scale and write the fee, the total and the button text into the
 * views. The confirm button checks the selection, the amount and the installed wallet app, records
 * type and calls makeOrder, and the order result observer then sends the pay request. A success
 * code from the plugin's listener reaches onEvent, which opens the success fragment from the
 * displayed values and closes this one.
 */
package com.fenvonia.trucpal.module.recharge

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentRechargeSurrogateBinding
import com.fenvonia.trucpal.events.PaySuccessEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.numberFormat
import com.fenvonia.trucpal.ext.rate2Chinese
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.utils.AppUtils
import com.fenvonia.trucpal.utils.KeyboardUtil
import com.fenvonia.trucpal.utils.numberFormat
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToLong

class RechargeSurrogateFragment : MVVMFragment<FragmentRechargeSurrogateBinding, RechargeSurrogateViewModel>() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so every use
     * below talks to the same instance.
     */
    override val viewModel: RechargeSurrogateViewModel by lazy {
        val vm = ViewModelProvider(this)[RechargeSurrogateViewModel::class.java]
        vm.setLifecycleOwner(this)
        vm
    }

    /**
     * Fee rate as a fraction, e.g. a feeValue of 0.35 becomes 0.0035. The watcher and the method
     * clicks write it, and makeOrder (times 100) and onEvent read it, so it holds the rate from
     * the last recalculation.
     */
    var scale = 0.0

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId() = R.layout.fragment_recharge_surrogate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.apply {
            // The span covers characters 3 to 15 (end index 16 is exclusive), the part between the
            // prefix and the suffix, drawn in gray.
            tvHint.text = SpannableStringBuilder("服务由 示例演示科技服务股份集团 提供").also {
                it.setSpan(
                    BoldForegroundColorSpan(Color.parseColor("#9e9e9e"), true),
                    3,
                    16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Every branch below keeps the button activated while it shows the plain 确定 label and
            // clears it once the label carries a payable total.
            tvSure.isActivated = true
            numberFormat(etAmount, 9, 2)

            etAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    ivDel.isVisible = s.isNullOrEmpty().not()
                    // A null editable counts as "0" and unparsable text such as a lone "." falls
                    // back to 0.0. The yuan value is then scaled to fen and rounded, so "12.3"
                    // gives 1230.
                    val amountFen: Long = try {
                        (s?.toString() ?: "0").toDouble()
                    } catch (e: Exception) {
                        0.0
                    }.times(100).roundToLong()
                    if (amountFen > 0) {
                        cardSettle.visibility = View.VISIBLE
                        val isSelected = tvWx.isSelected || tvAli.isSelected
                        // The Alipay code is used only when Alipay is selected, otherwise the
                        // WeChat code, even with no method chosen. A missing list, entry or
                        // unparsable value falls back to 0.35 percent.
                        val feeRate = viewModel.feeRateList?.find {
                            it.feeCode == if (tvAli.isSelected) "UNION_CHARGE_FEE_ALIPAY" else "UNION_CHARGE_FEE_WECHAT"
                        }
                        scale = (feeRate?.feeValue?.toDoubleOrNull() ?: 0.35) / 100
                        if (isSelected) {
                            cardSettle.visibility = View.VISIBLE
                            // 服务费
                            val trunPayFen = amountFen / (1 - scale)
                            val feeFen = trunPayFen - amountFen
                            tvServiceFee.text = (feeFen / 100).numberFormat()
                            // 总费用
                            tvTotalFee.text = (trunPayFen / 100).numberFormat()

                            tvSure.isActivated = false
                            // The label embeds the total exactly as it was just formatted into
                            // tvTotalFee.
                            tvSure.text = "确定支付¥${tvTotalFee.text}"
                        } else {
                            tvSure.isActivated = true
                            tvSure.text = "确定"
                        }
                    } else {
                        cardSettle.visibility = View.GONE
                        tvSure.isActivated = true
                        tvSure.text = "确定"
                    }
                }

            })

            // The confirm button is hidden while the soft keyboard is up and shown again when it
            // closes, observed for the view's lifecycle.
            KeyboardUtil.ob(
                mContext, viewLifecycleOwner,
                object : KeyboardUtil.OnKeyboardVisibleCallback {
                    override fun onKeyboardShow() {
                        tvSure.visibility = View.GONE
                    }

                    override fun onKeyboardHide() {
                        tvSure.visibility = View.VISIBLE
                    }
                })
        }

        // Runs when makeOrder delivers an order, and type, set when confirm was pressed, alone
        // picks the channel. "3" (WeChat) sends channel "01" and anything else sends "04".
        // appPayRequest is serialized to JSON as payData, or null when absent.
        viewModel.makeOrderResult.observe(viewLifecycleOwner) {
            // 判断微信
            if (type == "3") {
                UnifyPayPlugin.getInstance(mContext).apply {
                    sendPayRequest(
                        UnifyPayRequest().also { pay ->
                            pay.payChannel = "01"
                            pay.payData = it.appPayRequest?.toJsonString()
                        }
                    )
                }
            } else {
                UnifyPayPlugin.getInstance(mContext).apply {
                    sendPayRequest(
                        UnifyPayRequest().also { pay ->
                            pay.payChannel = "04"
                            pay.payData = it.appPayRequest?.toJsonString()
                        }
                    )
                }
            }
        }

        // Until the fee list arrives, every lookup above falls back to the 0.35 percent default.
        viewModel.loadFeeRateList()

        // Inside this lambda the parameter type shadows the field type. Only the result code
        // "0000" calls onEvent directly, and any other code shows a failure toast.
        UnifyPayPlugin.getInstance(mContext).setListener { type, result ->
            when (type) {
                "0000" -> {
                    onEvent(PaySuccessEvent())
                }
                else -> {
                    showToast("支付失败，请重新支付")
                }
            }
        }
    }

    /**
     * Converts a yuan string to fen, rounding to the nearest fen. An empty or unparsable string
     * yields 0, and the result is returned whatever its sign.
     */
    private fun valueBiggerThanZero(string: String): Long {
        return if (string.isEmpty()) 0
        else try {
            (string.toDouble() * 100).roundToLong()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Payment type code passed to makeOrder and read by the order result observer: "3" for WeChat,
     * "2" for Alipay, empty until confirm is first pressed.
     */
    var type = ""

    /**
     * Bound through the layout's host variable set in onDataBinding and dispatched on the clicked
     * view's id.
     */
    fun onClick(v: View) {
        with(viewDataBinding) {
            when (v.id) {
                R.id.ivDel -> {
                    // Clearing the text triggers the watcher, which hides the settlement card and
                    // resets the button.
                    etAmount.setText("")
                }
                R.id.tvAli -> {
                    // 0.35
                    val feeRate = viewModel.feeRateList?.find { it.feeCode == "UNION_CHARGE_FEE_ALIPAY" }
                    // Selecting a method sets scale from that method's rate, overriding what the
                    // watcher last stored. The watcher's gross-up is then repeated on the amount
                    // already typed, so the totals update without editing the field.
                    scale = (feeRate?.feeValue?.toDoubleOrNull() ?: 0.35) / 100f
                    tvAli.isSelected = true
                    tvWx.isSelected = false
                    // tvScale is shown and updated only when a matching entry exists. With the
                    // fallback rate it keeps its previous text and visibility.
                    feeRate?.let {
                        tvScale.visibility = View.VISIBLE
                        tvScale.text =
                            "${it.feeValue}${it.unit}(${scale.numberFormat("#.####").rate2Chinese()})"
                    }
                    val amountFen = valueBiggerThanZero(etAmount.text.toString())
                    if (amountFen > 0) {
                        tvSure.isActivated = false
                        cardSettle.visibility = View.VISIBLE
                        // 服务费
                        val trunPayFen = amountFen / (1 - scale)
                        val feeFen = trunPayFen - amountFen
                        tvServiceFee.text = (feeFen / 100).numberFormat()
                        // 总费用
                        tvTotalFee.text = (trunPayFen / 100).numberFormat()

                        tvSure.text = "确定支付¥${tvTotalFee.text}"
                    } else {
                        tvSure.isActivated = true
                        tvSure.text = "确定"
                    }

                }
                R.id.tvWx -> {
                    // 0.35
                    val feeRate = viewModel.feeRateList?.find { it.feeCode == "UNION_CHARGE_FEE_WECHAT" }
                    // Same as the Alipay branch but with the WeChat fee code, and it keeps the two
                    // selections mutually exclusive.
                    scale = (feeRate?.feeValue?.toDoubleOrNull() ?: 0.35) / 100f
                    tvWx.isSelected = true
                    tvAli.isSelected = false
                    feeRate?.let {
                        tvScale.visibility = View.VISIBLE
                        tvScale.text =
                            "${it.feeValue}${it.unit}(${scale.numberFormat("#.####").rate2Chinese()})"
                    }
                    val amountFen = valueBiggerThanZero(etAmount.text.toString())
                    if (amountFen > 0) {
                        tvSure.isActivated = false
                        cardSettle.visibility = View.VISIBLE
                        // 服务费
                        val trunPayFen = amountFen / (1 - scale)
                        val feeFen = trunPayFen - amountFen
                        tvServiceFee.text = (feeFen / 100).numberFormat()
                        // 总费用
                        tvTotalFee.text = (trunPayFen / 100).numberFormat()

                        tvSure.text = "确定支付¥${tvTotalFee.text}"
                    } else {
                        tvSure.isActivated = true
                        tvSure.text = "确定"
                    }
                }
                R.id.tvSure -> {
                    // Checks run in order: method chosen, field non-empty, non-zero amount, wallet
                    // app installed. The first failure shows a toast and stops.
                    if (tvAli.isSelected.not() && tvWx.isSelected.not()) {
                        showToast("请选择支付方式")
                        return
                    }
                    if (etAmount.length() == 0) {
                        showToast("请输入充值金额")
                        return
                    }
                    val amountFen = valueBiggerThanZero(etAmount.text.toString())
                    // The fee is parsed back from the displayed text rather than recalculated, so
                    // makeOrder gets the value as it appears on screen.
                    val serviceFen = valueBiggerThanZero(tvServiceFee.text.toString())
                    // Catches input such as "0.00" that passes the empty check but rounds to 0
                    // fen.
                    if (amountFen == 0L) {
                        showToast("充值金额不能为0")
                        return
                    }
                    // type is recorded before the install checks, so it changes even when one of
                    // them then returns.
                    type = if (tvWx.isSelected) "3" else "2"
                    if (tvWx.isSelected && AppUtils.isAppInstalled("com.tencent.mm", application).not()) {
                        showToast("请先安装微信app")
                        return
                    }

                    if (tvAli.isSelected && AppUtils.checkAliPayInstalled(application).not()) {
                        showToast("请先安装支付宝app")
                        return
                    }
                    // Arguments are the amount and fee in yuan, the rate as a percent (0.0035
                    // becomes 0.35), the fee code, type, and an app id sent only for WeChat. The
                    // trailing lambda shows a dialog when order creation fails.
                    viewModel.makeOrder(
                        amountFen / 100.0,
                        serviceFen / 100.0,
                        (scale * 100),
                        if (tvWx.isSelected) "UNION_CHARGE_FEE_WECHAT" else "UNION_CHARGE_FEE_ALIPAY",
                        type, if (tvWx.isSelected) "YOUR_WECHAT_APP_ID" else ""
                    ) {
                        DialogConfirm(mContext).also {
                            it.setCloseInvisible(false)
                            it.setContentHorizontal()
                            it.setTitleInvisible()
                            it.formatContentTextView {
                                it?.text = "支付订单创建失败，请重新支付"
                                it?.setTextColor(Color.parseColor("#212121"))
                                it?.textSize = 17f
                                val paint = it?.paint
                                paint?.isFakeBoldText = true
                                // The nullable cast skips the 40dp top and bottom margins when the
                                // text view has no margin layout params.
                                val params = it?.layoutParams as ViewGroup.MarginLayoutParams?
                                params?.topMargin = 40.dp.toInt()
                                params?.bottomMargin = 40.dp.toInt()
                                it?.layoutParams = params
                            }
                            it.formatSureTextView {
                                it?.text = "我知道了"
                                it?.setTextColor(Color.parseColor("#0054F9"))
                            }
                        }.show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached before the plugin instance is cleaned, so a late pay result no
        // longer reaches onEvent or showToast on this fragment after its views are gone.
        UnifyPayPlugin.getInstance(mContext).setListener(null)
        UnifyPayPlugin.getInstance(mContext).clean()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaySuccessEvent) {
        val amountStr = viewDataBinding.etAmount.text.toString()
        val serviceFee = viewDataBinding.tvServiceFee.text.toString()
        val totalFee = viewDataBinding.tvTotalFee.text.toString()
        // The fraction becomes a percent string, e.g. 0.0035 turns into "0.35%".
        val scale = (this.scale * 100).numberFormat("0.###") + "%"

        // The success page gets the on-screen amount, fee and total texts, with an empty id when
        // orderMainId is null.
        mContext.swapContentFragment(
            RechargeSuccessFragment.newInstance(
                viewModel.orderMainId ?: "",
                amountStr, serviceFee, totalFee, scale
            )
        )
        // This fragment is finished only after the success fragment has been swapped in.
        finishSelf()
    }
}
