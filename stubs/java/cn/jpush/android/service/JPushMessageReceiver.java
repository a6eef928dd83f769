// Stand-in for JPush's JPushMessageReceiver. With no push service, a message reaches the app as a
// broadcast of ACTION with EXTRA_TYPE (message, notification_arrived, notification_opened, register or
// connected) and the fields below, dropped while push is stopped; it is handed to the matching method.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    /** Custom message text and extras JSON. */
    public static final String EXTRA_MESSAGE = "message", EXTRA_EXTRA = "extra";
    /** Notification id and extras JSON. */
    public static final String EXTRA_NOTIFICATION_ID = "notificationId", EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";
    /** Connected flag for "connected". */
    public static final String EXTRA_CONNECTED = "connected";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type == null) return;
        if (type.equals("register")) {
            onRegister(context, JPushInterface.getRegistrationID(context));
            return;
        }
        if (type.equals("connected")) {
            onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, true));
            return;
        }
        if (JPushInterface.isPushStopped(context)) return;
        if (type.equals("message")) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        message.notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS);
        if (type.equals("notification_arrived")) onNotifyMessageArrived(context, message);
        else if (type.equals("notification_opened")) onNotifyMessageOpened(context, message);
    }

    public void onMessage(Context context, CustomMessage message) {}

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}

    public void onRegister(Context context, String registrationId) {}

    public void onConnected(Context context, boolean isConnected) {}
}
