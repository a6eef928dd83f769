/*
 * Takes the user to the main screen: inside MainActivity it returns to the root fragment,
 * otherwise it starts MainActivity with the showMain extra set to true.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code1001Event(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        if (getWebFragment()?.mContext is MainActivity) {
            getWebFragment()?.mContext?.backToRootFragment()
        } else {
            val intent = Intent(getWebFragment()?.context, MainActivity::class.java)
            intent.putExtra("showMain", true)
            getWebFragment()?.startActivity(intent)
        }
    }
}
