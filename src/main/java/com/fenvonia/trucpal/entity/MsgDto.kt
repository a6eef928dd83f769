/*
 * Message object built from nullable parts: sender, title, subtitle, content list, picture, link
 * and date.
 */
package com.fenvonia.trucpal.entity

class MsgDto {
    var id: String? = null
    var sendDataVO: SendDto? = null
    var titleDataVO: TitleDto? = null
    var subTitle: SubTitleDto? = null
    var contentDataList: List<ContentDto>? = null
    var picture: PicDto? = null
    var linkDataVO: LinkDto? = null
    var dateDataVO: DateDto? = null

    /**
     * Equality and hashing use only id, so two messages with the same id match even when their
     * content differs, and two null ids also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MsgDto

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
