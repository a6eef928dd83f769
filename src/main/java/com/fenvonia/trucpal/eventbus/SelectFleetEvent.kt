package com.fenvonia.trucpal.eventbus

import com.fenvonia.trucpal.entity.Fleet

/**
 * Description: 选择车队事件
 */
data class SelectFleetEvent(var fleet: Fleet)
