package com.fenvonia.trucpal.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.fenvonia.trucpal.ext.v

abstract class VMFragment<VM : BaseViewModel> : BaseFragment() {
    /**
     * 相对于activity，实现ViewModelStoreOwner和LifecycleOwner接口，因此可以直接泛型实例化
     */
    inline fun <reified VM : BaseViewModel> injectVMByFragment(clazz: Class<VM> = VM::class.java) = lazy {
        // The ViewModel is scoped to this fragment, and its lifecycle owner is the fragment.
        ViewModelProvider(this@VMFragment).get(clazz).apply {
            setLifecycleOwner(this@VMFragment)
        }
    }

    inline fun <reified VM : BaseViewModel> injectVMByActivity(clazz: Class<VM> = VM::class.java) = lazy {
        // The ViewModel is shared with the host. mContext must implement both ViewModelStoreOwner
        // and LifecycleOwner, or the casts throw on first access.
        ViewModelProvider(mContext as ViewModelStoreOwner).get(clazz).apply {
            setLifecycleOwner(mContext as LifecycleOwner)
        }
    }

    protected abstract val viewModel: VM

    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v("${javaClass.simpleName} 执行生命周期函数 : onCreateView","Fragment")
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }
}
