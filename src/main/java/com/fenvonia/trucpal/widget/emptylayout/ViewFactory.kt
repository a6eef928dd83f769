/*
 * Builds and caches the views an EmptyLayout switches between, one per type constant.
 * getViewByType looks the key up in the SparseArray. On a miss it calls createView, which routes
 * the key to one of the open create methods, binds the new view to the host and stores it.
 * Subclasses change a single view by overriding its create method.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.content.Context
import android.util.SparseArray

open class ViewFactory(val context: Context) {
    val views = SparseArray<IEmptyView>()

    public fun getViewByType(key: Int, host: EmptyLayout): IEmptyView {
        // The key must be one of the six types createView handles; TYPE_HIDE or any other key gets
        // null and the !! throws. bindHost runs only when the view is first created, so a cached
        // view keeps the first host even if a later call passes another.
        val view: IEmptyView = views.get(key) ?: createView(key)!!.apply {
            this.bindHost(host)
            views.put(key, this)
        }
        return view
    }

    private fun createView(key: Int): IEmptyView? {
        return when (key) {
            TYPE_TOKEN_INVALID -> {
                return createTokenInvalidView()
            }
            TYPE_SYS_BUSY -> {
                return createSysBusyView()
            }
            TYPE_NETWORK_ERROR -> {
                return createNetworkErrorView()
            }
            TYPE_LOADING -> {
                return createLoadingView()
            }
            TYPE_FAIL -> {
                return createFailView()
            }
            TYPE_EMPTY -> {
                return createEmptyView()
            }
            else -> null
        }
    }

    open fun createTokenInvalidView(): IEmptyView {
        return DefaultTokenInvalidView(context)
    }

    open fun createSysBusyView(): IEmptyView {
        return DefaultSysBusyView(context)
    }

    open fun createNetworkErrorView(): IEmptyView {
        return DefaultNetworkErrorView(context)
    }

    open fun createLoadingView(): IEmptyView {
        return DefaultLoadingView(context)
    }

    open fun createFailView(): IEmptyView {
        return DefaultFailView(context)
    }


    open fun createEmptyView(): IEmptyView {
        return DefaultEmptyView(context)
    }


    // View类型
    companion object {
        const val TYPE_EMPTY = 0x1 //空数据界面
        const val TYPE_FAIL = 0x2  //数据错误界面(网络错误,)
        const val TYPE_LOADING = 0x3  //加载数据界面
        const val TYPE_NETWORK_ERROR = 0x4  //网络连接失败界面
        const val TYPE_HIDE = 0x5      //隐藏EmptyView,显示正常界面

        const val TYPE_SYS_BUSY = 0x6 //系统繁忙
        const val TYPE_TOKEN_INVALID = 0x7 //Token过期
    }
}
