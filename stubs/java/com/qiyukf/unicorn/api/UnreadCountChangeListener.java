// Stand-in for Qiyu (customer-service chat)'s UnreadCountChangeListener: hears the unread message count.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int unreadCount);
}
