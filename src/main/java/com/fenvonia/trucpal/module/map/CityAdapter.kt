/*
 * Shows District rows in a city list and, while a keyword is set, colors the part of each city
 * name that matches it. convert tries three matches in turn: the keyword as a substring of the
 * name, then against the name's pinyin syllables, then against item.letter, whose index is used as
 * a character index. The header methods mark a header wherever firstLetter changes, so data must
 * be grouped by firstLetter.
 */
package com.fenvonia.trucpal.module.map

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.District
import com.fenvonia.trucpal.widget.IHeaderProvider
import java.util.Locale

class CityAdapter : BaseQuickAdapter<District, BaseViewHolder>(R.layout.item_district), IHeaderProvider {

    /**
     * Read on every bind, so rows already on screen keep their old highlight until they are bound
     * again after this changes.
     */
    var keyword = ""

    override fun convert(holder: BaseViewHolder, item: District) {
        if (keyword.isEmpty()) {
            holder.setText(R.id.tvCityName, item.name)
        } else {
            // 城市名匹配
            var nameIndex = item.name.indexOf(keyword)
            // A direct hit colors the same range in the name: keyword 京 in 北京 gives index 1 and
            // span 1..2.
            if (nameIndex >= 0) {
                val sBuilder = SpannableStringBuilder(item.name)
                sBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#0054F9")),
                    nameIndex,
                    nameIndex + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tvCityName, sBuilder)
            } else {
                // 拼音匹配：用","分隔城市名的拼音，找出关键字所覆盖的音节区间
                var indexName = -1
                var indexName2 = 0
                // Entered only when item.pinyin contains the uppercased keyword; otherwise the
                // code goes straight to the letter match below.
                if (item.pinyin.indexOf(keyword.uppercase(Locale.getDefault())) >= 0) {
                    val pinyin = Pinyin.toPinyin(item.name, ",")
                    val split = pinyin.split(",")
                    val key = keyword.uppercase(Locale.getDefault())
                    // Finds the first syllable that the keyword starts inside or runs past, and
                    // takes syllable i as character i. For 北京 (BEI,JING) with key BEIJ, BEI is a
                    // prefix of the key and leaves J, which starts JING, so characters 0..2 are
                    // colored.
                    for (i in 0 until split.size) {
                        if (split[i].startsWith(key) || key.startsWith(split[i])) {
                            indexName = i
                            indexName2 = i + 1
                            if (!split[i].startsWith(key)) {
                                // 关键字跨多个音节时，向后扩展区间
                                var temp = key.removePrefix(split[i])
                                // Stops at the last syllable even if part of the key is left, so
                                // the span end never passes split.size.
                                while (temp.isNotEmpty() && indexName2 != split.size) {
                                    temp = if (split[indexName2].startsWith(temp)) "" else temp.removePrefix(split[indexName2])
                                    indexName2++
                                }
                            }
                            break
                        }
                    }
                    // Stays negative when no syllable fits, e.g. key EIJ, which falls inside BEI;
                    // the letter match is then tried.
                    if (indexName >= 0) {
                        val sBuilder = SpannableStringBuilder(item.name)
                        sBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0054F9")),
                            indexName,
                            indexName2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.tvCityName, sBuilder)
                    } else {
                        // The letter index is used as the start character and the keyword length
                        // as the span length: letter BJ with keyword bj colors 0..2.
                        nameIndex = item.letter.indexOf(keyword.uppercase(Locale.getDefault()))
                        if (nameIndex >= 0) {
                            val sBuilder = SpannableStringBuilder(item.name)
                            sBuilder.setSpan(
                                ForegroundColorSpan(Color.parseColor("#0054F9")),
                                nameIndex,
                                nameIndex + keyword.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.setText(R.id.tvCityName, sBuilder)
                        } else {
                            holder.setText(R.id.tvCityName, item.name)
                        }
                    }
                } else {
                    val sBuilder = SpannableStringBuilder(item.name)
                    nameIndex = item.letter.indexOf(keyword.uppercase(Locale.getDefault()))
                    if (nameIndex >= 0) {
                        sBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0054F9")),
                            nameIndex,
                            nameIndex + keyword.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.tvCityName, sBuilder)
                    } else {
                        holder.setText(R.id.tvCityName, item.name)
                    }
                }
            }
        }
    }

    /**
     * Row 0 is always a header, and any other row is a header when its firstLetter differs from
     * the row above. For example, A,A,B gives headers at 0 and 2.
     */
    override fun isHeaderPosition(position: Int): Boolean = when (position) {
        0 -> {
            //第一个条目,肯定是头部
            true
        }

        else -> data[position].firstLetter != data[position - 1].firstLetter
    }


    override fun getHeader(position: Int): String = data[position].firstLetter

    override fun isDataPrepare(): Boolean = data.isNotEmpty()

    /**
     * Scans linearly for the first row with this firstLetter. An empty list or a missing letter
     * also returns 0, the same as a hit on the first row.
     */
    fun findFirstLetterHeaderPosition(letter: String): Int {
        val size = data.size
        if (size > 0) {
            for (i in 0 until size) {
                if (data[i].firstLetter == letter) {
                    return i
                }
            }
            return 0
        }
        return 0
    }
}
