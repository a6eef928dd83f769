// Stand-in for TinyPinyin's Pinyin: Chinese to upper-case, toneless pinyin through pinyin4j
// (com.belerweb:pinyin4j), the words of the configured dictionaries first (longest match), one
// item per character, joined by the separator.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Map<String, String[]> words = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {}

    public static Config newConfig() { return new Config(); }

    public static void init(Config config) {
        Map<String, String[]> all = new HashMap<>();
        for (PinyinDict dict : config.dicts) all.putAll(dict.mapping());
        words = all;
    }

    public static boolean isChinese(char c) { return (c >= 0x4E00 && c <= 0x9FA5) || c == '〇'; }

    public static String toPinyin(String str, String separator) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < str.length(); ) {
            String[] word = null;
            int len = 0;
            for (Map.Entry<String, String[]> e : words.entrySet()) {
                if (e.getKey().length() > len && str.startsWith(e.getKey(), i)) {
                    word = e.getValue();
                    len = e.getKey().length();
                }
            }
            if (word != null) {
                for (String s : word) items.add(s);
                i += len;
            } else {
                items.add(toPinyin(str.charAt(i++)));
            }
        }
        return String.join(separator, items);
    }

    private static String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        try {
            // The first reading that pinyin4j lists for a character is used, so a character with
            // several readings may come out differently than it would from TinyPinyin's own table.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }
}
