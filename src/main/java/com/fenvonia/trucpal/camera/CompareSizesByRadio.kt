package com.fenvonia.trucpal.camera

import android.util.Size
import kotlin.math.abs

/**
 * Compares two `Size`s by how far their aspect ratios are from [target].
 */
class CompareSizesByRadio(val target: Float) : Comparator<Size> {

    /**
     * A smaller distance sorts first. With a target of 1.333, a 4:3 size comes before a 16:9 size.
     */
    override fun compare(o1: Size, o2: Size) = abs(o1.width / o1.height.toFloat() - target)
        .compareTo(abs(o2.width / o2.height.toFloat() - target))

}
