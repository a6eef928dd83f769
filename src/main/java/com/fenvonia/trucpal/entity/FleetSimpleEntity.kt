/*
 * Carries one fleet list row and passes it between Android components as a Parcel. writeToParcel
 * writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two lists must be changed
 * together. atomCard is never written, so every copy rebuilt from a Parcel has a null atomCard.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 车队列表数据entity
 */
data class FleetSimpleEntity(
    var mainId: String?,
    var networkFleetName: String?,
    var account: String?,
    var entityMainId: String?,
    var platformOperatorName: String?,
    var shortName: String?,
    var signTime: String?,
    var area: String?,
    var authNum: Int?,
    var noUse: Int?,
    var isSign: Int?,
    var logo: String? = null,
    var isProtocol: String? = null,
    var check: Boolean = false,
    var atomCard: AtomCard?
) : Parcelable {
    // atomCard is not parcelled and comes back as null
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        null
    ) {
    }

    /**
     * A field added here but not read at the same position in the Parcel constructor shifts every
     * later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainId)
        parcel.writeString(networkFleetName)
        parcel.writeString(account)
        parcel.writeString(entityMainId)
        parcel.writeString(platformOperatorName)
        parcel.writeString(shortName)
        parcel.writeString(signTime)
        parcel.writeString(area)
        // writeValue stores a type tag with the value, so a null Int comes back as null instead of
        // 0.
        parcel.writeValue(authNum)
        parcel.writeValue(noUse)
        parcel.writeValue(isSign)
        parcel.writeString(logo)
        parcel.writeString(isProtocol)
        // Written as 1 or 0, and the reader treats any non-zero byte as true.
        parcel.writeByte(if (check) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FleetSimpleEntity> {
        override fun createFromParcel(parcel: Parcel): FleetSimpleEntity {
            return FleetSimpleEntity(parcel)
        }

        override fun newArray(size: Int): Array<FleetSimpleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
