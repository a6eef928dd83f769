/*
 * Applies the status bar colour and icon mode that the web page asks for, and keeps them in step
 * with the fragment's view lifecycle. handleEvent stores the requested colour and mode in
 * beSetColor and beSetMode and applies them. On the first colour it also records the window's
 * light-status-bar appearance in isLightMode. The lifecycle observer registered in init reads the
 * same fields: ON_PAUSE restores originColor, ON_RESUME applies the page's colour and mode again,
 * and ON_DESTROY restores the recorded appearance and then unregisters itself. Mode 1 means light,
 * 0 means dark, and any other value lets setMode choose from the colour's brightness.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.graphics.Color
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvonia.trucpal.entity.SetStatusBarEventEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.StatusBarUtil

/**
 * Description: 设置状态栏的前景色
 */
class SetStatusBarStyleEvent(fragment: WebViewFragment) :
    EntityEvent<SetStatusBarEventEntity>(fragment) {

    /**
     * Read once in init, before any page request, and used by ON_PAUSE with !!.
     */
    var originColor: Int? = null //需要记录一开始的状态栏状态
    /**
     * Stays null until a page sends a colour, and ON_PAUSE and ON_RESUME do nothing while it is
     * null. Mode-only requests are therefore never applied again.
     */
    var beSetColor: Int? = null //H5动态设置的状态栏颜色，在界面变动时再次设置
    /**
     * If this is still null, ON_DESTROY leaves the window appearance alone.
     */
    var isLightMode: Boolean? = null
    /**
     * This is the mode sent with the last colour. A null or unknown value makes ON_RESUME derive
     * the mode from beSetColor.
     */
    private var beSetMode: Int? = null

    /**
     * webFragment and its viewLifecycleOwner are dereferenced here, so this object must be built
     * while the fragment has a view.
     */
    init {
        originColor = StatusBarUtil.getColor(webFragment!!.mContext)
        webFragment!!.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // A newly added observer is brought up to the current state, so this runs even
                    // if the view was already created.
                    Lifecycle.Event.ON_CREATE -> {
                        //每个webViewFragment初始变成亮色image模式，以适应默认背景色
                        StatusBarUtil.setLightMode(webFragment!!.requireActivity())
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        // ON_PAUSE restored the original colour, so the page's colour and its
                        // mode are applied again here.
                        beSetColor?.let {
                            //webView页面回到前台需要去更新一下状态栏颜色
                            StatusBarUtil.setColor(webFragment!!.mContext, it, 0)
                            when (beSetMode) {
                                1 -> StatusBarUtil.setLightMode(webFragment!!.mContext)
                                0 -> StatusBarUtil.setDarkMode(webFragment!!.mContext)
                                else -> setMode(it)
                            }
                        }
                    }
                    // The mode is chosen from the original colour's brightness, not from the mode
                    // that was active before the page changed it.
                    Lifecycle.Event.ON_PAUSE -> {
                        if (beSetColor != null) {
                            //退到后台在把状态栏颜色给切回来
                            StatusBarUtil.setColor(webFragment!!.mContext, originColor!!, 0)
                            setMode(originColor!!)
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        //销毁之前把window的外观重置为之前
                        isLightMode?.let {
                            ViewCompat.getWindowInsetsController(webFragment!!.requireView())
                                ?.apply {
                                    isAppearanceLightStatusBars = it
                                }
                        }
                        // The observer removes itself so a later view lifecycle starts without it.
                        webFragment!!.viewLifecycleOwner.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * With no colour, only the mode changes, and it is not stored, so resume does not apply it
     * again.
     */
    override fun handleEvent(value: SetStatusBarEventEntity?) {
        when {
            value?.color.isNullOrEmpty() -> {
                //mode: 0 深色, 1 浅色
                when (value?.mode ?: null) {
                    0 -> StatusBarUtil.setDarkMode(webFragment!!.mContext)
                    1 -> StatusBarUtil.setLightMode(webFragment!!.mContext)
                    else -> {}
                }
            }
            else -> {
                // Color.parseColor throws on an unknown colour string, and that happens before
                // beSetColor or beSetMode change.
                beSetColor = Color.parseColor(value?.color)
                beSetMode = value?.mode
                val view = webFragment!!.requireView()
                val insetsController = ViewCompat.getWindowInsetsController(view)
                // Read on the first colour only, before it is applied, so ON_DESTROY restores the
                // appearance from before the page set any colour.
                if (isLightMode == null) isLightMode = insetsController?.isAppearanceLightStatusBars
                //设置状态栏颜色
                StatusBarUtil.setColor(webFragment!!.mContext, beSetColor!!, 0)
                //设置状态栏模式
                when (value?.mode) {
                    1 -> StatusBarUtil.setLightMode(webFragment!!.mContext)
                    0 -> StatusBarUtil.setDarkMode(webFragment!!.mContext)
                    else -> setMode(beSetColor!!)
                }
            }
        }
    }

    //按颜色亮度决定状态栏模式
    private fun setMode(color: Int) = when {
        // Weighted brightness: for white (255,255,255) the sum is 255, which is at least 192, so
        // light mode is used. For pure red (255,0,0) the sum is about 76.2, so dark mode is used.
        Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 >= 192 -> {
            StatusBarUtil.setLightMode(webFragment!!.mContext)
        }
        else -> {
            StatusBarUtil.setDarkMode(webFragment!!.mContext)
        }
    }
}
