// Stand-in for XPopup's XPopupUtils.renderScriptBlur: blurs a bitmap (three box-blur passes each way,
// in Java rather than RenderScript).
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;

public final class XPopupUtils {
    private XPopupUtils() {}

    public static Bitmap renderScriptBlur(Context context, Bitmap source, float radius, boolean recycleOriginal) {
        int w = source.getWidth(), h = source.getHeight(), r = Math.max(1, Math.round(radius));
        int[] px = new int[w * h], tmp = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, w, h, r, 1, w);
            boxBlur(tmp, px, h, w, r, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        if (recycleOriginal) source.recycle();
        return out;
    }

    /** Averages each run of `len` pixels (step `step`, runs `runStep` apart) over a window of 2r+1. */
    private static void boxBlur(int[] in, int[] out, int len, int runs, int r, int step, int runStep) {
        for (int run = 0; run < runs; run++) {
            int base = run * runStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = in[base + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
