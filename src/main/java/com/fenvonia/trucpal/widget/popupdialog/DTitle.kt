/*
 * Builds a centred title text view from a PopupTitle, falling back to fixed text, size 18 and
 * colour #212121 for any field left null, and sets its own margins so a parent can add it
 * directly.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import com.fenvonia.trucpal.entity.PopupTitle
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.parseColor

class DTitle(context: Context, popupTitle: PopupTitle): AppCompatTextView(context) {
    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            // Each margin is the getDp() value truncated to Int, so fractional results are dropped
            // rather than rounded.
            topMargin = 16.getDp().toInt()
            leftMargin = 44.getDp().toInt()
            rightMargin = 44.getDp().toInt()
        }
        gravity = Gravity.CENTER
        text = popupTitle.text ?: "标题"
        // Only an explicit true turns on bold; false and null both leave the paint unchanged.
        if (popupTitle.weight == true) {
            paint.isFakeBoldText = true
        }
        textSize = (popupTitle.size ?: 18).toFloat()
        val color = popupTitle.color ?: "#212121"
        setTextColor(color.parseColor("#212121"))
    }
}
