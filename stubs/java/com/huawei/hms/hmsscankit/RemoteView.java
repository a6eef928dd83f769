// Stand-in for Huawei scan kit's RemoteView, the camera scanning view. The camera scanner is a
// device that can't be had: a plain view that keeps its callback and torch state and scans nothing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;
    private boolean light;

    RemoteView(Activity activity) { super(activity); }

    public void setOnResultCallback(OnResultCallback callback) { this.callback = callback; }

    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public boolean getLightStatus() { return light; }

    public void switchLight() { light = !light; }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect box) { return this; }

        public Builder setFormat(int format, int... formats) { return this; }

        public RemoteView build() { return new RemoteView(activity); }
    }
}
