/*
 * Applies a status bar colour and icon mode requested by the web page and keeps that change tied
 * to this fragment's view. handleEvent stores the requested colour and mode and applies them at
 * once. A lifecycle observer registered at construction reapplies them on resume and puts back the
 * colour captured at construction on pause. On destroy the observer restores the saved icon
 * appearance and removes itself. Because it reads viewLifecycleOwner, the event must be built
 * while the fragment has a view.
 */
package com.fenvonia.trucpal.module.webview.js

import android.graphics.Color
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvonia.trucpal.entity.SetStatusBarEventEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.StatusBarUtil

class Code1002Event(fragment: WebViewFragment) : EntityEvent<SetStatusBarEventEntity>(fragment) {

    var isLightMode: Boolean? = null

    var originColor: Int? = null
    var beSetColor: Int? = null
    private var beSetMode: Int? = null

    init {
        // This is read only once, so the colour restored on pause is the one present when the
        // event was created, not one set by an earlier request.
        originColor = StatusBarUtil.getColor(getWebFragment()!!.mContext!!)
        getWebFragment()!!.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        StatusBarUtil.setLightMode(
                            getWebFragment()!!
                                .requireActivity()
                        )
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        // Nothing is reapplied or restored until the page has sent at least one
                        // colour.
                        if (beSetColor != null) {
                            StatusBarUtil.setColor(getWebFragment()!!.mContext!!, beSetColor!!, 0)
                            when (beSetMode) {
                                0 -> StatusBarUtil.setDarkMode(getWebFragment()!!.mContext!!)
                                1 -> StatusBarUtil.setLightMode(getWebFragment()!!.mContext!!)
                                else -> setMode(beSetColor!!)
                            }
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        if (beSetColor != null) {
                            // On pause the icon mode always follows the original colour's
                            // brightness, whatever mode the page asked for.
                            StatusBarUtil.setColor(getWebFragment()!!.mContext!!, originColor!!, 0)
                            setMode(originColor!!)
                        }
                    }
                    Lifecycle.Event.ON_START -> {
                    }
                    Lifecycle.Event.ON_STOP -> {
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // isLightMode holds the icon appearance read just before the first colour
                        // change and is restored when the view is destroyed.
                        if (isLightMode != null) {
                            ViewCompat.getWindowInsetsController(getWebFragment()!!.requireView())?.isAppearanceLightStatusBars =
                                isLightMode!!
                        }
                        // Detaching here keeps the observer from acting on later lifecycle events
                        // after the view is gone.
                        getWebFragment()!!.viewLifecycleOwner.lifecycle.removeObserver(this)
                    }
                    Lifecycle.Event.ON_ANY -> {
                    }
                }
            }
        })

    }

    override fun handleEvent(data: SetStatusBarEventEntity?) {
        if (data == null) return
        val colorString = data.color ?: return
        // An unparseable string makes Color.parseColor throw before any field is updated.
        val color = Color.parseColor(colorString)
        beSetColor = color
        beSetMode = data.mode
        if (isLightMode == null) isLightMode =
            ViewCompat.getWindowInsetsController(getWebFragment()!!.requireView())?.isAppearanceLightStatusBars
        StatusBarUtil.setColor(getWebFragment()!!.mContext!!, color, 0)
        // Mode 0 forces dark and 1 forces light. Null or any other value falls back to a
        // brightness check through setMode.
        when (data.mode) {
            0 -> {
                StatusBarUtil.setDarkMode(getWebFragment()!!.mContext!!)
            }
            1 -> {
                StatusBarUtil.setLightMode(getWebFragment()!!.mContext!!)
            }
            else -> {
                setMode(color)
            }
        }
    }

    // Chooses light or dark status bar icons from the colour's weighted brightness.
    private fun setMode(color: Int) {
        val brightness: Double =
            0.299 * Color.red(color) + 0.578 * Color.green(color) + 0.114 * Color.blue(color)
        // Example: white gives 76.245 + 147.39 + 29.07 = 252.705, so light mode. Pure red gives
        // only 76.245, so dark mode.
        if (brightness >= 192.0) {
            StatusBarUtil.setLightMode(getWebFragment()!!.mContext!!)
        } else {
            StatusBarUtil.setDarkMode(getWebFragment()!!.mContext!!)
        }
    }

}
