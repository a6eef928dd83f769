/*
 * Offers Gaode, Baidu and Tencent as choices in a bottom sheet and reports the tapped choice to a
 * listener.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.view.View

import com.fenvonia.trucpal.R

/**
 * 选择导航 App（高德、百度、腾讯）的底部弹框
 */
class OpenNavigationDialog(context: Context) : BaseBottomSheetDialog(context) {

    /**
     * The listener is optional. Without one, taps only close the sheet.
     */
    private var mListener: onItemClickListener? = null

    /**
     * Each method matches one of the three choice views in the layout.
     */
    interface onItemClickListener {
        fun onGaoDe()
        fun onBaidu()
        fun onTengXun()
    }

    fun setOnItemClickListener(listener: onItemClickListener) {
        mListener = listener
    }

    init {
        setContentView(R.layout.dialog_open_navigation)
        // Each choice closes the sheet first; the listener is read at tap time.
        findViewById<View>(R.id.tvGaoDe)!!.setOnClickListener { dismiss(); mListener?.onGaoDe() }
        findViewById<View>(R.id.tvBaidu)!!.setOnClickListener { dismiss(); mListener?.onBaidu() }
        findViewById<View>(R.id.tvTengXun)!!.setOnClickListener { dismiss(); mListener?.onTengXun() }
        // Cancel only closes the sheet and does not call the listener.
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
    }
}
