/*
 * Shows a notice dialog that back presses and outside taps cannot close, with an optional confirm
 * callback registered through onConfirm(). Listeners attach in onCreate, after init has set the
 * inflated view, so findViewById can find both buttons.
 */
package com.fenvonia.trucpal.widget.dialog

import android.view.LayoutInflater
import android.view.View

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseDialog
import com.fenvonia.trucpal.core.BaseActivity
import android.os.Bundle

// 充值调整提示弹窗
class RechargeChangeNoticeDialog(context: BaseActivity) : BaseDialog(context) {
    var dialogView: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_recharge_change_notice, null)

    // 确认回调
    private var onConfirm : (()->Unit)? = null

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(dialogView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    private fun initListener(){
        // 立即开通
        findViewById<View>(R.id.cardGoVip).setOnClickListener {
            // The dialog is cancelled before the callback runs. If onConfirm was never set, the
            // click only closes the dialog.
            this.cancel()
            onConfirm?.invoke()
        }
        // 关闭弹窗
        findViewById<View>(R.id.tvClose).setOnClickListener {
            this.cancel()
        }
    }

    fun onConfirm(onConfirm : (()->Unit)? = null){
        this.onConfirm = onConfirm
    }
}
