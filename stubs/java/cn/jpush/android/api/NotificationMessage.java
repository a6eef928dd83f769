// Stand-in for JPush's NotificationMessage: a notification's id and extras JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationExtras;

    @Override
    public String toString() { return "NotificationMessage{id=" + notificationId + ", extras=" + notificationExtras + "}"; }
}
