/*
 * Suspending extension that returns appModel.getUpdateInfo() from the view model without changing
 * it.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.UpdateInfo

suspend fun MainViewModel.checkUpdateStatus(): HttpStatus<UpdateInfo> {
    return appModel.getUpdateInfo()
}
