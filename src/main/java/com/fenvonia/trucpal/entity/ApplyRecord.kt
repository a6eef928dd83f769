/*
 * Describes one application record: its times, statuses, applying entity, initial manager and
 * audit opinion. It is passed between Android components as a Parcelable. Fields are set after
 * construction, and the parcel constructor reads them back in exactly the order that writeToParcel
 * writes them. mainId is the only numeric field.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 申请记录
 */
class ApplyRecord() : Parcelable {

    /**
     * applicationTime : string
     * auditStatus : string
     * auditTime : string
     * entityAuthenticateStatus : string
     * entityDistrictName : string
     * entityMainId : string
     * entityName : string
     * entityType : string
     * mainId : 0
     * remark : string
     * updateTime : string
     * updateUmi : string
     * userMainId : string
     */

    var applicationTime //申请时间
            : String? = null
    var auditStatus //申请状态
            : String? = null
    var auditTime //审核时间
            : String? = null
    var entityAuthenticateStatus //认证状态
            : String? = null
    var entityDistrictName //区域名称
            : String? = null
    var entityMainId: String? = null
    var entityName //主体名称
            : String? = null
    var entityType //主体类型
            : String? = null
    var mainId: Long? = null
    var remark //申请理由
            : String? = null
    var updateTime //修改时间
            : String? = null
    var updateUmi //修改人Id
            : String? = null
    var userMainId //用户id
            : String? = null
    var managerNickname //管理员姓名
            : String? = null
    var managerCellphone //初始管理员电话
            : String? = null
    var managerUserMainId //初始管理员Id
            : String? = null
    var auditOpinion //审核意见
            : String? = null

    /**
     * Each read consumes the next value in the parcel, so this sequence must stay aligned field
     * for field with writeToParcel. Adding a field to one side and not the other shifts every
     * later value. Because mainId is read as a long among strings, a misalignment also breaks the
     * reads after it.
     */
    constructor(parcel: Parcel) : this() {
        applicationTime = parcel.readString()
        auditStatus = parcel.readString()
        auditTime = parcel.readString()
        entityAuthenticateStatus = parcel.readString()
        entityDistrictName = parcel.readString()
        entityMainId = parcel.readString()
        entityName = parcel.readString()
        entityType = parcel.readString()
        // readLong never yields null, so mainId is always non-null after unparcelling.
        mainId = parcel.readLong()
        remark = parcel.readString()
        updateTime = parcel.readString()
        updateUmi = parcel.readString()
        userMainId = parcel.readString()
        managerNickname = parcel.readString()
        managerCellphone = parcel.readString()
        managerUserMainId = parcel.readString()
        auditOpinion = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationTime)
        parcel.writeString(auditStatus)
        parcel.writeString(auditTime)
        parcel.writeString(entityAuthenticateStatus)
        parcel.writeString(entityDistrictName)
        parcel.writeString(entityMainId)
        parcel.writeString(entityName)
        parcel.writeString(entityType)
        // A null mainId is written as 0, so after a round trip the reader gets 0L. Code that tests
        // mainId for null cannot tell an unset id from id 0 once the record has been through a
        // parcel.
        parcel.writeLong(mainId ?: 0)
        parcel.writeString(remark)
        parcel.writeString(updateTime)
        parcel.writeString(updateUmi)
        parcel.writeString(userMainId)
        parcel.writeString(managerNickname)
        parcel.writeString(managerCellphone)
        parcel.writeString(managerUserMainId)
        parcel.writeString(auditOpinion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplyRecord> {
        override fun createFromParcel(parcel: Parcel): ApplyRecord {
            return ApplyRecord(parcel)
        }

        override fun newArray(size: Int): Array<ApplyRecord?> {
            return arrayOfNulls(size)
        }
    }
}
