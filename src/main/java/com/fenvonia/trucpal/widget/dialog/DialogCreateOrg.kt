/*
 * Shows a tip dialog whose layout is inflated and bound in the constructor; onCreate then applies
 * the base dialog setup and makes both the confirm text and the close icon cancel the dialog.
 */
package com.fenvonia.trucpal.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseDialog
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.databinding.DialogCreateOrgTipBinding

class DialogCreateOrg(context: BaseActivity) : BaseDialog(context) {
    private var bind: DialogCreateOrgTipBinding? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_create_org_tip, null)
        bind = DataBindingUtil.bind(inflate)
        setContentView(inflate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog(context)
        initListener()
    }

    private fun initListener() {
        // Neither view reports a result back to the caller; both only cancel the dialog.
        bind?.tvSure?.setOnClickListener {
            cancel()
        }
        bind?.ivClose?.setOnClickListener {
            cancel()
        }
    }

}
