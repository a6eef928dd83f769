/*
 * Supplies the shared ClientManager instance whenever this object is invoked as a function.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.managers.ClientManager

internal object ClientManagerProvider : () -> ClientManager {
    override fun invoke(): ClientManager = ClientManager.getInstance()
}
