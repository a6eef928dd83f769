/*
 * Builds the shipper home tab: a scrollable page with two child fragments that share one content
 * frame, a pull-to-refresh that reloads labels, a grid of entries that open web pages behind
 * authUnionPayAccount, and a two-step guide shown until it has been finished once. The view model
 * comes from mContext, so label data is shared with whatever else uses that provider. Scroll
 * position is forwarded to the grandparent MainFragment so its floating header can follow the
 * page. The header-label child is always attached in onViewCreated; the wait-pay child is only
 * attached the first time its tab is picked.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.core.GuideDialog
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentShipperHomeBinding
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.main.MainFragment
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.DBHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class ShipperHomeFragment : MVVMFragment<FragmentShipperHomeBinding, MainViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_shipper_home

    // View model shared with the host activity
    private val viewModelInstance: BaseViewModel by lazy {
        ViewModelProvider(mContext).get(MainViewModel::class.java).apply {
            setLifecycleOwner(mContext)
        }
    }

    /**
     * Casts the lazily built instance back down; the cast holds because the lazy block only ever
     * creates a MainViewModel.
     */
    override val viewModel: MainViewModel get() = viewModelInstance as MainViewModel

    override fun onDataBinding() {
        viewDataBinding.host = this
        viewDataBinding.main = getViewModel()
    }

    lateinit var shipperHeaderLabelFragment: ShipperHeaderLabelFragment

    lateinit var shipperWaitPayDataFragment: ShipperWaitPayDataFragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a restore, the child is looked up under its class name and a fresh instance is made
        // if none was saved, so both fields are always set before any click or save reads them.
        shipperHeaderLabelFragment = (if (savedInstanceState == null) ShipperHeaderLabelFragment::class.java.newInstance()
        else childFragmentManager.getFragment(savedInstanceState, ShipperHeaderLabelFragment::class.java.name)
            ?: ShipperHeaderLabelFragment::class.java.newInstance()) as ShipperHeaderLabelFragment

        shipperWaitPayDataFragment = (if (savedInstanceState == null) ShipperWaitPayDataFragment::class.java.newInstance()
        else childFragmentManager.getFragment(savedInstanceState, ShipperWaitPayDataFragment::class.java.name)
            ?: ShipperWaitPayDataFragment::class.java.newInstance()) as ShipperWaitPayDataFragment

        // Only the header-label child is attached here, so tvOrder's content is what shows first;
        // the wait-pay child stays detached until tvPayOrder is tapped.
        childFragmentManager.beginTransaction().apply {
            if (shipperHeaderLabelFragment.isAdded) show(shipperHeaderLabelFragment)
            else add(R.id.flDataContent, shipperHeaderLabelFragment)
        }.commit()

        // If there is no grandparent, the safe call makes this a no-op.
        viewDataBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            (parentFragment?.parentFragment as MainFragment?)?.setFloatHeaderTransY(scrollY)
        }
        // The spinner is cleared after a fixed 1000 ms whether or not loadDataLabel has finished.
        viewDataBinding.refreshLayout.setOnRefreshListener {
            getViewModel().loadDataLabel()
            getViewModel().launch {
                delay(1000)
                viewDataBinding.refreshLayout.isRefreshing = false
            }
        }

        // The flag is only written in nextGuide, so the guide keeps reappearing until the user
        // taps Next on the first step.
        if (DBHelper.instance.getHttpCache<Boolean>("has_show_guide_shipper_v2") != true) {
            // Deferred until layout so cardFirst has a measured position for the dialog to anchor
            // to.
            view.doAfterGlobalLayout {
                showGuide()
            }
        }
    }

    private fun showGuide() {
        // If the queue is null, no guide is shown and the flag is never set. The dialog sits below
        // cardFirst, 8dp down, full width (-1 is MATCH_PARENT) and wrap-content high (-2).
        mContext.queue?.add(GuideDialog(mContext, viewDataBinding.cardFirst) {
            layoutId { R.layout.guide_shipper_home }
            isCircle { false }
            aboveAnchor { false }
            yOffset { 8.dp }
            layoutParams { FrameLayout.LayoutParams(-1, -2) }
            viewInit {
                it.findViewById<View>(R.id.tvNext).setOnClickListener {
                    cancel()
                    nextGuide()
                }
            }
        }, -1000, "show_guide_shipper")
    }

    /**
     * Reloads labels on every return to the page and re-syncs the floating header with the current
     * scroll offset, since it may have moved while this page was away.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().loadDataLabel()
        // Paired with onPageEnd in onPause so the analytics page duration covers only the visible
        // span.
        MobclickAgent.onPageStart("货主工作台")
        (parentFragment?.parentFragment as MainFragment?)?.setFloatHeaderTransY(viewDataBinding.scrollView.scrollY)
    }

    /**
     * Store the added children so onViewCreated can find them again after a restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveFragmentInstanceState(shipperHeaderLabelFragment, outState, childFragmentManager)
        // The wait-pay child is saved only once attached, which matches its lazy attach in the
        // tvPayOrder branch.
        if (shipperWaitPayDataFragment.isAdded) saveFragmentInstanceState(shipperWaitPayDataFragment, outState, childFragmentManager)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Seeds the shared view model with the current client so bound user views have data.
        getViewModel().userData.value = ClientManager.instance.client
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivHeader, R.id.tvOrgName, R.id.tvUserName -> {
                (parentFragment?.parentFragment as MainFragment).openDrawer()
            }
            R.id.tvOrder -> {
                viewDataBinding.apply {
                    // apply is inline, so this return leaves onViewClicked and skips a redundant
                    // transaction when the tab is already selected.
                    if (tvOrder.isSelected) return

                    tvOrder.isSelected = true
                    tvPayOrder.isSelected = false

                    // Shows or attaches this tab's child and hides the other one in the same
                    // commit, so only one child is visible in flDataContent.
                    childFragmentManager.beginTransaction().apply {
                        if (shipperHeaderLabelFragment.isAdded) show(shipperHeaderLabelFragment)
                        else add(R.id.flDataContent, shipperHeaderLabelFragment)
                    }.apply {
                        if (shipperWaitPayDataFragment.isAdded) hide(shipperWaitPayDataFragment)
                    }.commit()
                }
            }
            R.id.tvPayOrder -> {
                viewDataBinding.apply {
                    if (tvPayOrder.isSelected) return

                    tvOrder.isSelected = false
                    tvPayOrder.isSelected = true

                    childFragmentManager.beginTransaction().apply {
                        if (shipperWaitPayDataFragment.isAdded) show(shipperWaitPayDataFragment)
                        else add(R.id.flDataContent, shipperWaitPayDataFragment)
                    }.apply {
                        if (shipperHeaderLabelFragment.isAdded) hide(shipperHeaderLabelFragment)
                    }.commit()
                }
            }
            // Each entry below hands its navigation to authUnionPayAccount as a block; whether and
            // when that block runs is decided there.
            R.id.tvGoodsOrder, R.id.ivGoodsOrder -> {
                //货源
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, URL.SHIPPER_ORDER)
                }
            }
            R.id.tvOtherOrder, R.id.ivOtherOrder -> {
                //其他
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, URL.ORDER_LIST)
                }
            }
            R.id.tvPay, R.id.ivPay -> {
                //付款
                authUnionPayAccount {
                    ImproveWebViewActivity.showMiniApp(mContext, "6", URL.PAYMENT)
                }
            }
            R.id.tvMyPay, R.id.ivMyPay -> {
                //付款单
                authUnionPayAccount {
                    ImproveWebViewActivity.showMiniApp(mContext, "6", URL.MY_PAYMENT)
                }
            }
            R.id.tvCoOwner, R.id.ivCoOwner -> {
                //车主
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, URL.COOPERATIVE_OWNER)
                }
            }
            R.id.tvComment, R.id.ivComment -> {
                //评价车主
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, URL.OWNER_EVALUATION)
                }
            }
            R.id.tvCarOrder, R.id.ivCarOrder -> {
                //租车订单
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, URL.RENTAL_ORDER)
                }
            }
            R.id.tvUseSource, R.id.ivUseSource -> {
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, URL.TRANSPORT_COMMONLY)
                }
            }
            R.id.tvBlank, R.id.ivBlank -> {
                //空白运单
                authUnionPayAccount {
                    ImproveWebViewActivity.showMiniApp(mContext, "6", "/coopList")
                }
            }
        }
    }

    /**
     * EventBus handler: any ChangeEntityEvent triggers a label reload so the page reflects the
     * changed entity.
     */
    @Subscribe
    fun onEvent(event: ChangeEntityEvent) {
        getViewModel().loadDataLabel()
    }

    /**
     * Second guide step, reached only from the first step's Next button; it records completion
     * before showing so the sequence is not offered again.
     */
    fun nextGuide() {
        DBHelper.instance.putHttpCache("has_show_guide_shipper_v2", true, true)

        mContext.queue?.add(
            GuideDialog(mContext, viewDataBinding.cardThird) {
                layoutId { R.layout.guide_name }
                aboveAnchor { true }
                isCircle { false }
                yOffset { (-8).dp }
                layoutParams { FrameLayout.LayoutParams(-1, -2) }
                viewInit {
                    it.findViewById<View>(R.id.tvNext).setOnClickListener {
                        cancel()
                    }
                }
            }, -1000, "show_name_card"
        )
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("货主工作台")
    }

    /**
     * Public entry for other code to request a label reload without going through pull-to-refresh.
     */
    fun refresh() {
        getViewModel().loadDataLabel()
    }
}
