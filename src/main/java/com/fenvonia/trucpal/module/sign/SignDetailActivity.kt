/*
 * Shows the details of one entry handed over by the list screen. The entry's short name and
 * open-time text come from the parcelable under "data", and the account line is the logged-in
 * mobile from ClientManager.
 */
package com.fenvonia.trucpal.module.sign

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivitySignDetailBinding
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.managers.ClientManager

class SignDetailActivity : MVVMActivity<ActivitySignDetailBinding, SignViewModel>() {

    override val viewModel: SignViewModel by lazy {
        ViewModelProvider(this).get(SignViewModel::class.java).apply {
            setLifecycleOwner(this@SignDetailActivity)
        }
    }

    var fleet: SignFleetEntity? = null

    override fun onDataBind(dataBinding: ActivitySignDetailBinding) {
        dataBinding.host = this
    }

    override fun getLayoutId(): Int = R.layout.activity_sign_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "data" matches what SignListActivity puts for entries with openStatus other than
        // "0". If the extra is missing, fleet stays null and the fleet and time views get null
        // text, so they show nothing.
        fleet = intent.getParcelableExtra("data")
        viewDataBinding.tvFleet.text = fleet?.shortName
        viewDataBinding.tvAccount.text = ClientManager.instance.getLoginMobile()
        viewDataBinding.tvTime.text = fleet?.openTimeStr
    }

}
