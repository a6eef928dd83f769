package com.fenvonia.trucpal.module.tabme

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.core.VMFragment

/**
 * view model 依赖注入
 * 从 VMFragment 所在的 Activity 获取 ViewModel
 */
class ActivityVMInjector(
    private val fragment: VMFragment<*>,
    // 必须 BaseViewModel 的子类
    private val clazz: Class<out BaseViewModel>
) : () -> BaseViewModel {
    /**
     * mContext must be both a ViewModelStoreOwner and a LifecycleOwner, or the cast throws. The
     * instance is shared by every fragment of that owner.
     */
    override fun invoke(): BaseViewModel =
        ViewModelProvider(fragment.mContext as ViewModelStoreOwner).get(clazz).apply {
            setLifecycleOwner(fragment.mContext as LifecycleOwner)
        }
}
