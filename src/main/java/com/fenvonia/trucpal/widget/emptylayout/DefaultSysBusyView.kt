/*
 * System-busy view: a BaseFailView with its own hint and image that passes viewType 6 to the
 * reload callback.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import com.fenvonia.trucpal.core.R

@SuppressLint("ViewConstructor")
class DefaultSysBusyView(context: Context) : BaseFailView(context, R.string.error_view_sys_busy_click_to_refresh, R.mipmap.ic_default_pic_sys_busy, 6)
