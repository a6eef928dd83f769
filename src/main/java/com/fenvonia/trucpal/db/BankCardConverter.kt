/*
 * Room converter that stores a BankCard list as one Gson JSON string and reads it back.
 */
package com.fenvonia.trucpal.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.fenvonia.trucpal.entity.BankCard

/**
 * 银行信息转换类
 */
class BankCardConverter {
    @TypeConverter
    fun objectToString(items: List<BankCard>?): String {
        return GsonUtil.gson.toJson(items)
    }

    @TypeConverter
    fun stringToObj(json: String?): List<BankCard>? {
        // Gson writes a null list as the text "null", so that text, null and empty text all read
        // back as an empty list.
        if (json.isNullOrEmpty() || "null" == json) {
            return emptyList()
        }
        val listType = object : TypeToken<List<BankCard>>() {}.type
        val itemBeans: List<BankCard> = GsonUtil.gson.fromJson(json, listType)
        return itemBeans
    }
}
