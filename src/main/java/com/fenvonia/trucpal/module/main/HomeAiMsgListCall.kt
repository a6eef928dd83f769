/*
 * Suspend function object that loads the home AI message list through userModel and returns the
 * HttpStatus unchanged.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.AiMsg
import com.fenvonia.trucpal.entity.HttpStatus

internal class HomeAiMsgListCall(private val viewModel: MainViewModel) : suspend () -> HttpStatus<List<AiMsg>> {
	// 请求首页AI消息列表.
	override suspend fun invoke(): HttpStatus<List<AiMsg>> {
		return viewModel.userModel.getHomeAiMsgList()
	}
}
