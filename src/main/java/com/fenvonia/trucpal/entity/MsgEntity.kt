/*
 * Holds one message's display data in mutable properties: titles with colours, an icon, text rows,
 * a detail link, a bottom image and buttons; apart from msgId and hasRead, every field starts
 * null.
 */
package com.fenvonia.trucpal.entity

class MsgEntity {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var msgId: String;
    var emi: String? = null;
    var umi: String? = null;
    var msgFirstCategory: String? = null;
    var msgSecondCategory: String? = null;
    var readStatus: String? = null;
    /**
     * Kept apart from the readStatus string; nothing here keeps the two in step.
     */
    var hasRead = false;
    var workStatus: String? = null;
    var sendTime: String? = null;
    var mainTitle: String? = null;
    var mainTitleColor: String? = null;
    var subTitle: String? = null;
    var subTitleColor: String? = null;
    var icon: String? = null;
    var iconTitle: String? = null;
    var midTextList: List<MsgTextEntity>? = null;

    var detailLinkText: String? = null;
    var detailLinkShow: String? = null;
    var detailLinkUrl: String? = null;
    var bottomImgShow: String? = null;
    var bottomImgUrl: String? = null;
    var bottomTextList: List<MsgTextEntity>? = null;
    var subButtonList: List<MsgButtonEntity>? = null;

}
