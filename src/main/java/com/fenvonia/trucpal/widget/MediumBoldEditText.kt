/*
 * An EditText whose text looks medium-bold because the text paint both fills and strokes each
 * glyph with a 0.4 dp outline. The look is on from construction, and setFakeBold turns it on or
 * off directly. With effectOnSelect set, each setSelected call instead turns it on for selected
 * and off otherwise.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

import com.fenvonia.trucpal.ext.dp

class MediumBoldEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var effectOnSelect = false

    init {
        // effectOnSelect is still false here because its initializer runs before this block, so
        // every instance starts bold.
        if (!effectOnSelect) {
            paint.strokeWidth = 0.4f.dp
            paint.style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun setSelected(selected: Boolean) {
        if (effectOnSelect) {
            if (selected) {
                paint.strokeWidth = 0.4f.dp
                paint.style = Paint.Style.FILL_AND_STROKE
            } else {
                paint.strokeWidth = 0f
                paint.style = Paint.Style.FILL
            }
        }
        super.setSelected(selected)
    }

    fun setFakeBold(boolean: Boolean) {
        if (boolean) {
            paint.strokeWidth = 0.4f.dp
            paint.style = Paint.Style.FILL_AND_STROKE
        } else {
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
        }
        invalidate()
    }
}
