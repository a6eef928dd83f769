/*
 * Shows a bottom popup built from the recharge-introduce layout, and its tvSure button does
 * nothing except close the popup.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.fenvonia.trucpal.R

class RechargeIntroduceBottomPopupView(context: Context) : BottomPopupView(context) {

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<View>(R.id.tvSure).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_recharge_introduce_bottom_popup
    }

}
