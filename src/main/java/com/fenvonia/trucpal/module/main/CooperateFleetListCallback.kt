/*
 * Posts a non-null fleet list to cooperateFleetList; a null result is dropped, so the previous
 * value stays.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.FleetSimpleEntity

internal class CooperateFleetListCallback(private val viewModel: MainViewModel) : (List<FleetSimpleEntity>?) -> Unit {
	// update data.
	override fun invoke(list: List<FleetSimpleEntity>?) {
		if (list != null) {
			viewModel.cooperateFleetList.postValue(list)
		}
	}
}
