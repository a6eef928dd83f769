/*
 * Shows a scanned code string on its own screen. Callers start it through show, which puts the
 * code into the launch intent under EXTRA_RESULT_CODE, and onCreate reads that same extra back
 * into the tvResult text view.
 */
package com.fenvonia.trucpal.module.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingActivity
import com.fenvonia.trucpal.databinding.ActivityScanResultBinding

/**
 * 扫码结果
 */
class ScanResultActivity : DataBindingActivity<ActivityScanResultBinding>() {

    companion object {
        /**
         * APP跳转 传递 扫码标识字段
         */
        const val EXTRA_RESULT_CODE = "result_code"

        /**
         * Starts the screen with a plain Intent; a null qrCode is stored as a null extra.
         */
        @JvmStatic
        fun show(context: Context, qrCode: String?) {
            val intent = Intent(context, ScanResultActivity::class.java)
            intent.putExtra(EXTRA_RESULT_CODE, qrCode)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_result
    }

    override fun onDataBind(dataBinding: ActivityScanResultBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is null or missing, getStringExtra returns null and the TextView shows
        // empty text.
        viewDataBinding.tvResult.text = intent.getStringExtra(EXTRA_RESULT_CODE)
    }
}
