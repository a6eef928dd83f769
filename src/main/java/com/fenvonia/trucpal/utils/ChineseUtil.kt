/*
 * Gives the uppercase, toneless pinyin initial of a name's first character, using a single shared
 * pinyin4j format.
 */
package com.fenvonia.trucpal.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * 汉字转拼音
 */
class ChineseUtil {

    companion object {
        /**
         * The single instance is created on first use.
         */
        private val shared by lazy { ChineseUtil() }

        @JvmStatic
        fun getInstance() = shared
    }

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** 首字的拼音首字母（大写）；首字不是汉字时为其本身，空串时为 "" */
    fun getFirstName(name: String): String {
        val first = name.firstOrNull() ?: return ""
        // This is null for a character that is not Chinese. A character with several readings
        // gives several entries, and only the first is used, for example "ZHANG" → "Z".
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(first, format)
        return pinyin?.firstOrNull()?.take(1) ?: first.toString()
    }
}
