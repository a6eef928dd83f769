/*
 * Shown for a result after a failed scan. Every exit path returns RESULT_OK with a boolean
 * "reScan" extra, which is true only for the re-scan button. The caller therefore tells a retry
 * from a plain back by that extra, not by the result code.
 */
package com.fenvonia.trucpal.module.common

import android.app.Activity
import android.content.Intent
import android.view.View

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingActivity
import com.fenvonia.trucpal.databinding.ActivityScanFailedBinding

/**
 * 扫描失败
 */
class ScanFailedActivity : DataBindingActivity<ActivityScanFailedBinding>() {
    companion object {
        fun show(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ScanFailedActivity::class.java), requestCode)
        }
    }

    override fun onDataBind(dataBinding: ActivityScanFailedBinding) {
        dataBinding.host = this
    }

    override fun getLayoutId(): Int = R.layout.activity_scan_failed

    fun onViewClicked(view: View) {
        when(view.id){
            R.id.iv_back ->{//返回
                backEvent(false)
            }
            R.id.tv_re_scan -> backEvent(true)
        }
    }

    /**
     * Without a call to super, the default cancel result is skipped, so the caller still gets
     * RESULT_OK with reScan set to false.
     */
    override fun onBackPressed() {
        backEvent(false)
    }

    private fun backEvent(reScan: Boolean){
        val intent = Intent()
        intent.putExtra("reScan",reScan)
        setResult(RESULT_OK,intent)
        finish()
    }
}
