/*
 * Hosts the account-completion screen by copying the "cellphone" and "code" intent extras into a
 * new CompleteUserFragment's arguments and adding it into layout_content.
 */
package com.fenvonia.trucpal.module.completuser

import android.os.Bundle

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity

class CompleteUserActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_base_mvp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val completeUserFragment = CompleteUserFragment()
        val bundle = Bundle()
        // A missing extra is stored as null; the fragment turns it into an empty string.
        bundle.putString("cellphone", intent.getStringExtra("cellphone"))
        bundle.putString("code", intent.getStringExtra("code"))
        completeUserFragment.arguments = bundle
        addContentFragment(completeUserFragment, R.id.layout_content)
    }
}
