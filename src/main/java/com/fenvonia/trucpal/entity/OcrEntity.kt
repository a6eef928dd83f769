/*
 * Holds four nullable strings and two nullable flags, and lets Android pass them between
 * components as a Parcel. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Each flag is encoded
 * as an int so that null also survives the trip.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

class OcrEntity() : Parcelable {
    var type: String? = null
    var filePath: String? = null
    var imageUrl: String? = null
    var imageKey: String? = null
    var justOcr: Boolean? = null
    var upload: Boolean? = null


    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        filePath = parcel.readString()
        imageUrl = parcel.readString()
        imageKey = parcel.readString()
        // Reverses the encoding in writeToParcel: 0 gives false and 1 gives true, and any other
        // value, such as the 2 written for null, gives null.
        justOcr = parcel.readInt().let {
            when (it) {
                0 -> {
                    false
                }

                1 -> {
                    true
                }

                else -> {
                    null
                }
            }
        }
        upload = parcel.readInt().let {
            when (it) {
                0 -> {
                    false
                }

                1 -> {
                    true
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Field order must match the Parcel constructor exactly, because Parcel reads values back by
     * position, so reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(filePath)
        parcel.writeString(imageUrl)
        parcel.writeString(imageKey)
        parcel.writeInt(
            when (justOcr) {
                false -> 0
                true -> 1
                else -> 2
            }
        )
        parcel.writeInt(
            when (upload) {
                false -> {
                    0
                }

                true -> {
                    1
                }

                else -> {
                    2
                }
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<OcrEntity> {
        override fun createFromParcel(parcel: Parcel): OcrEntity {
            return OcrEntity(parcel)
        }

        override fun newArray(size: Int): Array<OcrEntity?> {
            return arrayOfNulls(size)
        }
    }
}
