// Stand-in for NetEase Qiyu's Unicorn (the customer-service chat SDK's entry). The chat service can't be
// reached: init marks the SDK started, the service fragment only says that the chat is a stand-in, and the
// unread count stays 0 (a listener hears it when added).
package com.qiyukf.unicorn.api;

import android.content.Context;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;
import java.util.ArrayList;
import java.util.List;

public final class Unicorn {
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();
    private static boolean started;

    private Unicorn() {}

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        started = true;
        return true;
    }

    public static boolean isServiceAvailable() { return started; }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source) {
        return ServiceMessageFragment.newInstance(title);
    }

    public static int getUnreadCount() { return 0; }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (!add) {
            listeners.remove(listener);
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onUnreadCountChange(getUnreadCount());
        }
    }
}
