// Stand-in for TinyPinyin's Chinese-city lexicon: readings of place names whose characters have
// several readings (a short list, not the lexicon itself).
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import java.util.HashMap;
import java.util.Map;

public final class CnCityDict extends PinyinMapDict {
    private static final CnCityDict INSTANCE = new CnCityDict();
    private final Map<String, String[]> map = new HashMap<>();

    private CnCityDict() {
        // This stub maps eleven names only, while TinyPinyin's CnCityDict reads a far longer
        // lexicon of city names.
        String[] entries = {"重庆 CHONG QING", "厦门 XIA MEN", "长沙 CHANG SHA", "长春 CHANG CHUN", "六安 LU AN",
                "蚌埠 BENG BU", "丽水 LI SHUI", "乐山 LE SHAN", "番禺 PAN YU", "东莞 DONG GUAN", "朝阳 CHAO YANG"};
        for (String e : entries) {
            String[] parts = e.split(" ");
            String[] readings = new String[parts.length - 1];
            System.arraycopy(parts, 1, readings, 0, readings.length);
            map.put(parts[0], readings);
        }
    }

    public static CnCityDict getInstance(Context context) { return INSTANCE; }

    @Override
    public Map<String, String[]> mapping() { return map; }
}
