/*
 * Container that shows one of two pre-inflated transition layouts and fills in their text. The
 * constructor inflates both layouts once and attaches the cargo one by default.
 * doTransitionContent swaps in the requested layout, picks a random title in the car case, sets
 * the texts and calls the progress view's doAnimation.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.fenvonia.trucpal.R

import kotlin.random.Random

class MainTransitionView: FrameLayout {

    /**
     * Maps each title to its subtitle; an empty subtitle means the title is shown alone in the
     * alternate title view.
     */
    private val map = mapOf(
        "开票给货主" to "找合作社，财税更合规",
        "ETC、加油开整票" to "找合作社，方便快捷",
        "ETC、加油..." to "找合作社，优惠多多",
        "集采采购" to "找合作社，优惠多多",
        "开票给合作社，赚更多钱" to "",
    )

    private val cargoTransitionView: View
    private val carTransitionView: View

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        cargoTransitionView = layoutInflater.inflate(R.layout.cargo_transition, this, false)
        carTransitionView = LayoutInflater.from(context).inflate(R.layout.car_transition, this, false)

        addView(cargoTransitionView)

        // Being clickable lets this frame consume touches so they do not reach views beneath it.
        isClickable = true
    }

    fun doTransitionContent(isCar: Boolean, entityType: String) {
        // Both children are reused, so the frame is emptied before the chosen one is attached.
        removeAllViews()
        if (isCar) {
            addView(carTransitionView)
            carTransitionView.apply {
                // Type "1" picks between two titles at 50% each. Any other type gives the first
                // title 50% and the remaining two 25% each.
                var tip = if (entityType == "1") {
                    if (Random.nextBoolean()) "ETC、加油开整票"
                    else "集采采购"
                } else {
                    if (Random.nextBoolean()) "开票给货主"
                    else {
                        if (Random.nextBoolean()) "ETC、加油..."
                        else "开票给合作社，赚更多钱"
                    }
                }
                val map1 = map[tip]

                // Every branch sets all three visibilities because the reused layout keeps its
                // state from earlier calls.
                if (map1.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.titleTextViewBak).apply {
                        visibility = View.VISIBLE
                        text = tip
                    }
                    findViewById<TextView>(R.id.titleTextView).apply {
                        visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.contentTextView).apply {
                        visibility = View.GONE
                    }
                } else {
                    findViewById<View>(R.id.titleTextViewBak).apply {
                        visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.titleTextView).apply {
                        visibility = View.VISIBLE
                        text = tip
                    }
                    findViewById<TextView>(R.id.contentTextView).apply {
                        visibility = View.VISIBLE
                        text = map[tip]
                    }
                }

                findViewById<CustomProgressView>(R.id.progress).doAnimation()
            }
        } else {
            addView(cargoTransitionView)
            cargoTransitionView.apply {
                findViewById<TextView>(R.id.titleTextView).apply {
                    text = "付运费，获得合规发票"
                }
                findViewById<CustomProgressView>(R.id.progress).doAnimation()
            }
        }
    }
}
