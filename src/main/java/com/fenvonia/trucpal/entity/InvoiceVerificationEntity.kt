/*
 * Carries the fields for checking an invoice (code, number, issue date, check code and subtotal
 * amount) as nullable strings, and makes them Parcelable so they can travel in an Android Bundle
 * or Intent. writeToParcel and the Parcel constructor must keep the five fields in the same order,
 * because a Parcel is read back by position.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

// 发票校验实体类


class InvoiceVerificationEntity() : Parcelable {
    var code: String? = null

    var number: String? = null

    var issue_date: String? = null

    var check_code: String? = null

    var subtotal_amount: String? = null


    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        number = parcel.readString()
        issue_date = parcel.readString()
        check_code = parcel.readString()
        subtotal_amount = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(number)
        parcel.writeString(issue_date)
        parcel.writeString(check_code)
        parcel.writeString(subtotal_amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static field it looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceVerificationEntity> {
        override fun createFromParcel(parcel: Parcel): InvoiceVerificationEntity {
            return InvoiceVerificationEntity(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceVerificationEntity?> {
            return arrayOfNulls(size)
        }
    }


}
