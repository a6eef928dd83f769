/*
 * Converts a list of MsgTextEntity to a JSON string and back, in the same way as the button
 * converter.
 */
package com.fenvonia.trucpal.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.fenvonia.trucpal.entity.MsgTextEntity

class MsgTextConverter {
    @TypeConverter
    fun objectToString(items : List<MsgTextEntity>?):String?{
        return items?.let { GsonUtil.gson.toJson(it) }
    }

    @TypeConverter
    fun stringToObj(json:String?):List<MsgTextEntity>{
        // Null or empty input gives an empty list, so readers never receive null.
        if (json.isNullOrEmpty()) {
                return emptyList()
            }
        // The TypeToken keeps List<MsgTextEntity> at runtime, so Gson builds typed elements.
        val type =object : TypeToken<List<MsgTextEntity>>(){}.type
        return GsonUtil.gson.fromJson<List<MsgTextEntity>>(json, type)
    }
}
