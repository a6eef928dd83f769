/*
 * Provides one shared Gson instance for the JSON type converters.
 */
package com.fenvonia.trucpal.db

import com.google.gson.Gson

class GsonUtil private constructor() {

    companion object {
        val gson: Gson = Gson()
    }
}
