/*
 * Attaches TextWatchers to input fields. The numberFormat overloads keep an EditText to a decimal
 * number with limited integer and fractional digits, and some also enforce an upper bound.
 * boldTextNormalHint makes typed text bold while the hint stays normal. Every numberFormat watcher
 * works in afterTextChanged on the live Editable: it strips leading zeros, checks the digit counts
 * around the first '.', and removes the character before the cursor when a limit is exceeded. Each
 * edit made there makes Android call the watcher again, so a corrected text is checked again.
 */
package com.fenvonia.trucpal.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import java.math.BigDecimal

/**
 * 输入工具类
 */


/**
 * 整数位数限制，小数最多两位
 * @param intCount 整数位数
 */
fun numberFormat(text: EditText, intCount: Int) {
    text.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let { ss ->
                // 删除多余的首位的0
                while (ss.length > 1 && ss.toString()
                        .startsWith("0") && !ss.toString()
                        .startsWith("0.")
                ) {
                    // The loop repeats while the text is longer than one character and starts with
                    // a 0 that is not followed by '.'. For example, "007" becomes "7", while "0"
                    // and "0.5" are kept.
                    ss.delete(0, 1)
                }

                // This is the first '.' or -1, taken once and not refreshed after a deletion. The
                // two checks below exclude each other, so at most one acts per pass. Unlike the
                // other overloads, a leading '.' is kept here, so in ".5" the point is at 0.
                val localIndex = ss.toString().indexOf(".")
                // 临界值证明有小数点了，进行小数位小于等于2限制；小于0证明无小数点，正常输入即可
                if (localIndex != -1 && (ss.length - localIndex > 3
                            || localIndex > intCount)
                ) {
                    // Example with intCount 5: in "12.345" the point is at 2 and 6 - 2 = 4 > 3, so
                    // a third fractional digit is rejected. "123456.7" fails because 6 > 5. The
                    // removed character is the one just before the cursor.
                    val index = text.selectionEnd
                    try {
                        // With the cursor at 0 the range starts at -1 and delete throws. The catch
                        // swallows it, so the text stays as it is.
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }

                // Without a point, the whole length is the integer part. With intCount 3, typing a
                // fourth digit into "123" removes it again.
                if (localIndex == -1 && ss.length > intCount) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    })
}

/**
 * 整数和小数
 * @param intCount 整数位数
 * @param decCount 小数位数
 */
fun numberFormat(text: EditText, intCount: Int, decCount: Int) {
    text.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let { ss ->
                // 删除多余的首位的0
                while (ss.length > 1 && ss.toString()
                        .startsWith("0") && !ss.toString()
                        .startsWith("0.")
                ) {
                    ss.delete(0, 1)
                }

                // 输入的金额以小数点开头，自动补0
                if (ss.toString()
                        .startsWith(".")
                ) {
                    // The insert re-enters the watcher, and in this pass the point index below
                    // already counts the added zero: ".5" becomes "0.5" with the point at 1.
                    ss.insert(0, "0")
                }

                // With decCount 3 and the point at 1, the text may be up to 5 long, for example
                // "1.234". "1.2345" gives 6 - 1 = 5 > 4 and loses the character before the cursor.
                val localIndex = ss.toString().indexOf(".")
                // 临界值证明有小数点了，进行小数位小于等于decCount限制；小于0证明无小数点，正常输入即可
                if (localIndex != -1 && (ss.length - localIndex > decCount + 1
                            || localIndex > intCount)
                ) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }

                if (localIndex == -1 && ss.length > intCount) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    })
}

/**
 * 整数和小数
 * @param intCount 整数位数
 * @param decCount 小数位数
 * @param max 最大值限制
 * @param useMax 超过最大值时是否直接填入最大值
 */
@JvmOverloads
fun numberFormat(
    text: EditText,
    intCount: Int,
    decCount: Int,
    max: Double,
    useMax: Boolean = true
) {
    // @JvmOverloads also gives Java callers a version without useMax, which then defaults to true.
    text.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let { ss ->
                // 删除多余的首位的0
                while (ss.length > 1 && ss.toString()
                        .startsWith("0") && !ss.toString()
                        .startsWith("0.")
                ) {
                    ss.delete(0, 1)
                }

                // 输入的金额以小数点开头，自动补0
                if (ss.toString()
                        .startsWith(".")
                ) {
                    ss.insert(0, "0")
                }

                val localIndex = ss.toString().indexOf(".")
                // 临界值证明有小数点了，进行小数位小于等于decCount限制；小于0证明无小数点，正常输入即可
                if (localIndex != -1 && (ss.length - localIndex > decCount + 1
                            || localIndex > intCount)
                ) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }

                if (localIndex == -1 && ss.length > intCount) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }

                try {
                    // 不能大于 max
                    val toDouble = ss.toString().toDouble()
                    // The comparison is on the double value. With max 99.5, "99.6" takes this
                    // branch while "99.50" does not.
                    if (toDouble > max) {
                        if (useMax) {
                            // The whole text is replaced by max in plain digits, for example "100"
                            // for 100. That append re-enters the watcher, so the value passes the
                            // same digit checks again.
                            ss.clear()
                            ss.append(BigDecimal(max.toString()).stripTrailingZeros().toPlainString())
                        } else {
                            // With useMax false, typing "1" after "10" against max 100 gives
                            // "101", and the "1" is dropped again. This delete has no try of its
                            // own, so a failure falls to the outer catch.
                            val index = text.selectionEnd
                            ss.delete(index - 1, index)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    })
}

/**
 * 整数和小数
 * @param format 整数位数、小数位数及最大值限制
 */
fun numberFormat(text: EditText, format: Format) {
    // Same steps as the max overload, with intCount, decCount, max and useMax read from format on
    // every text change.
    text.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let { ss ->
                // 删除多余的首位的0
                while (ss.length > 1 && ss.toString()
                        .startsWith("0") && !ss.toString()
                        .startsWith("0.")
                ) {
                    ss.delete(0, 1)
                }

                // 输入的金额以小数点开头，自动补0
                if (ss.toString()
                        .startsWith(".")
                ) {
                    ss.insert(0, "0")
                }

                val localIndex = ss.toString().indexOf(".")
                // 临界值证明有小数点了，进行小数位小于等于decCount限制；小于0证明无小数点，正常输入即可
                if (localIndex != -1 && (ss.length - localIndex > format.decCount + 1
                            || localIndex > format.intCount)
                ) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }

                if (localIndex == -1 && ss.length > format.intCount) {
                    val index = text.selectionEnd
                    try {
                        ss.delete(index - 1, index)
                    } catch (_: Exception) {
                    }
                }

                try {
                    // 不能大于 max
                    val toDouble = ss.toString().toDouble()
                    if (toDouble > format.max) {
                        if (format.useMax) {
                            ss.clear()
                            ss.append(BigDecimal(format.max.toString()).stripTrailingZeros().toPlainString())
                        } else {
                            val index = text.selectionEnd
                            // If this delete throws because the cursor is at 0, the outer catch
                            // leaves the text above max.
                            ss.delete(index - 1, index)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    })
}

/**
 * Hint 正常字体，输入字体加粗
 */
fun boldTextNormalHint(textView: TextView) {
    textView.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(
            s: CharSequence?, start: Int, count: Int, after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Emptiness is read on each change, so clearing the field switches back to normal
                // weight, in which the hint is drawn.
                textView.paint.isFakeBoldText = it.isNotEmpty()
            }
        }
    })
}
