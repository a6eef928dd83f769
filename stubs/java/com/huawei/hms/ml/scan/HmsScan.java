// Stand-in for Huawei scan kit's HmsScan: one decoded code (its text).
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int ALL_SCAN_TYPE = 0;

    public final String originalValue;

    public HmsScan(String originalValue) { this.originalValue = originalValue; }
}
