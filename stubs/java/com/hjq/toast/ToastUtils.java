// Stand-in for hjq Toast's ToastUtils: shows the text with Android's Toast, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {}

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application(), text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int id) { show(application().getString(id)); }

    /**
     * The application is fetched by reflection, so no init call is needed here, unlike hjq Toast,
     * which must get the Application through init before showing.
     */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
