/*
 * Parcelable fleet record that Android can pass between components. writeToParcel writes twenty
 * nullable strings, then the cooperation flag as an int, then the ability list. The Parcel
 * constructor reads them back in that same order, and the CREATOR companion passes each parcel to
 * that constructor. Two display helpers show "-" when the area or service area is null or empty.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

data class Fleet(
    var networkFleetName: String? ,
    var mainId: String?,
    var entityMainId: String?,
    var type: String?,
    var fleetNum: String?,
    var bankroll: String?,
    var isQualificate: String?,
    var qualificateNum: String?,
    var qualificateId: String?,
    var shortName: String?,
    var createWay: String?,
    var platformOperatorId: String?,
    var sysCode: String?,
    var sysMainId: String?,
    var eMBaMainId: String?,
    var regionCode: String?,
    var area: String?,
    var logoUrl: String?,
    var serveRang: String?,
    var serviceAreas: String?,
    var isCooperation: Boolean = false,
    var abilityLIst: MutableList<String>?,

) : Parcelable {
    /**
     * Fields are read by position, so any change to the property order or to writeToParcel must be
     * mirrored here, or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.createStringArrayList()
    ) {
    }

    /**
     * 组装显示的区域
     */
    fun getModifyArea(): String {
        // A null or empty string shows as "-", but a blank string such as " " passes through
        // unchanged.
        return if (area.isNullOrEmpty()) "-" else area!!
    }

    /**
     * 组装显示的服务区
     */
    fun getModifyServiceArea(): String {
        return if (serviceAreas.isNullOrEmpty()) "-" else serviceAreas!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(networkFleetName)
        dest.writeString(mainId)
        dest.writeString(entityMainId)
        dest.writeString(type)
        dest.writeString(fleetNum)
        dest.writeString(bankroll)
        dest.writeString(isQualificate)
        dest.writeString(qualificateNum)
        dest.writeString(qualificateId)
        dest.writeString(shortName)
        dest.writeString(createWay)
        dest.writeString(platformOperatorId)
        dest.writeString(sysCode)
        dest.writeString(sysMainId)
        dest.writeString(eMBaMainId)
        dest.writeString(regionCode)
        dest.writeString(area)
        dest.writeString(logoUrl)
        dest.writeString(serveRang)
        dest.writeString(serviceAreas)
        // The flag is stored as 1 or 0, and the constructor maps only 1 back to true.
        dest.writeInt(if (isCooperation) 1 else 0)
        // A null list is written as a null marker, and createStringArrayList then returns null, so
        // the property stays nullable after a round trip.
        dest.writeStringList(abilityLIst)
    }

    override fun describeContents(): Int {
        // 0 flags no special contents, such as file descriptors, in the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fleet> {
        override fun createFromParcel(parcel: Parcel): Fleet {
            return Fleet(parcel)
        }

        override fun newArray(size: Int): Array<Fleet?> {
            return arrayOfNulls(size)
        }
    }
}
