/*
 * Opens a map location picker once location permissions are granted, and sends the picked result
 * back to the page as a pickLocation JSON message. The page's own location is passed to the picker
 * only when all of its fields are filled in.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.Manifest
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.module.map.PickLocationFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.ext.toJsonString

class PickLocationEvent(webFragment: WebViewFragment): EntityEvent<MapSearch>(webFragment) {
    override fun handleEvent(data: MapSearch?) {
        // A partial location is dropped: for example, lat and lng given but city empty makes the
        // picker open with null.
        val dataValid = data != null && !data.name.isNullOrEmpty() && !data.address.isNullOrEmpty() && !data.lat.isNullOrEmpty() && !data.lng.isNullOrEmpty() && !data.city.isNullOrEmpty()
        webFragment?.mContext?.checkPermissions(arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            webFragment?.mContext?.swapContentFragment(PickLocationFragment.newInstance(if (dataValid) data else null) {
                webFragment?.appCallWeb(mapOf("method" to "pickLocation", "data" to it).toJsonString())
            })
        }
    }
}
