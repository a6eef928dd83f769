// Stand-in for Matisse (image picker): the selection builder entry point. The app never starts the
// picker from it (picks go through Android's own picker), so the builder takes its settings and
// does nothing with them.
package com.zhihu.matisse;

import android.app.Activity;
import java.util.Set;

public final class Matisse {
    private Matisse() {}

    public static Matisse from(Activity activity) { return new Matisse(); }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator();
    }
}
