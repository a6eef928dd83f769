package com.fenvonia.trucpal.entity

/**
 * 首页智能消息（前三条）
 */
class AiMsg
