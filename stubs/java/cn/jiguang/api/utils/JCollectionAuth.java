// Stand-in for JiGuang's JCollectionAuth: the data-collection consent; the stand-in push collects nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private JCollectionAuth() {}

    public static void setAuth(Context context, boolean auth) {}
}
