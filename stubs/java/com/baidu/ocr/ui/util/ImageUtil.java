// Stand-in for Baidu OCR UI's ImageUtil.getOrientation: the rotation in degrees that a JPEG's EXIF
// orientation asks for, read with androidx exifinterface.
package com.baidu.ocr.ui.util;

import androidx.exifinterface.media.ExifInterface;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ImageUtil {
    private ImageUtil() {}

    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null) return 0;
        try {
            return new ExifInterface(new ByteArrayInputStream(jpeg)).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}
