/*
 * Suspend function object that reads the shipper data label through the view model's userModel and
 * returns the raw HttpStatus.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ShipperDataLabel

internal class DataLabelCall(private val viewModel: MainViewModel) : suspend () -> HttpStatus<ShipperDataLabel> {
	// 请求货主端数据标签.
	override suspend fun invoke(): HttpStatus<ShipperDataLabel> {
		return viewModel.userModel.getShipperDataLabel()
	}
}
