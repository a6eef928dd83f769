/*
 * Holds one enterprise search result that Gson fills from JSON and that Android components pass
 * around as a Parcelable. The secondary constructor and writeToParcel read and write the same
 * twelve strings in the same positional order, and CREATOR rebuilds instances from a parcel
 * through that constructor.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SearchEntity() : Parcelable {
    //认证状态， 01-未认证 02-认证中 03-已认证 04-审核失败
    var authenticationStatus: String? = null
    //企业电话
    var cellphone: String? = null
    //企业名称
    var entityName: String? = null
    //企业类型， 01-托运类 02-承运类 03-网络货运 04-托运/承运类 05-ALL
    var entityType: String? = null
    //企业ID
    var mainId: String? = null
    //是否网络货运车队， 00-否 01-是
    var networkFleetFlag: String? = null
    //是否平台运营， 00-否 01-是
    var platformOperatorFlag: String? = null
    //主体所在行政区划编码
    var regionCode: String? = null

    /**
     * Gson fills this field from the JSON key address, not regionName.
     */
    @SerializedName("address")
    var regionName: String? = null

    var unifiedCode: String? = null
    //是否有合作
    var hasJoin = false
    //是否未加入过还是都加入过 null未加入  ! null已加入过
    var isJoined: String? = null
    //加入的状态，"0" 待通过  "1"  已通过 "2" 已拒绝 null 未申请
    var joinStatus: String? = null

    /**
     * Parcel values carry no names, so these reads must follow writeToParcel exactly; joinStatus
     * comes before unifiedCode here, unlike the declaration order.
     */
    constructor(parcel: Parcel) : this() {
        authenticationStatus = parcel.readString()
        cellphone = parcel.readString()
        entityName = parcel.readString()
        entityType = parcel.readString()
        mainId = parcel.readString()
        networkFleetFlag = parcel.readString()
        platformOperatorFlag = parcel.readString()
        regionCode = parcel.readString()
        regionName = parcel.readString()
        joinStatus = parcel.readString()
        unifiedCode = parcel.readString()
        isJoined = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authenticationStatus)
        parcel.writeString(cellphone)
        parcel.writeString(entityName)
        parcel.writeString(entityType)
        parcel.writeString(mainId)
        parcel.writeString(networkFleetFlag)
        parcel.writeString(platformOperatorFlag)
        parcel.writeString(regionCode)
        parcel.writeString(regionName)
        parcel.writeString(joinStatus)
        parcel.writeString(unifiedCode)
        parcel.writeString(isJoined)
    }

    /**
     * Zero flags: no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SearchEntity> {
        override fun createFromParcel(parcel: Parcel): SearchEntity {
            return SearchEntity(parcel)
        }

        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<SearchEntity?> {
            return arrayOfNulls(size)
        }
    }
}
