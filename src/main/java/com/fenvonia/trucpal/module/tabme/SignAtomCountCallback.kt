/*
 * Turns a count string into which guide mini app query to open, passing isSignCoop=true only when
 * the count parses to a positive number.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class SignAtomCountCallback(
        private val fragment: TabMeFragment
) : (String) -> Unit {
    override fun invoke(count: String) {
        // Any count that does not parse, such as "abc" or "3.5", becomes 0 and so opens the guide
        // with isSignCoop=false.
        val countI = try {
            count.toInt()
        } catch (e: Exception) {
            0
        }

        if (countI > 0) {
            ImproveWebViewActivity.showMiniApp(fragment.mContext, "4", "guide"
                    , "isSignCoop=true")
        } else {
            ImproveWebViewActivity.showMiniApp(fragment.mContext, "4", "guide"
                    , "isSignCoop=false")
        }
    }
}
