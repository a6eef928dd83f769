// Stand-in for Matisse's MimeType: the image types a selection may hold.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() { return EnumSet.allOf(MimeType.class); }
}
