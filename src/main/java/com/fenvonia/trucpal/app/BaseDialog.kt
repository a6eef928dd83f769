/*
 * Base for dialogs in the Dialog_Custom style that are tied to a BaseActivity. Subclasses call
 * initDialog to make the window fully opaque and 85% of the screen width. contentAreaMaxHeight is
 * computed on first use as 70% of screenHeight minus 100dp.
 */
package com.fenvonia.trucpal.app

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.screenHeight

/**
 * Dialog基类
 *
 */
open class BaseDialog(var mContext: BaseActivity) : Dialog(mContext, R.style.Dialog_Custom) {
    /**
     * 内容区域最大高度 屏幕高度的70%-100dp
     */
    protected val contentAreaMaxHeight: Int by lazy { (screenHeight * 0.7).toInt() - 100.getDp().toInt() }

    /**
     * 设置弹窗的窗口属性 不透明 宽度占屏幕宽度的0.85倍
     */
    protected fun initDialog(context: Context) {
        // With no window or no attributes, the method returns without changing anything.
        val window = window ?: return
        val attributes: WindowManager.LayoutParams = window.attributes ?: return

        // 窗口不透明
        attributes.alpha = 1f

        // 宽度使用屏幕宽度的0.85
        attributes.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
        // Assigning the attributes back is what applies them. Example: 1080px of width gives
        // 918px.
        window.attributes = attributes
    }
}
