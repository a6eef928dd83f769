/*
 * Keeps AMap markers in step with a list of StationItem results, plus one separate marker for a
 * chosen location. setMarks compares the new items with poiList: it removes markers whose item is
 * gone, gives kept markers the new icon and adds markers for new items. poiList and mPoiMarks must
 * change together, because zoomToSpan and latLngBounds read coordinates from poiList while
 * clearMarks removes markers through mPoiMarks. Icons are cached per resource id.
 */
package com.fenvonia.trucpal.module.map

import android.util.SparseArray

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.StationItem

/**
 * POI搜索结果图层类
 */
class MyPoiOverlay(private val aMap: AMap) {
    /**
     * Items that currently have a marker; membership is tested with contains, so it depends on
     * StationItem equality.
     */
    private val poiList: MutableList<StationItem> = ArrayList<StationItem>()

    private var src2MarkIcon = SparseArray<BitmapDescriptor?>()

    private var markerFromSearch: Marker? = null

    private val mPoiMarks = ArrayList<Marker>()

    fun setMarks(items: List<StationItem>, src: Int) {
        // Iterates over a copy because mPoiMarks is modified inside the loop, which would throw
        // ConcurrentModificationException on the live list.
        val tempPoiList = ArrayList<Marker>(mPoiMarks)
        for (marker in tempPoiList) {
            if (!items.contains(marker.getObject() as? StationItem)) {
                marker.remove()
                poiList.remove(marker.getObject() as StationItem)
                mPoiMarks.remove(marker)
            } else {
                // Kept markers are re-iconed, so a call with a different src restyles every
                // remaining marker.
                marker.setIcon(getMarkIcon(src))
            }
        }
        for (item in items) {
            // An item listed twice in items gets only one marker, since it is already in poiList
            // after the first add.
            if (!poiList.contains(item)) {
                val marker = aMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(item.lat, item.lng))
                        .zIndex(-1.0f)
                        .icon(getMarkIcon(src))
                )
                // The attached item is what the next setMarks call uses to match this marker back
                // to items.
                marker.setObject(item)
                mPoiMarks.add(marker)
                poiList.add(item)
            }
        }
    }

    /**
     * One BitmapDescriptor is created per resource id and then reused on later calls.
     */
    private fun getMarkIcon(src: Int): BitmapDescriptor {
        var icon = src2MarkIcon.get(src)
        if (icon == null) {
            icon = BitmapDescriptorFactory.fromResource(src)
            src2MarkIcon.put(src, icon)
        }
        return icon!!
    }

    fun addSelectMarket(latlng: LatLng) {
        // Removes the previous selection marker first, so at most one is on the map.
        if (markerFromSearch != null) {
            markerFromSearch!!.remove()
        }
        markerFromSearch = aMap.addMarker(
            MarkerOptions()
                .position(latlng)
                .zIndex(-1.0f)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_addr_select))
        )
    }

    val marks: List<Marker>
        /**
         * 返回所有Marker。
         */
        get() = mPoiMarks

    /**
     * 移动镜头，使所有标注点都在视图内。
     */
    fun zoomToSpan() {
        // With no items the camera does not move; a single item gets a fixed zoom of 14 instead of
        // bounds around one point.
        if (poiList.size > 0) {
            if (poiList.size == 1) {
                val item = poiList.get(0)
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            item.lat,
                            item.lng
                        ), 14f
                    )
                )
            } else {
                val bounds = latLngBounds
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        bounds,
                        100,
                        350,
                        100,
                        500
                    )
                )
            }
        }
    }

    private val latLngBounds: LatLngBounds
        /**
         * 自动计算一个能够把所有搜索到的结果Marker都包含进去的视图。
         */
        get() {
            val b = LatLngBounds.builder()
            val size = poiList.size
            for (i in 0..<size) {
                b.include(LatLng(poiList[i].lat, poiList[i].lng))
            }
            return b.build()
        }

    /**
     * The selection marker from addSelectMarket is not removed here.
     */
    fun clearMarks() {
        for (marker in mPoiMarks) {
            marker.remove()
        }
        mPoiMarks.clear()
        poiList.clear()
    }
}
