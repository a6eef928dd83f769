/*
 * Swaps only the loading view: MiniAppLoadingView with miniAppInfo when isMiniApp, else
 * WebLoadingView; all other types keep the ViewFactory defaults.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.content.Context
import com.fenvonia.trucpal.entity.MiniAppInfo

class WebViewFactory(context: Context,
                     private val isMiniApp: Boolean,
                     private val miniAppInfo: MiniAppInfo?)
    : ViewFactory(context) {

    override fun createLoadingView(): IEmptyView {
        return if (isMiniApp) MiniAppLoadingView(context, miniAppInfo) else WebLoadingView(context)
    }


}
