/*
 * Gives fragments a ViewModel. Subclasses declare viewModel, usually through one of the lazy
 * delegates, which resolve it scoped either to this fragment or to the host mContext and give it
 * the matching lifecycle owner. onCreateView logs the call and inflates getLayoutId() into
 * mRootView.
 */
package com.fenvonia.trucpal.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.fenvonia.trucpal.ext.v

abstract class VMFragment<VM : BaseViewModel> : BaseFragment() {
    /**
     * 相对于activity，实现ViewModelStoreOwner和LifecycleOwner接口，因此可以直接泛型实例化
     */
    inline fun <reified VM : BaseViewModel> injectVMByFragment(clazz: Class<VM> = VM::class.java) = lazy {
        // Resolved lazily on the first read of viewModel, so that read must happen once the
        // fragment is attached.
        ViewModelProvider(this@VMFragment).get(clazz).apply {
            setLifecycleOwner(this@VMFragment)
        }
    }

    inline fun <reified VM : BaseViewModel> injectVMByActivity(clazz: Class<VM> = VM::class.java) = lazy {
        // The ViewModel is shared with the host. mContext, a BaseActivity, is both its
        // ViewModelStoreOwner and its LifecycleOwner.
        ViewModelProvider(mContext).get(clazz).apply {
            setLifecycleOwner(mContext)
        }
    }

    protected abstract val viewModel: VM

    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v("${javaClass.simpleName} 执行生命周期函数 : onCreateView","Fragment")
        // Passing false for attachToRoot leaves adding the view to the fragment manager.
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }
}
