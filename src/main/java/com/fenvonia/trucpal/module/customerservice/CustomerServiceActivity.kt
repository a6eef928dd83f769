/*
 * Hosts the customer-service chat: it asks QiyuSdk for a chat fragment and places it in the
 * layout_content container, or closes the screen with a toast when none is returned.
 */
package com.fenvonia.trucpal.module.customerservice

import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.utils.QiyuSdk

class CustomerServiceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val qiyuFragment = QiyuSdk.createQiyuFragment(this)

        // A null fragment means there is no chat to show, so the activity finishes right away.
        if (qiyuFragment == null) {
            showToast("暂时无法联系客服")
            finish()
        } else {

            supportFragmentManager.beginTransaction()
                .add(R.id.layout_content, qiyuFragment)
                .commit()

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_custome_service
}
