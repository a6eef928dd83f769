/*
 * Holds one signed-agreement record as twenty nullable strings and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The CREATOR companion is what the platform calls
 * to rebuild single instances and arrays.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves every field null, so a record can be filled one field
 * at a time.
 */
class SignFleetEntity() : Parcelable {

    var mainId: String?=null// 主键id
    var shortName:String?=null //用户名
    var protocolNo:String?=null //协议编号
    var relationEmi:String?=null //信誉分
    var currentEmi:String?=null //当前信誉分
    var signTimeStr:String?=null
    var serveCode:String?=null   //场景代码
    var serveName:String?=null   //场景名称
    var debitAccountCode:String?=null  //收款码，账户
    var debitAccountName:String?=null  //收款码名称
    var fileCode:String?=null //文件代码
    var fileName:String?=null //文件名称
    var signUserMainId:String?=null //签约人ID
    var signStatus:String?=null  //协议状态
    var signName:String?=null
    var openStatus:String?=null  //开通状态
    var openName:String?=null
    var openTimeStr:String?=null  //开通时间
    var openUserMainId:String?=null //开通人ID
    var cellphone:String?=null //手机号

    /**
     * Reads happen by position, not by name. Adding, removing or reordering a field here without
     * the same change in writeToParcel shifts every later value into the wrong property. A null
     * that was written comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        mainId = parcel.readString()
        shortName = parcel.readString()
        protocolNo = parcel.readString()
        relationEmi = parcel.readString()
        currentEmi = parcel.readString()
        signTimeStr = parcel.readString()
        serveCode = parcel.readString()
        serveName = parcel.readString()
        debitAccountCode = parcel.readString()
        debitAccountName = parcel.readString()
        fileCode = parcel.readString()
        fileName = parcel.readString()
        signUserMainId = parcel.readString()
        signStatus = parcel.readString()
        signName = parcel.readString()
        openStatus = parcel.readString()
        openName = parcel.readString()
        openTimeStr = parcel.readString()
        openUserMainId = parcel.readString()
        cellphone = parcel.readString()
    }

    /**
     * flags is ignored. Every field, null or not, is written with writeString in the order the
     * Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainId)
        parcel.writeString(shortName)
        parcel.writeString(protocolNo)
        parcel.writeString(relationEmi)
        parcel.writeString(currentEmi)
        parcel.writeString(signTimeStr)
        parcel.writeString(serveCode)
        parcel.writeString(serveName)
        parcel.writeString(debitAccountCode)
        parcel.writeString(debitAccountName)
        parcel.writeString(fileCode)
        parcel.writeString(fileName)
        parcel.writeString(signUserMainId)
        parcel.writeString(signStatus)
        parcel.writeString(signName)
        parcel.writeString(openStatus)
        parcel.writeString(openName)
        parcel.writeString(openTimeStr)
        parcel.writeString(openUserMainId)
        parcel.writeString(cellphone)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<SignFleetEntity> {
        override fun createFromParcel(parcel: Parcel): SignFleetEntity {
            return SignFleetEntity(parcel)
        }

        /**
         * Every slot of the returned array starts out null.
         */
        override fun newArray(size: Int): Array<SignFleetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
