// Stand-in for Chinaums' UnifyPayPlugin (payment): no payment can be made here, so every request is
// answered unpaid (code 1000) to the listener, on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private UnifyPayListener listener;

    private UnifyPayPlugin() {}

    public static UnifyPayPlugin getInstance(Context context) { return INSTANCE; }

    public void setListener(UnifyPayListener listener) { this.listener = listener; }

    public void sendPayRequest(UnifyPayRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onResult("1000", "unpaid: no payment service");
        });
    }

    public void clean() { listener = null; }
}
