/*
 * Data-binding base for plain DialogFragments with the same order as the bottom-sheet base.
 * onAttach checks the host and stores it in mContext. onCreateView inflates layoutId, sets the
 * lifecycle owner and calls onDataBinding before the root is returned.
 */
package com.fenvonia.trucpal.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.info

/**
 * Base DialogFragment
 *
 */
abstract class DataBindingDialogFragment<T : ViewDataBinding> : DialogFragment() {


    /**
     * dataBinding对象
     */
    protected lateinit var dataBinding: T

    /**
     * Activity上下文
     */
    lateinit var mContext: BaseActivity

    /**
     * 获取当前dialog的layout
     */
    @get:LayoutRes
    abstract val layoutId: Int


    /**
     * 初始化
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the inflated root is only returned here and the fragment
        // itself places it.
        dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as T
        dataBinding.setLifecycleOwner(this)
        // Subclasses fill the binding here while mContext is already usable.
        onDataBinding(dataBinding)
        return dataBinding.root
    }

    /**
     * 获取mContext ---Activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a BaseActivity makes check throw IllegalStateException carrying the
        // class name.
        check(context is BaseActivity) { this.javaClass.simpleName + " is DataBindingDialogFragment and should be used in BaseActivity" }
        mContext = context
        (javaClass.simpleName + " 执行生命周期函数 : onAttach").info(this)
    }

    /**
     * 用于处理DataBinding的逻辑
     */
    abstract fun onDataBinding(dataBinding: T)

}
