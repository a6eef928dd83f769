/*
 * Suspend function object that loads fleets through the view model's atomMode and returns the
 * HttpStatus result as is.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.entity.HttpStatus

internal class CooperateFleetListCall(private val viewModel: MainViewModel) : suspend () -> HttpStatus<List<FleetSimpleEntity>> {
	// 调用接口请求合作车队列表.
	override suspend fun invoke(): HttpStatus<List<FleetSimpleEntity>> {
		return viewModel.atomMode.loadCooperateFleetList()
	}
}
