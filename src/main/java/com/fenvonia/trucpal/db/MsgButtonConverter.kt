/*
 * Converts a list of MsgButtonEntity to a JSON string for storage, and back.
 */
package com.fenvonia.trucpal.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.fenvonia.trucpal.entity.MsgButtonEntity

class MsgButtonConverter {
    @TypeConverter
    fun objectToString(items: List<MsgButtonEntity>?): String? {
        // A null list is stored as SQL NULL rather than as a JSON string.
        return items?.let { GsonUtil.gson.toJson(it) }
    }

    @TypeConverter
    fun stringToObj(json: String?): List<MsgButtonEntity> {
        // Null and empty strings both read back as an empty list, never null.
        if (json.isNullOrEmpty()) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MsgButtonEntity objects rather than maps.
        val type = object : TypeToken<List<MsgButtonEntity>>() {}.type
        return GsonUtil.gson.fromJson<List<MsgButtonEntity>>(json, type)
    }
}
