package com.fenvonia.trucpal.utils

/**
 * 数字输入限制：整数位数、小数位数、最大值及超过时是否填入最大值（见 numberFormat）
 */
data class Format(val intCount: Int, val decCount: Int, val max: Double, val useMax: Boolean = true)
