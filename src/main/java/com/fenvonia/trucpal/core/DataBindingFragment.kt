/*
 * Inflates the fragment's layout as a data-binding layout and ties it to the view lifecycle. It
 * stores the binding and root view, then calls onDataBinding before returning the view.
 */
package com.fenvonia.trucpal.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenvonia.trucpal.ext.v

/**
 * layout必须使用databinding布局
 */
abstract class DataBindingFragment<V : ViewDataBinding> : BaseFragment() {

    /**
     * view data binding
     */
    lateinit var viewDataBinding: V
        protected set

    @JvmName("viewDataBindingOf")
    fun getViewDataBinding() = viewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (this.javaClass.simpleName + " 执行生命周期函数 : onCreateView").v("Fragment")
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // viewLifecycleOwner ends observation when the view is destroyed, even if the fragment
        // instance survives, for example on the back stack.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        // mRootView is set before onDataBinding, so subclasses can read it there.
        mRootView = viewDataBinding.root
        onDataBinding()
        return mRootView
    }

    /**
     * on data binding
     */
    abstract fun onDataBinding()

}
