/*
 * Opens the organization search screen for request 8010 and passes the requested name inside a
 * ParamsCreateCompanyOrgEntity. A null payload, an empty name or a missing fragment opens nothing.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import android.text.TextUtils
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.WA_CreateOrgEntity
import com.fenvonia.trucpal.module.createorg.SearchOrgActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 *  创建组织
 */
class Code8010Event(fragment: WebViewFragment) : EntityEvent<WA_CreateOrgEntity?>(fragment) {
    override fun handleEvent(data: WA_CreateOrgEntity?) {
        data ?: return
        if (!TextUtils.isEmpty(data.name)) {
            val entity = ParamsCreateCompanyOrgEntity().apply {
                // Only userName is set; the entity's other fields keep their defaults.
                userName = data.name
            }
            webFragment?.let { fragment ->
                val intent: Intent = Intent(fragment.mContext, SearchOrgActivity::class.java).apply {
                    putExtra("entity", entity)
                }
                fragment.startActivity(intent)
            }
        }
    }
}
