/*
 * Failure handler that ignores its four arguments and runs the optional block only while hasBlock
 * is false.
 */
package com.fenvonia.trucpal.module.main

import kotlin.jvm.internal.Ref

internal class AuthenticationStatusErrorCallback(
	private val hasBlock: Ref.BooleanRef,
	private val block: (() -> Unit)?
) : (String?, String, String?, String?) -> Unit {
	override fun invoke(p1: String?, p2: String, p3: String?, p4: String?) {
		if (!hasBlock.element) {
			block?.invoke()
		}
	}
}
