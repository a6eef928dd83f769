/*
 * Holds one row of the message home list in mutable fields and makes it Parcelable so it can pass
 * between Android components. writeToParcel writes the fields in a fixed order, and CREATOR
 * rebuilds the object through the Parcel constructor, which reads them back in that same order.
 */
package com.fenvonia.trucpal.entity

import android.os.Parcel
import android.os.Parcelable

class ConversationBean() : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue so a null id survives the trip; a value that is not a
        // Long becomes null through the safe cast.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        msgFirstCategory = parcel.readString()
        umi = parcel.readString()
        emi = parcel.readString()
        title = parcel.readString()
        content = parcel.readString()
        lastMsgId = parcel.readString()
        time = parcel.readString()
        unreadCount = parcel.readInt()
        // The boolean travels as a byte: 1 for true, 0 for false.
        hasReadLast = parcel.readByte() != 0.toByte()
        orderIndex = parcel.readInt()
    }

    // 1000 系统通知
    // 2000 交易通知
    // 3000 业务通知
    // 4000 发票通知
    var msgFirstCategory: String? = null
    var umi: String? = null
    var emi: String? = null

    // 消息标题
    var title: String? = null

    // 消息内容
    var content: String? = null

    // 消息id
    var lastMsgId: String? = null

    // 发送时间
    var time: String? = null

    // 该消息一共多少条未读
    var unreadCount = 0

    var hasReadLast = false

    var orderIndex = 0

    var id: Long? = null

    /**
     * Maps the category code to its display title, e.g. "2000" gives 交易通知; a null or unknown code
     * falls back to 消息.
     */
    fun msgTitle() = when (msgFirstCategory) {
        "1000" -> "系统通知"
        "2000" -> "交易通知"
        "3000" -> "业务通知"
        "4000" -> "发票通知"
        else -> "消息"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(msgFirstCategory)
        parcel.writeString(umi)
        parcel.writeString(emi)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(lastMsgId)
        parcel.writeString(time)
        parcel.writeInt(unreadCount)
        parcel.writeByte(if (hasReadLast) 1 else 0)
        parcel.writeInt(orderIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationBean> {
        override fun createFromParcel(parcel: Parcel): ConversationBean {
            return ConversationBean(parcel)
        }

        override fun newArray(size: Int): Array<ConversationBean?> {
            return arrayOfNulls(size)
        }
    }
}
