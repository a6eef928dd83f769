/*
 * Opens the organisation search screen by passing the "entity" extra on to a new
 * SearchOrgFragment, which is placed in layout_content.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity

class SearchOrgActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getSerializableExtra("entity") as ParamsCreateCompanyOrgEntity?
        val fragment = SearchOrgFragment()
        val fragmentBundle = Bundle()
        // A missing extra is replaced by a fresh ParamsCreateCompanyOrgEntity, so the fragment
        // always gets an argument under "entity".
        fragmentBundle.putSerializable("entity", bundle ?: ParamsCreateCompanyOrgEntity())
        fragment.arguments = fragmentBundle
        addContentFragment(fragment, R.id.layout_content)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_mvp
    }
}
