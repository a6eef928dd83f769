/*
 * Hosts SelectOrgFragment and passes it the launch source. When the user leaves after arriving
 * with source 3, it sends them back to the login screen.
 */
package com.fenvonia.trucpal.module.createorg

import android.content.Intent
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.module.login.LoginActivity

class SelectOrgActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_base_mvp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "source" extra gives 0 here.
        addContentFragment(
            SelectOrgFragment.newInstance(intent.getIntExtra("source", 0)),
            R.id.layout_content
        )
        userInvalidPlugin?.disable()
    }

    override fun onBackPressed() {
        // A missing extra defaults to 1 here, so only an explicit 3 takes the login path. The
        // slide animation is applied after finish.
        if (intent.getIntExtra("source", 1) == 3) {
            startActivity(Intent(mContext, LoginActivity::class.java))
            finish()
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
        } else {
            super.onBackPressed()
        }
    }
}
