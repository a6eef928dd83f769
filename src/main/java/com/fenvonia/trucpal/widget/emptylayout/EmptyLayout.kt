/*
 * Shows one placeholder at a time for a page. setErrorUI records a type number and hides the
 * layout for the hide type. For any other type, it clears its children and adds the view the
 * factory builds for that type, passing itself as host. The constructor's block sets the factory,
 * flags and callbacks before the first setErrorUI call, so the factory must be set inside that
 * block. The query functions answer from currentType, except isHide, which also checks visibility.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

/**
 * 主要用于多状态显示页面占位
 * 添加自定义View 只需要创建对应类实现 IEmptyView 接口并添加到ViewFactory中
 * 自定义ViewFactory只需要实现 ViewFactory 并在 EmptyLayout.factory 中使用
 */
class EmptyLayout(
        context: Context, layout: EmptyLayout.() -> Unit
) : FrameLayout(context) {

    // 5 为隐藏状态
    private var currentType: Int = 5
    private var factory: ViewFactory? = null

    var atHome = false
    var atWeb = false
    var reloadFunc: ((Int) -> Unit)? = null
    var logoutFunc: (() -> Unit)? = null
    var onGoBack: (() -> Unit)? = null
    private var canShowLoadingUI = true

    init {
        layout()
        setBackgroundColor(Color.WHITE)
        // A clickable layout consumes touches, so taps do not reach the views underneath it.
        isClickable = true
        setErrorUI(currentType)
    }

    fun factory(block: () -> ViewFactory) {
        factory = block()
    }

    fun atHome(b: Boolean) {
        atHome = b
    }

    fun atWeb(b: Boolean) {
        atWeb = b
    }

    fun onReload(reloadFunc: (Int) -> Unit) {
        this.reloadFunc = reloadFunc
    }

    fun logoutFunc(logoutFunc: () -> Unit) {
        this.logoutFunc = logoutFunc
    }

    fun onGoBack(onGoBack: () -> Unit) {
        this.onGoBack = onGoBack
    }

    fun canShowLoadingUI(canShowLoadingUI: Boolean) {
        this.canShowLoadingUI = canShowLoadingUI
    }

    fun setErrorUI(type: Int) {
        currentType = type
        if (type == ViewFactory.TYPE_HIDE) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Children are cleared first, so with no factory, or with a factory that returns null, the
        // layout shows as a blank white area.
        removeAllViews()
        val view = factory?.getViewByType(type, this)?.getView()
        view?.let {
            it.visibility = View.VISIBLE
            addView(it)
        }
    }

    // 2、4、6 分别为加载失败、网络错误、系统繁忙
    fun isFailViewShowing(): Boolean = currentType == ViewFactory.TYPE_FAIL || currentType == ViewFactory.TYPE_NETWORK_ERROR || currentType == ViewFactory.TYPE_SYS_BUSY

    fun isHide(): Boolean = currentType == ViewFactory.TYPE_HIDE || visibility == View.GONE

    // 7 为登录失效状态
    fun isTokenInvalidStatus(): Boolean = currentType == ViewFactory.TYPE_TOKEN_INVALID
}
