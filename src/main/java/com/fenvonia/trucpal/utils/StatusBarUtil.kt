/*
 * Colours the status bar, switches its icons between dark and light, and can let content draw
 * under it. The two …InFragment methods share setBehindStatusBar and differ only in the colour
 * they pass.
 */
package com.fenvonia.trucpal.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 状态栏颜色与图标深浅
 */
object StatusBarUtil {

    /** 半透明状态栏的默认透明度 */
    private const val DEFAULT_ALPHA = 112

    /** 浅色状态栏：深色图标 */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older systems are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        // Only the light-bar bit is ORed in, so other system-UI flags are kept.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** 深色状态栏：浅色图标 */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        // Only the light-bar bit is cleared, and other flags stay as they are.
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic
    fun getColor(activity: Activity) = activity.window.statusBarColor

    /**
     * @param alpha 叠加在颜色上的黑色透明度，0 为原色
     */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        // The translucent flag is cleared and system-bar drawing is enabled, because otherwise
        // statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Each channel is scaled toward black. With alpha 112, a = 1 − 112/255 ≈ 0.561, so a red
        // of 200 becomes 112. The result is always opaque, and alpha 255 gives black.
        val a = 1 - alpha / 255f
        window.statusBarColor = Color.argb(
            255, (Color.red(color) * a).toInt(), (Color.green(color) * a).toInt(), (Color.blue(color) * a).toInt()
        )
    }

    /** 透明状态栏，内容延伸到状态栏下；needOffsetView 下移一个状态栏高度 */
    @JvmStatic
    fun setTransparentForImageViewInFragment(activity: Activity, needOffsetView: View?) {
        setBehindStatusBar(activity, Color.TRANSPARENT, needOffsetView)
    }

    /** 半透明状态栏，内容延伸到状态栏下 */
    @JvmStatic
    fun setTranslucentForImageViewInFragment(activity: Activity, needOffsetView: View?) {
        // This is black at 112/255 opacity, about 44%.
        setBehindStatusBar(activity, Color.argb(DEFAULT_ALPHA, 0, 0, 0), needOffsetView)
    }

    private fun setBehindStatusBar(activity: Activity, color: Int, needOffsetView: View?) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE keeps
        // the insets fixed.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
        needOffsetView?.let {
            // needOffsetView's layout params must be MarginLayoutParams, or this cast throws.
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            // This ScreenUtils is the AutoSize one, not the app's. Each call adds another
            // status-bar height to the margin.
            lp.topMargin += ScreenUtils.getStatusBarHeight()
            it.layoutParams = lp
        }
    }
}
