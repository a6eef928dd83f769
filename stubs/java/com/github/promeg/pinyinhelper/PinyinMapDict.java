// Stand-in for TinyPinyin's PinyinMapDict: a PinyinDict given as a map.
package com.github.promeg.pinyinhelper;

public abstract class PinyinMapDict implements PinyinDict {
}
