/*
 * Hides the soft keyboard when Back is pressed while this EditText has focus, and still lets that
 * Back key event go on through normal dispatch.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class AutoHideKeyboardEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): AppCompatEditText(context ,attrs) {
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            // Returning false leaves the event unconsumed, so the normal Back handling still runs
            // after the keyboard is hidden.
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
