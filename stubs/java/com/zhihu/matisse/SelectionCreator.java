// Stand-in for Matisse's SelectionCreator: the picker settings the app sets; it
// starts no picker from them, so they go nowhere.
package com.zhihu.matisse;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public final class SelectionCreator {
    SelectionCreator() {}

    /**
     * Each setting here is dropped and this is returned, while Matisse's SelectionCreator writes
     * each into the selection spec that its picker reads.
     */
    public SelectionCreator countable(boolean countable) { return this; }

    public SelectionCreator capture(boolean capture) { return this; }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }

    public SelectionCreator showSingleMediaType(boolean single) { return this; }

    public SelectionCreator gridExpectedSize(int size) { return this; }

    public SelectionCreator theme(int theme) { return this; }

    public SelectionCreator restrictOrientation(int orientation) { return this; }

    public SelectionCreator thumbnailScale(float scale) { return this; }

    public SelectionCreator imageEngine(ImageEngine engine) { return this; }

    public SelectionCreator originalEnable(boolean enable) { return this; }

    public SelectionCreator maxOriginalSize(int size) { return this; }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean hide) { return this; }
}
