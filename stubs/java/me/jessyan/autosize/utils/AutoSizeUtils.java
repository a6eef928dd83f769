// Stand-in for AndroidAutoSize's AutoSizeUtils: dp and sp to pixels from the display metrics (sp with
// AutoSizeConfig's font scale when one is set).
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import me.jessyan.autosize.AutoSizeConfig;

public final class AutoSizeUtils {
    private AutoSizeUtils() {}

    public static int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fontScale = AutoSizeConfig.getInstance().getPrivateFontScale();
        return (int) (value * (fontScale > 0 ? metrics.density * fontScale : metrics.scaledDensity) + 0.5f);
    }
}
