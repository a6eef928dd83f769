/*
 * Token-invalid view built on BaseFailView with viewType 7. Its bindHost replaces the base wiring
 * without calling super, so the back icon stays hidden and the button calls only logoutFunc.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import com.fenvonia.trucpal.core.R

@SuppressLint("ViewConstructor")
class DefaultTokenInvalidView(context: Context) : BaseFailView(context, R.string.error_view_tv_token_invalid, R.mipmap.ic_default_pic_load_failed, 7, "重新登录") {

    override fun bindHost(host: EmptyLayout) {
        reloadBtn.setOnClickListener {
            host.logoutFunc?.invoke()
        }
    }
}
