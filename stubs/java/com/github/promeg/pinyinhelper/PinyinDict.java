// Stand-in for TinyPinyin's PinyinDict: words whose readings override the per-character ones.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** Word to the upper-case, toneless pinyin of each of its characters. */
    Map<String, String[]> mapping();
}
