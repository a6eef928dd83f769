/*
 * Bundles account, balance and count strings with an Emoeba list and a Personal value, and
 * flattens them to a Parcel by hand. writeToParcel and the Parcel constructor must use the same
 * order: three strings, a count followed by that many Emoeba items, three more strings, then
 * Personal. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

data class MePageInfo(
    var account: String?,
    var balanceAmount: String?,
    var bankCardCount: String?,
    var emoeba: ArrayList<Emoeba>?,
    var emoebaCount: String?,
    var lastAmount: String?,
    var orderCount: String?,
    var personal: Personal?
) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<MePageInfo> {
        override fun createFromParcel(parcel: Parcel): MePageInfo {
            return MePageInfo(parcel)
        }

        override fun newArray(size: Int): Array<MePageInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<Emoeba>().apply {
            val length = parcel.readInt()
            // A list written as null arrives with length 0, so it comes back as an empty list
            // rather than null.
            if (length > 0) {
                var i = 0
                var emoeba: Emoeba?
                do {
                    i++
                    emoeba = parcel.readParcelable(Emoeba::class.java.classLoader)
                    add(emoeba!!)
                } while (i < length)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Personal::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(balanceAmount)
        parcel.writeString(bankCardCount)

        // The count goes first so the reader knows how many items follow, and a null list counts
        // as 0.
        val emoebaSize = emoeba?.size ?: 0
        parcel.writeInt(emoebaSize)
        emoeba?.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeString(emoebaCount)
        parcel.writeString(lastAmount)
        parcel.writeString(orderCount)
        parcel.writeParcelable(personal, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
