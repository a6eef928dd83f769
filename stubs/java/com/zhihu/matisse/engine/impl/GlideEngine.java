// Stand-in for Matisse's GlideEngine: names Glide (served) as the image loader.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
