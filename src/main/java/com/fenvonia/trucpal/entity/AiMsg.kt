package com.fenvonia.trucpal.entity

/**
 * 首页智能消息（前三条）：the workbench cards show the sender, title, subtitle and time of a message
 * record (as MsgDto carries them)
 */
class AiMsg {
    var sendDataVO: SendDto? = null
    var titleDataVO: TitleDto? = null
    var subTitle: SubTitleDto? = null
    var dateDataVO: DateDto? = null
}
