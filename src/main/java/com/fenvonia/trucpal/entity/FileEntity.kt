/*
 * Carries one file reference as four nullable strings and implements Parcelable so it can travel
 * in a Bundle or Intent. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @param fileId   文件主键
 * @param fileName 文件名称
 * @param fileUrl  文件URL
 * @param id       关联主键
 */
data class FileEntity(
    var fileId: String?,
    var fileName: String?,
    var fileUrl: String?,
    var id: String?
) : Parcelable {
    /**
     * Reads fileId, fileName, fileUrl and id in that order; reordering only one side silently
     * swaps values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        parcel.writeString(id)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileEntity> {
        override fun createFromParcel(parcel: Parcel): FileEntity {
            return FileEntity(parcel)
        }

        override fun newArray(size: Int): Array<FileEntity?> {
            return arrayOfNulls(size)
        }
    }

}
