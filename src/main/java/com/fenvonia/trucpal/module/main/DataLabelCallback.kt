/*
 * Assigns the label straight to shipperDataLabel; unlike the fleet list callback, null is stored
 * too.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.ShipperDataLabel

internal class DataLabelCallback(private val viewModel: MainViewModel) : (ShipperDataLabel?) -> Unit {
	// update data.
	override fun invoke(label: ShipperDataLabel?) {
		viewModel.shipperDataLabel.value = label
	}
}
