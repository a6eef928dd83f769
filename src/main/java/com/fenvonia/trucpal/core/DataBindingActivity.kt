/*
 * Inflates the activity's layout as a data-binding layout, stores the binding and then hands it to
 * onDataBind for setup.
 */
package com.fenvonia.trucpal.core

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * layout必须使用databinding布局
 */
abstract class DataBindingActivity<V : ViewDataBinding> : BaseActivity() {
    /**
     * view data binding
     */
    lateinit var viewDataBinding: V
        protected set

    /**
     * on create
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLayoutId() must name a layout wrapped in a layout tag, or no binding of type V is
        // produced.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // An owner on the binding lets LiveData expressions in the layout update themselves.
        viewDataBinding.lifecycleOwner = this
        onDataBind(viewDataBinding)
    }

    /**
     * on data bind
     */
    abstract fun onDataBind(dataBinding: V)
}
