/*
 * Suspending extension that returns userModel.checkSignAtomCount() as a CountDto status without
 * changing it.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.CountDto
import com.fenvonia.trucpal.entity.HttpStatus

suspend fun MainViewModel.checkSignAtomCountStatus(): HttpStatus<CountDto> {
    return userModel.checkSignAtomCount()
}
