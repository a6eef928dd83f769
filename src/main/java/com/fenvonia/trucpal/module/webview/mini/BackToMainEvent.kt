/*
 * Closes the mini app and returns to the main screen, popping back to the root fragment when
 * already inside MainActivity, otherwise starting MainActivity.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

/**
 * @Description: 关闭小程序并返回主界面
 */
class BackToMainEvent(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        if (webFragment?.mContext is MainActivity) {
            webFragment?.mContext?.backToRootFragment()
        } else {
            // Outside MainActivity the fragment starts MainActivity with "showMain" set to true;
            // how that flag is used is decided by MainActivity.
            val context=webFragment?.context
            val intent = Intent(context ?: null, MainActivity::class.java)
            intent.putExtra("showMain", true)
            webFragment?.startActivity(intent)
        }
    }
}
