/*
 * Suspending extension that returns the userSystemModel.checkEachBusinessOpenOrNot() string status
 * without changing it.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.HttpStatus

suspend fun MainViewModel.checkEachBusinessOpenOrNotStatus(): HttpStatus<String> {
    return userSystemModel.checkEachBusinessOpenOrNot()
}
