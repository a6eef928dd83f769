/*
 * Generic load-failure view: a BaseFailView with a load-error hint and image that reports viewType
 * 2 on reload.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import com.fenvonia.trucpal.core.R

@SuppressLint("ViewConstructor")
class DefaultFailView(context: Context) : BaseFailView(context, R.string.error_view_load_error_click_to_refresh, R.mipmap.ic_default_pic_load_failed, 2)
