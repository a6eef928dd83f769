/*
 * Holds one process-wide mutable HashMap, shared through this singleton object.
 */
package com.fenvonia.trucpal.ext

import java.util.HashMap

/**
* Describ: App的缓存池
* Thinking: 使用HashMap
*/
object Cache {

    @JvmField
    val map = HashMap<String, Any>()

    fun getMap(): HashMap<String, Any> {
        return map
    }
}
