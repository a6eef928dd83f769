/*
 * A TextView that fakes a heavier weight by filling and stroking its glyphs with an outline
 * strokeWid dp wide. Both settings come from the MediumBoldTextView XML attributes. Without
 * effectOnSelect the bold is set once at construction. With it, each setSelected call turns the
 * bold on for selected and off otherwise, and setFakeBold forces either state.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.ext.dp

/**
 * 支持 选中效果
 */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var effectOnSelect = false

    /**
     * Held in dp and converted with dp each time it is applied, so a new value shows on the next
     * setSelected or setFakeBold call.
     */
    var strokeWid = 0.4f

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MediumBoldTextView, defStyleAttr, 0
        )
        // Both attributes default to the values the fields already hold, 0.4 dp and false, when
        // the XML leaves them out.
        effectOnSelect = array.getBoolean(R.styleable.MediumBoldTextView_effectOnSelect, false)
        strokeWid = array.getFloat(R.styleable.MediumBoldTextView_strokeWid,0.4f)
        array.recycle()
        if (!effectOnSelect) {
            paint.strokeWidth = strokeWid.dp
            paint.style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun setSelected(selected: Boolean) {
        if (effectOnSelect) {
            if (selected) {
                paint.strokeWidth = strokeWid.dp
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
            paint.strokeWidth = strokeWid.dp
            paint.style = Paint.Style.FILL_AND_STROKE
        } else {
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
        }
        invalidate()
    }
}
