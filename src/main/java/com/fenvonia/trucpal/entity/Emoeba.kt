/*
 * Lets this record of fourteen nullable strings move between Android components through a Parcel.
 * writeToParcel writes the fields in declaration order, and the secondary constructor reads them
 * back in that same order. CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *  电子账户实体类
 */

data class Emoeba(
    var accountMainId: String?,
    var balanceAmount: String?,
    var belonger: String?,
    var beneficiary: String?,
    var businessLicencen: String?,
    var eMBaCode: String?,
    var eMBaName: String?,
    var id: String?,
    var isHidden: String?,
    var mainId: String?,
    var settlementBody: String?,
    var taxAmount: String?,
    var type: String?,
    var updateTime: String?
) : Parcelable {
    /**
     * Parcel stores values by position only, so adding, dropping or reordering one read here
     * shifts every later string into the wrong property unless writeToParcel changes the same way.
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
        parcel.readString()
    )

    /**
     * The write order must match the constructor's reads exactly; flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountMainId)
        parcel.writeString(balanceAmount)
        parcel.writeString(belonger)
        parcel.writeString(beneficiary)
        parcel.writeString(businessLicencen)
        parcel.writeString(eMBaCode)
        parcel.writeString(eMBaName)
        parcel.writeString(id)
        parcel.writeString(isHidden)
        parcel.writeString(mainId)
        parcel.writeString(settlementBody)
        parcel.writeString(taxAmount)
        parcel.writeString(type)
        parcel.writeString(updateTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Emoeba> {
        override fun createFromParcel(parcel: Parcel): Emoeba {
            return Emoeba(parcel)
        }

        /**
         * Slots start as null so the caller can fill them in.
         */
        override fun newArray(size: Int): Array<Emoeba?> {
            return arrayOfNulls(size)
        }
    }
}
