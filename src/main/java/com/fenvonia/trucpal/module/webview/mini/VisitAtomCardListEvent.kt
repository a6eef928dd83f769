/*
 * Responds to a web-page event carrying a FleetSimpleEntity by swapping an AllAtomCardListFragment
 * built from it into the host's content area, and does nothing for null data or a missing
 * mContext.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.module.tabatom.AllAtomCardListFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

class VisitAtomCardListEvent(webViewFragment: WebViewFragment) : EntityEvent<FleetSimpleEntity>(webViewFragment) {

    override fun handleEvent(data: FleetSimpleEntity?) {
        if (data == null) return
        webFragment?.mContext?.let {
            val fragment = AllAtomCardListFragment.newInstance(data)
            it.swapContentFragment(fragment)
        }
    }
}
