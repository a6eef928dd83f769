// Stand-in for Qiyu's UnicornImageLoader (the app's image loader for the chat): the stand-in chat loads no images.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
