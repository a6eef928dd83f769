// Stand-in for JPush's JPushInterface. The push service can't be reached: the stop flag, alias, tags
// and a registration id made on this device are kept in the app's preferences; messages reach the
// app's JPushMessageReceiver as broadcasts (see JPushMessageReceiver.ACTION).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class JPushInterface {
    private JPushInterface() {}

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {}

    public static void init(Context context) { getRegistrationID(context); }

    public static boolean isPushStopped(Context context) { return prefs(context).getBoolean("stopped", false); }

    public static void resumePush(Context context) { prefs(context).edit().putBoolean("stopped", false).apply(); }

    public static void stopPush(Context context) { prefs(context).edit().putBoolean("stopped", true).apply(); }

    public static String getRegistrationID(Context context) {
        String id = prefs(context).getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * sequence is ignored and no result is reported; JPush sends the alias to its server and
     * reports the outcome, with this sequence, to the receiver's alias-result callback.
     */
    public static void setAlias(Context context, int sequence, String alias) { prefs(context).edit().putString("alias", alias).apply(); }

    public static void deleteAlias(Context context, int sequence) { prefs(context).edit().remove("alias").apply(); }

    public static void cleanTags(Context context, int sequence) { prefs(context).edit().remove("tags").apply(); }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
        all.addAll(tags);
        prefs(context).edit().putStringSet("tags", all).apply();
    }
}
