/*
 * A test screen that hosts WebViewFragment on a fixed page and sends it JSON commands from three
 * buttons. Each command is a map with a "method" key; openWeb and scan also carry a nested "data"
 * map. The map is serialized with toJsonString and passed to webTestCallEvent.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.view.View

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment

class JsTestActivity : BaseActivity(){

    val html = "<html>\n" +
            "    <body>\n" +
            "        cookies:\n" +
            "        <script>\n" +
            "            document.write(document.cookie);\n" +
            "        </script>\n" +
            "    </body>\n" +
            "</html>"

    override fun getLayoutId(): Int {

        return R.layout.activity_js_test
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is kept in a local so that the click listeners below can reach it after it
        // is added to flContent.
        val fragment = WebViewFragment.newInstance("http://10.1.2.164:8888/weminiapp", true)
        addContentFragment(fragment, R.id.flContent)
        findViewById<View>(R.id.btn).setOnClickListener {
            // Sends only {"method":"main"}, with no data entry.
            fragment.webTestCallEvent(
                mapOf(
                    "method" to "main"
                ).toJsonString()
            )
        }
        findViewById<View>(R.id.btn2).setOnClickListener {
            // openWeb carries the same URL the fragment was first loaded with, under data.url.
            fragment.webTestCallEvent(
                mapOf(
                    "method" to "openWeb",
                    "data" to mapOf(
                        "url" to "http://10.1.2.164:8888/weminiapp"
                    )
                ).toJsonString()
            )
        }
        findViewById<View>(R.id.btn3).setOnClickListener {
            fragment.webTestCallEvent(
                mapOf(
                    "method" to "scan",
                    "data" to mapOf(
                        "name" to "收到通知"
                    )
                ).toJsonString()
            )
        }
    }
}
