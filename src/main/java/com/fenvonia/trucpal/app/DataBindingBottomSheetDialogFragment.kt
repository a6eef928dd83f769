/*
 * Base for data-bound bottom sheets. onAttach requires a BaseActivity host and keeps it as
 * mContext. onCreateView then inflates layoutId into dataBinding and passes it to the subclass
 * through onDataBinding before returning the root. Attach comes before view creation, so mContext
 * is already set when onDataBinding runs.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.info

/**
 *
 * 自定义Base底部弹窗
 */
abstract class DataBindingBottomSheetDialogFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {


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
        // 初始化dataBinding
        dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as T
        // 设置生命周期持有者
        dataBinding.setLifecycleOwner(this)
        // The lifecycle owner is set before this call, so LiveData that subclasses bind into the
        // layout is observed right away.
        onDataBinding(dataBinding)
        return dataBinding.root
    }

    /**
     * 获取mContext ---Activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // check throws IllegalStateException with this message for any other Context. The fragment
        // therefore fails at attach, not at a later use of mContext.
        check(context is BaseActivity) { this.javaClass.simpleName + " is DataBindingBottomSheetDialogFragment and should be used in BaseActivity" }
        mContext = context
        (javaClass.simpleName + " 执行生命周期函数 : onAttach").info(this)
    }

    /**
     * 用于处理DataBinding的逻辑
     */
    abstract fun onDataBinding(dataBinding: T)

}
