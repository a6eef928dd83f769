/*
 * A data class, so equals, hashCode and copy come from its eight constructor fields. As a
 * Parcelable it writes the seven strings and then total, and the Parcel constructor reads them
 * back in that exact order. total uses writeValue/readValue so a null count survives.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 未读消息分类
 */
data class UnreadMsg(
    var icon: String?,
    var sendTime: String?,
    var source: String?,
    var sourceCode: String?,
    var searchContent: String?,
    var title: String?,
    var subTitle: String?,
    var total: Int?
) : Parcelable {

    /**
     * Reading out of order would shift every later field. as? Int gives null when the stored value
     * is not an Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(sendTime)
        parcel.writeString(source)
        parcel.writeString(sourceCode)
        parcel.writeString(searchContent)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeValue(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<UnreadMsg> {
        override fun createFromParcel(parcel: Parcel): UnreadMsg {
            return UnreadMsg(parcel)
        }

        override fun newArray(size: Int): Array<UnreadMsg?> {
            return arrayOfNulls(size)
        }
    }
}
