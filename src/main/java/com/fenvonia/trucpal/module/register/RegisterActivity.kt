/*
 * Hosts registration: sets a transparent, light-mode status bar, then shows a RegisterFragment in
 * flContent.
 */
package com.fenvonia.trucpal.module.register

import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.utils.StatusBarUtil

class RegisterActivity : BaseActivity(){
    override fun getLayoutId(): Int = R.layout.activity_register

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        StatusBarUtil.setLightMode(this)

        // A missing "mobile" intent extra becomes an empty string, so the fragment always gets a
        // non-null number.
        addContentFragment(RegisterFragment.newInstance(intent.getStringExtra("mobile") ?: ""), R.id.flContent)
    }
}
