/*
 * Passes the nullable admin flag to the view model's isAdmin holder unchanged, including null.
 */
package com.fenvonia.trucpal.module.main

class CheckAdminSetValue(private val viewModel: MainViewModel) : Function1<Boolean?, Unit> {
    override fun invoke(isAdmin: Boolean?) {
        viewModel.isAdmin.setValue(isAdmin)
    }
}
