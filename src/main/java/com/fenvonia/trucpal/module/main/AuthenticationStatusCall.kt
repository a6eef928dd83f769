/*
 * Suspend function object that fetches authentication status from the view model's
 * userSystemModel, passing loadEntityList through unchanged.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.HttpStatus

internal class AuthenticationStatusCall(
	private val viewModel: MainViewModel,
	private val loadEntityList: Boolean
) : suspend () -> HttpStatus<String> {
	// 调用接口请求认证状态.
	override suspend fun invoke(): HttpStatus<String> {
		return viewModel.userSystemModel.getAuthenticationStatus(loadEntityList)
	}
}
