/*
 * Hosts CreatePersonEntityFragment in the base layout's layout_content container, adding it each
 * time onCreate runs.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity

class CreatePersonEntityActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_base_mvp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentFragment(CreatePersonEntityFragment(), R.id.layout_content)
    }
}
