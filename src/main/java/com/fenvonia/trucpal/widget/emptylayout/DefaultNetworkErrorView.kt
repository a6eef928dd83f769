/*
 * Network-error view: a BaseFailView with a network-error hint and image that passes viewType 4 to
 * the reload callback.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import com.fenvonia.trucpal.core.R

@SuppressLint("ViewConstructor")
class DefaultNetworkErrorView(context: Context) : BaseFailView(context, R.string.error_view_network_error_click_to_refresh, R.mipmap.ic_default_pic_net_error, 4)
