/*
 * Holds one place-search record and implements Parcelable so it can be written into a Parcel and
 * rebuilt from it. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, or every later field shifts. id and cacheTime go through writeValue/readValue, so a
 * null Long survives the round trip. The nullable strings use writeString/readString, which also
 * carry null.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 地点搜索记录，cacheTime 为最近一次选中的时间
 */
class MapSearch() : Parcelable {
    var id: Long? = null
    var name: String? = null
    var address: String? = null
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var postCode: String? = null
    var lat: String? = null
    var lng: String? = null
    var cacheTime: Long? = null

    /**
     * Reads fields in writeToParcel's order. as? Long turns a value that is not a Long into null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        address = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        area = parcel.readString()
        postCode = parcel.readString()
        lat = parcel.readString()
        lng = parcel.readString()
        cacheTime = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(postCode)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeValue(cacheTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<MapSearch> {
        override fun createFromParcel(parcel: Parcel): MapSearch {
            return MapSearch(parcel)
        }

        override fun newArray(size: Int): Array<MapSearch?> {
            return arrayOfNulls(size)
        }
    }
}
