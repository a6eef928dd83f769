/*
 * Holds one process-wide table of descriptions for URLs, keyed by each URL with its query string
 * removed.
 */
package com.fenvonia.trucpal.access.http

class UrlMapper {
    companion object {
        private val map = HashMap<String, String>()

        fun add(url: String, desc: String) {
            if (url.contains("?")) {
                map[url.substring(0, url.indexOf("?"))] = desc
            } else {
                map[url] = desc
            }
        }

        /**
         * The query is stripped the same way, so "a/b?x=1" returns the description for "a/b", or
         * "a/b" itself if none was added.
         */
        fun get(url: String): String {
            var appendUrl = url
            return if (appendUrl.contains("?")) {
                appendUrl = appendUrl.substring(0, appendUrl.indexOf("?"))
                map[appendUrl] ?: appendUrl
            } else {
                map[url] ?: url
            }
        }
    }
}
