/*
 * Stateless object that always returns false when invoked.
 */
package com.fenvonia.trucpal.module.main

internal object CooperateFleetListFalseSupplierFirst : () -> Boolean {
	override fun invoke(): Boolean {
		return false
	}
}
