/*
 * Shows a fleet's signing status and leads to both the protocol signing screen and the setup of
 * automatic deduction. The fleet comes from the "data" extra and is passed on unchanged to
 * ProtocolActivity. When signing succeeds there, the SignDoneEvent handler copies the new status
 * back and refreshes the status label and the open button. Opening deduction is enabled only for
 * signed fleets and goes through SafeKeyboardActivity, whose result feeds viewModel.sign.
 */
package com.fenvonia.trucpal.module.sign

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.bkd.SafeKeyboardActivity
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivitySignBinding
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.eventbus.SignDoneEvent
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import org.greenrobot.eventbus.Subscribe

class SignActivity : MVVMActivity<ActivitySignBinding, SignViewModel>() {

    private var fleet: SignFleetEntity? = null

    override val viewModel: SignViewModel by lazy {
        ViewModelProvider(this)[SignViewModel::class.java].apply {
            setLifecycleOwner(this@SignActivity)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_sign

    override fun onDataBind(dataBinding: ActivitySignBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fleet = intent.getParcelableExtra("data")

        viewDataBinding.tvFleet.text = fleet?.shortName
        viewDataBinding.tvAccount.text = ClientManager.instance.loginMobile
        // A signStatus of "1" maps to the signed label, and any other value, including null, maps
        // to the unsigned one.
        viewDataBinding.tvStatus.text = if (fleet?.signStatus == "1") "已签署" else "未签署"

        viewDataBinding.tvOpen.isEnabled = fleet?.signStatus == "1"
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.clSign -> {
                startActivity(
                    Intent(mContext, ProtocolActivity::class.java)
                        .putExtra("data", fleet)
                )
            }

            R.id.tvOpen -> {
                // The input screen opens with zero enter and exit animations.
                launcher.launch(
                    Intent(mContext, SafeKeyboardActivity::class.java),
                    ActivityOptionsCompat.makeCustomAnimation(mContext, 0, 0)
                )
            }
        }
    }


    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val openId = result.data?.getStringExtra("randomFactor")
            val password = result.data?.getStringExtra("encryptPwd")
            // Without randomFactor nothing is submitted and the screen stays open; the password
            // value may still be null when it is passed on.
            if (!openId.isNullOrEmpty()) {
                viewModel.sign(fleet?.mainId, openId, password, fleet?.relationEmi ?: "") {
                    toast("自动扣款开通成功")
                    finish()
                }
            }
        }
    }

    @Subscribe
    public fun onEvent(event: SignDoneEvent) {
        // Applies the same mapping as onCreate so the label and the open button match the status
        // reported by ProtocolActivity.
        fleet?.signStatus = event.fleet?.signStatus
        viewDataBinding.tvStatus.text = if (fleet?.signStatus == "1") "已签署" else "未签署"
        viewDataBinding.tvOpen.isEnabled = fleet?.signStatus == "1"
    }
}
