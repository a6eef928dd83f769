/*
 * Suspending extension that returns userModel.checkAtomExist() from the view model without
 * changing it.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.HttpStatus

suspend fun MainViewModel.checkAtomExistStatus(): HttpStatus<Boolean> {
    return userModel.checkAtomExist()
}
