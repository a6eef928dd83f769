/*
 * Assigns the list directly to aiMsgList; a null result overwrites the previous list.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.AiMsg

internal class HomeAiMsgListCallback(private val viewModel: MainViewModel) : (List<AiMsg>?) -> Unit {
	// update data.
	override fun invoke(list: List<AiMsg>?) {
		viewModel.aiMsgList.value = list
	}
}
