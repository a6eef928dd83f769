// Stand-in for Matisse's ImageEngine: the image loader a selection names.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
