/*
 * Binds the root view created by VMFragment to a data-binding object, makes the fragment its
 * lifecycle owner, then calls onDataBinding for subclasses.
 */
package com.fenvonia.trucpal.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class MVVMFragment<V : ViewDataBinding, VM : BaseViewModel> : VMFragment<VM>() {
	lateinit var viewDataBinding: V
		protected set

	/**
	 * The rename keeps this function apart from the property's own getter on the JVM.
	 */
	@JvmName("viewDataBindingOf")
	fun getViewDataBinding() = viewDataBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// super.onCreateView must set mRootView first; the cast to V is unchecked.
		viewDataBinding = DataBindingUtil.bind<ViewDataBinding>(mRootView) as V
		viewDataBinding.lifecycleOwner = this
		onDataBinding()
		return viewDataBinding.root
	}

	protected abstract fun onDataBinding()
}
