package com.fenvonia.trucpal.core

import androidx.fragment.app.Fragment

/**
 * @param dialog DialogFragment|AlertDialog|EasyWindow<*>|PopupWindow
 * @param level Int
 * @param tag String
 * @param scope Fragment
 */
class DialogLevel(val dialog: Any, var level: Int, var tag: String, var scope: Fragment) {
}
