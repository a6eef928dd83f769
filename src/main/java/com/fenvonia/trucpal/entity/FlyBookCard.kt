/*
 * Builds an alert card as nested maps and lists: a config map, a header, and an elements list
 * holding one div of text fields followed by an hr divider. The four constructor arguments are
 * interpolated into the field text once, when the properties are initialized. The card's content
 * is therefore fixed at construction unless the maps themselves are replaced.
 */
package com.fenvonia.trucpal.entity

/**
 * msg may be null, and a string template renders null as the text "null", so msg = null ends the
 * response field with "null".
 */
class FlyBookCard(mobile: String, emi: String, umi: String, msg: String?) {

    var config: Map<String, Boolean> = mapOf(Pair("wide_screen_mode", true))
    /**
     * The title text does not depend on any constructor argument, so every card carries the same
     * red header.
     */
    var header: Map<String, Any> = mapOf(
        Pair("template", "red"),
        Pair("title", mapOf(Pair("content", "接口异常警告"), Pair("tag", "plain_text")))
    )
    /**
     * Texts use the lark_md tag, so the ** pairs mark the field labels. The two fields with empty
     * content sit between the endpoint path and the account/entity pair, and between that pair and
     * the user/response pair.
     */
    var elements: List<Map<String, Any>> = listOf(
        mapOf(
            Pair(
                "fields",
                listOf(
                    mapOf(
                        Pair("is_short", false),
                        Pair(
                            "text",
                            mapOf(Pair("content", "**接口地址**\nentityInfo/checkEachBusinessOpenOrNot"), Pair("tag", "lark_md"))
                        )
                    ),
                    mapOf(
                        Pair("is_short", false),
                        Pair(
                            "text",
                            mapOf(Pair("content", ""), Pair("tag", "lark_md"))
                        )
                    ),
                    mapOf(
                        Pair("is_short", true),
                        Pair(
                            "text",
                            mapOf(Pair("content", "**用户账号**\n$mobile"), Pair("tag", "lark_md"))
                        )
                    ),
                    mapOf(
                        Pair("is_short", true),
                        Pair(
                            "text",
                            mapOf(Pair("content", "**实体ID**\n$emi"), Pair("tag", "lark_md"))
                        )
                    ),
                    mapOf(
                        Pair("is_short", false),
                        Pair(
                            "text",
                            mapOf(Pair("content", ""), Pair("tag", "lark_md"))
                        )
                    ),
                    mapOf(
                        Pair("is_short", true),
                        Pair(
                            "text",
                            mapOf(Pair("content", "**用户ID**\n$umi"), Pair("tag", "lark_md"))
                        )
                    ),
                    mapOf(
                        Pair("is_short", true),
                        Pair(
                            "text",
                            mapOf(Pair("content", "**响应结果**\n$msg"), Pair("tag", "lark_md"))
                        )
                    )
                )
            ),
            Pair("tag", "div")
        ),
        mapOf(
            Pair("tag", "hr")
        )
    )

}
