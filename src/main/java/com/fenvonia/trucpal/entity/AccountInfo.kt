/*
 * Carries an account's balance amounts and the identifiers and names of its account and entity
 * between Android components as a Parcelable. writeToParcel flattens the eight nullable strings,
 * and CREATOR rebuilds an instance through the parcel constructor.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 子账户对应的主账户
 */
data class AccountInfo(
    var account: String?,
    var accountMainId: String?,
    var availableBalanceAmount: String?,
    var balanceAmount: String?,
    var basicAccountName: String?,
    var entityMainId: String?,
    var entityName: String?,
    var transitAmount: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes in the same order that the parcel constructor reads. Every field is a String, so
     * swapping two lines on either side puts values into the wrong fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(accountMainId)
        parcel.writeString(availableBalanceAmount)
        parcel.writeString(balanceAmount)
        parcel.writeString(basicAccountName)
        parcel.writeString(entityMainId)
        parcel.writeString(entityName)
        parcel.writeString(transitAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(parcel: Parcel): AccountInfo {
            return AccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
