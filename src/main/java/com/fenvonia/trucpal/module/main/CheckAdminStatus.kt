/*
 * Suspending extension that returns userSystemModel.isAdmin() from the view model without changing
 * it.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.HttpStatus

suspend fun MainViewModel.checkAdminStatus(): HttpStatus<Boolean> {
    return userSystemModel.isAdmin()
}
