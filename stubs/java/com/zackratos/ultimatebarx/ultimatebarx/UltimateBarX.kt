// Stand-in for UltimateBarX (system bar styling): colour, light icons and whether the content fits
// inside the status or navigation bar, applied through the Window API (Kotlin, as its callers use
// extension functions).
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

class BarConfig {
    internal var fitWindow = false
    internal var color = Color.TRANSPARENT
    internal var light = false

    fun setFitWindow(fitWindow: Boolean): BarConfig = apply { this.fitWindow = fitWindow }

    fun setColor(color: Int): BarConfig = apply { this.color = color }

    fun setLight(light: Boolean): BarConfig = apply { this.light = light }
}

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.statusBarColor = config.color
    applyBar(config, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
}

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.navigationBarColor = config.color
    val lightFlag = if (Build.VERSION.SDK_INT >= 26) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0
    applyBar(config, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, lightFlag)
}

private fun FragmentActivity.applyBar(config: BarConfig, layoutFlag: Int, lightFlag: Int) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    var flags = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    flags = if (config.fitWindow) flags and layoutFlag.inv() else flags or layoutFlag
    flags = if (config.light) flags or lightFlag else flags and lightFlag.inv()
    window.decorView.systemUiVisibility = flags
}
