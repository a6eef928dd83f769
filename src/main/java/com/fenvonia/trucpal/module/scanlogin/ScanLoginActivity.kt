/*
 * Opens the scan-login screen. show() puts the scanned entity string into an Intent extra.
 * onCreate reads it back and places a ScanLoginFragment built from it into layout_content.
 */
package com.fenvonia.trucpal.module.scanlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity

class ScanLoginActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_base_mvp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when show() was given null. The fragment turns that into an empty entity
        // and refuses to log in.
        val entity = intent.getStringExtra("entity")
        addContentFragment(ScanLoginFragment.newInstance(entity), R.id.layout_content)
    }

    companion object {

        @JvmStatic
        fun show(context: Context, entity: String?) {
            val intent = Intent(context, ScanLoginActivity::class.java)
            intent.putExtra("entity", entity)
            context.startActivity(intent)
        }
    }
}
