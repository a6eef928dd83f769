package com.fenvonia.trucpal.module.tabme

import androidx.lifecycle.ViewModelProvider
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
     * mContext, a BaseActivity, is both the ViewModelStoreOwner and the LifecycleOwner. The
     * instance is shared by every fragment of that owner.
     */
    override fun invoke(): BaseViewModel =
        ViewModelProvider(fragment.mContext).get(clazz).apply {
            setLifecycleOwner(fragment.mContext)
        }
}
