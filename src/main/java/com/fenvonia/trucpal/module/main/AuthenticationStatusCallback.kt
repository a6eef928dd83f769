/*
 * Success handler for the authentication status request. It runs the optional block unless
 * hasBlock is set, re-sorts the user's entities from the local database, and may schedule a
 * one-off delayed check of the current entity's account.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class AuthenticationStatusCallback(
	private val hasBlock: Ref.BooleanRef,
	private val block: (() -> Unit)?,
	private val viewModel: MainViewModel
) : (String?) -> Unit {
	override fun invoke(message: String?) {
		if (!hasBlock.element) {
			block?.invoke()
		}
		// 重新排序.
		viewModel.sortEntityList(Db.getUserEntityList(ClientManager.getInstance().customId))
		// 当前实体尚未开通账户时，一分钟后再重新检查一次
		val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
		// Entity lookup uses entityId, while the sort above uses customId.
		if ((userEntity == null || !userEntity.hasAccount) && viewModel.isActive) {
			viewModel.launch {
				delay(60 * 1000)
				val newEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
				// The entity is read again after the wait, since its account may have opened
				// meanwhile.
				if (newEntity == null || !newEntity.hasAccount) {
					if (isActive) {
						viewModel.getAuthenticationStatus(false)
					}
				}
			}
		}
	}
}
