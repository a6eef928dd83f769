// Stand-in for AndroidAutoSize's AutoSizeConfig: the font scale setting (0 follows the system's),
// which AutoSizeUtils.sp2px applies.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private float privateFontScale;

    private AutoSizeConfig() {}

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    public float getPrivateFontScale() { return privateFontScale; }

    public void setPrivateFontScale(float privateFontScale) { this.privateFontScale = privateFontScale; }
}
