package com.fenvonia.trucpal.entity

/**
 * 退出公司或企业
 */
class QuitEntityEvent
