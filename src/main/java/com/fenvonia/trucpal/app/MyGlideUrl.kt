package com.fenvonia.trucpal.app

import com.bumptech.glide.load.model.GlideUrl

class MyGlideUrl : GlideUrl {
    var url: String

    constructor(url: String) : super(url) {
        this.url = url
    }

    // Cache key without the signed query part, so the same image keeps one cache entry
    override fun getCacheKey(): String {
        if (url.isEmpty()) {
            return super.getCacheKey()
        } else {
            // The match is case-sensitive and only finds "?Expires=" as the first query parameter,
            // e.g. "a.jpg?Expires=1&Signature=x" gives "a.jpg". Any other URL uses Glide's default
            // key.
            val expiresParam = "?Expires="
            val index = url.indexOf(expiresParam, 0, false)
            if (index == -1)
                return super.getCacheKey()
            return url.substring(0, index)
        }
    }

}
