/*
 * Opens a FinanceTaxServiceFragment in the host's content area for a web-page event carrying a
 * FleetSimpleEntity, and does nothing for null data or a missing mContext.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.os.Bundle
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.module.tabatom.FinanceTaxServiceFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

class VisitFinanceTaxServiceEvent(webViewFragment: WebViewFragment) :
    EntityEvent<FleetSimpleEntity>(webViewFragment) {

    override fun handleEvent(data: FleetSimpleEntity?) {
        if (data == null) return
        webFragment?.mContext?.let {
            val fragment = FinanceTaxServiceFragment()
            // The entity is passed as a Parcelable under the key "data", so the fragment has to
            // read it back by that same key.
            fragment.arguments = Bundle().apply { putParcelable("data", data) }
            it.swapContentFragment(fragment)
        }
    }
}
