package com.fenvonia.trucpal.core

/**
 * Screen contract for errors, toasts and progress. The user-delete and user-invalid dialogs
 * default to doing nothing, so overriding them is optional.
 */
interface IBaseView {
	/**
	 * show network error
	 */
	fun showNetworkError()

	/**
	 * show token expired dialog
	 */
	fun showTokenInvalidDialog()

	/**
	 * show user delete dialog
	 */
	@Throws(IllegalAccessException::class, InstantiationException::class)
	fun showUserDelDialog(){}

	/**
	 * show user invalid dialog
	 */
	@Throws(IllegalAccessException::class, InstantiationException::class)
	fun showUserInvalidDialog(){}

	/**
	 * show toast
	 */
	fun showToast(message: CharSequence?)

	/**
	 * show toast
	 */
	fun showToast(res: Int)

	fun showProgressDialog()

	fun hideProgressDialog()

	fun showProgressView()

	fun hideProgressView()


}
