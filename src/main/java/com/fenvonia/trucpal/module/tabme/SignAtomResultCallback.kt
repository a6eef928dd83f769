/*
 * Handles a sign check result by clearing the fragment's checkingAtom flag, then opening the atom
 * list or requesting a count.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class SignAtomResultCallback(
        private val fragment: TabMeFragment
) : (Boolean) -> Unit {
    override fun invoke(signed: Boolean) {
        fragment.checkingAtom = false
        if (signed) {
            ImproveWebViewActivity.showMiniApp(fragment.mContext, "4", "atomList")
        } else {
            // If not signed, the count callback picks which guide page opens instead.
            fragment.getViewModel().checkSignAtomCount(SignAtomCountCallback(fragment))
        }
    }
}
