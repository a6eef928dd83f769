/*
 * Eases from 0 to 1 with a decaying oscillation around 1.
 */
package com.fenvonia.trucpal.widget

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class SpringInterpolator(private val factor: Float = 0.4f) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        // factor is the oscillation period; input 0 gives sin(-π/2) = -1, so exactly 0.
        return (2.0.pow(-10.0 * input) * sin((input - factor / 4.0) * 2.0 * PI / factor) + 1).toFloat()
    }
}
