/*
 * Adds a ViewModel to the data-binding activity; injectVMByActivity returns a lazy delegate for
 * subclasses to supply viewModel.
 */
package com.fenvonia.trucpal.core

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class MVVMActivity<V : ViewDataBinding, VM : BaseViewModel> :
	DataBindingActivity<V>() {
	protected abstract val viewModel: VM

	@JvmName("viewModelOf")
	fun getViewModel() = viewModel

	/**
	 * 用于创建ViewModel
	 *
	 * @param clazz 类对象
	 * @param VM    class类型
	 * @return ViewModel
	 */
	inline fun <reified VM : BaseViewModel> injectVMByActivity(clazz: Class<VM> = VM::class.java)
			: Lazy<VM> {
		// On first access, gets the activity-scoped ViewModel and passes this activity as its
		// lifecycle owner.
		return lazy {
			ViewModelProvider(this).get(clazz).apply {
				setLifecycleOwner(this@MVVMActivity)
			}
		}
	}
}
