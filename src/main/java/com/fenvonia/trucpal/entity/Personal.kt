/*
 * Holds a user's profile, identity and company-certification details as nullable strings plus an
 * optional FileEntity, and makes them Parcelable so an instance can be written into and rebuilt
 * from an Android Parcel. writeToParcel writes the fields one by one in declaration order. The
 * secondary constructor reads them back in exactly that order. The CREATOR companion hands that
 * constructor to the framework.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

data class Personal(
    var authStatus: String?,//string 审核状态编码 认证状态
    var authStatusValue: String?,//string 审核状态值
    var authenticationStatus: String?,//string 个人认证状态
    var cellphone: String?,//string 手机号
    var chathead: String?,//string 头像
    var corporateldCard: String?,//string 企业名片
    var entityMainId: String?,//string 企业id
    var entityName: String?,//string 企业名称
    var entityType: String?,//string 企业认证类型
    var entityTypeValue: String?,//string 企业认证类型值
    var fileEntity: FileEntity?,
    var fullname: String?,//string 姓名
    var groupFullname: String?,//string 拼装的名称
    var hasEntity: String?,//string 是否认证企业
    var id: String?,//string 主键id
    var idno: String?,//string 身份证号
    var position: String?,//string 职位
    var status: String?,
    var taxType: String?,//string 税号类型
    var taxTypeValue: String?,//string 税号类型值
    var userMainId: String?//string 用户id
) : Parcelable {

    /**
     * Rebuilds an instance by reading twenty strings and one parcelable in the same sequence
     * writeToParcel wrote them; reordering either side shifts every later value into the wrong
     * field.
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
        parcel.readParcelable(FileEntity::class.java.classLoader),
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authStatus)
        parcel.writeString(authStatusValue)
        parcel.writeString(authenticationStatus)
        parcel.writeString(cellphone)
        parcel.writeString(chathead)
        parcel.writeString(corporateldCard)
        parcel.writeString(entityMainId)
        parcel.writeString(entityName)
        parcel.writeString(entityType)
        parcel.writeString(entityTypeValue)
        // The FileEntity is eleventh, between entityTypeValue and fullname, so the constructor
        // must call readParcelable at exactly that position.
        parcel.writeParcelable(fileEntity, flags)
        parcel.writeString(fullname)
        parcel.writeString(groupFullname)
        parcel.writeString(hasEntity)
        parcel.writeString(id)
        parcel.writeString(idno)
        parcel.writeString(position)
        parcel.writeString(status)
        parcel.writeString(taxType)
        parcel.writeString(taxTypeValue)
        parcel.writeString(userMainId)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up a static field named CREATOR to rebuild Parcelable objects,
     * which is why the companion has that name; newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<Personal> {
        override fun createFromParcel(parcel: Parcel): Personal {
            return Personal(parcel)
        }

        override fun newArray(size: Int): Array<Personal?> {
            return arrayOfNulls(size)
        }
    }
}
