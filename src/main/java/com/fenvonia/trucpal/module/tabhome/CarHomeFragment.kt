/*
 * Shows a truck owner's home tab: a paged carousel of AI messages, a grid of business entries and
 * a first-run guide. It shares MainViewModel with its host: refreshes and events call
 * getHomeAiMsgList, and the aiMsgList observer drives the pager, indicator and empty placeholder.
 * Taps on grid entries go through onViewClicked, which opens web pages or mini apps, most of them
 * through an account-authorisation helper. The guide runs in two steps through the host's dialog
 * queue: showCarGuide anchors on the first card, and its Next button calls carMgrGuide, which
 * pauses the queue while it scrolls and then adds the second step.
 */
package com.fenvonia.trucpal.module.tabhome

import android.graphics.Path
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.GuideDialog
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentCarHomeBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.eventbus.OnRefreshPushMsgEvent
import com.fenvonia.trucpal.eventbus.ShowDrawerEvent
import com.fenvonia.trucpal.ext.authAccountAndAutoPay
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.isAppStoreAccount
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.main.MainFragment
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.tabmsg.AiMsgFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.DBHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarHomeFragment : MVVMFragment<FragmentCarHomeBinding, MainViewModel>() {

    /**
     * Scoped to mContext rather than to this fragment, so anything asking the same
     * ViewModelProvider owner gets this same instance; created on first access.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(mContext).get(MainViewModel::class.java).also {
            it.setLifecycleOwner(mContext)
        }
    }

    override val viewModel get() = viewModelDelegate.value

    override fun onDataBinding() {
        viewDataBinding.host = this
        viewDataBinding.main = getViewModel()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // App-store accounts get no oil card entry; icon and label are hidden together.
        viewDataBinding.ivOilCardMgr.visibility = if (isAppStoreAccount()) View.GONE else View.VISIBLE
        viewDataBinding.tvOilCardMgr.visibility = if (isAppStoreAccount()) View.GONE else View.VISIBLE
        // The spinner is cleared after a fixed 1000 ms whether or not the message request has
        // finished.
        viewDataBinding.refreshLayout.setOnRefreshListener {
            getViewModel().getHomeAiMsgList()
            getViewModel().launch {
                delay(1000)
                viewDataBinding.refreshLayout.isRefreshing = false
            }
        }
        // Pushes every scroll offset to the grandparent MainFragment so its floating header
        // follows; with no grandparent the safe call skips it.
        viewDataBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            (this@CarHomeFragment.parentFragment?.parentFragment as MainFragment?)?.setFloatHeaderTransY(scrollY)
        }
        // The click callback opens the full message list, as tapping cardFirst does.
        val adapter = HomeAiMsgAdapter(this, viewDataBinding.viewPager) {
            mContext.swapContentFragment(AiMsgFragment())
        }
        viewDataBinding.viewPager.adapter = adapter
        viewDataBinding.vIndicator.setup(viewDataBinding.viewPager, adapter)
        // For example, one message turns looping off and hides the indicator but shows the pager;
        // a null or empty list shows llEmptyAiMsg and hides the pager.
        getViewModel().aiMsgList.observe(viewLifecycleOwner, {
            adapter.dataList = it
            adapter.setLoopEnable((it?.size ?: 0) > 1)
            viewDataBinding.vIndicator.visibility = if ((it?.size ?: 0) > 1) View.VISIBLE else View.GONE
            viewDataBinding.llEmptyAiMsg.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            viewDataBinding.viewPager.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        viewDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Page index when the last drag began; stays -1 until the first drag.
            var touchItem = -1
            var isTouchUp = false // 是否正在进行up滑动中 true=正在进行，需要从某一个页面滑动到另一个页面。
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        touchItem = viewDataBinding.viewPager.currentItem
                    }
                    // Once the finger lifts and the pager settles, the page the drag began on is
                    // blanked in onPageScrolled until IDLE restores every view.
                    ViewPager.SCROLL_STATE_SETTLING -> isTouchUp = true
                    ViewPager.SCROLL_STATE_IDLE -> {
                        adapter.setAllViewNormal()
                        isTouchUp = false
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val curItem = viewDataBinding.viewPager.currentItem
                // Skips the exact resting frame, so alpha is only changed while moving.
                if(curItem == position && positionOffset == 0f)
                    return
                if (curItem == position) { // 当前页面
                    // The current page fades out over the first fifth of the offset: 0.1 gives 1 -
                    // 0.1/0.2 = 0.5, and 0.2 or more gives 0.
                    val scaleFactor = 1 - positionOffset.coerceAtMost(0.2f) / 0.2f
                    if(isTouchUp) { // 若正在从某一个页面滑动到另一个页面，则要重置上个页面的动画效果
                        adapter.getViewByPosition(touchItem)?.alpha = 0f
                    } else {
                        adapter.getViewByPosition(curItem)?.alpha = scaleFactor
                    }
                } else { // 以前的页面
                    // Dragging back makes position one less than currentItem and the offset run
                    // from 1 down: 0.9 gives 1 - 0.1/0.2 = 0.5, and 0.8 or less gives 0.
                    val scaleFactor = 1 - ((1 - positionOffset.coerceAtLeast(0.8f))) / 0.2f
                    if (isTouchUp) { // 若正在从某一个页面滑动到另一个页面，则要重置上个页面的动画效果
                        adapter.getViewByPosition(touchItem)?.alpha = 0f
                    } else {
                        adapter.getViewByPosition(curItem)?.alpha = scaleFactor
                    }
                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
        adapter.notifyDataSetChanged()
        DBHelper.instance
        // the car guide is shown until the stored flag says it has been seen
        var hasShownGuide = false
        // A missing row or null boolVal leaves hasShownGuide false, so the guide is offered.
        val entity = Db.dataBaseCreator.kvDao().get("has_show_guide_car_v2", null)
        entity?.boolVal?.let { hasShownGuide = it }
        if (!hasShownGuide) {
            // Waits for layout so cardFirst has real bounds to anchor the guide on.
            view.doAfterGlobalLayout {
                showCarGuide()
            }
        }
    }

    private fun showCarGuide() {
        // The -1000 and the key are passed to the queue as given; Next closes this step and chains
        // into carMgrGuide.
        mContext.queue?.add(GuideDialog(mContext, viewDataBinding.cardFirst) {
            layoutId { R.layout.guide_car_home }
            isCircle { false }
            aboveAnchor { false }
            rectOffset { bottom = getDp(-8).toInt() }
            layoutParams { FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }
            viewInit {
                (it.findViewById<View>(R.id.tvNext)).setOnClickListener {
                    cancel()
                    carMgrGuide()
                }
            }
        }, -1000, "show_guide_car")
    }

    /**
     * Runs on every return to the tab, and re-applies the current scroll offset so the host header
     * matches this scroll position.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().checkEachBusinessOpenOrNot()
        getViewModel().getHomeAiMsgList()
        (this@CarHomeFragment.parentFragment?.parentFragment as MainFragment?)?.setFloatHeaderTransY(viewDataBinding.scrollView.scrollY)
    }

    override fun getLayoutId() = R.layout.fragment_car_home

    /**
     * Copies the current client into userData; the banner is only loaded when the client's mobile
     * equals one fixed string.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        getViewModel().userData.value = ClientManager.instance.client
        val client = ClientManager.instance.client
        if(client?.mobile == "13800000000"){
            getViewModel().loadBanner()
        }
    }

    /**
     * Icon and label ids of one entry share a branch; for the wrapped entries the destination
     * opens inside the lambda given to authUnionPayAccount or authAccountAndAutoPay, while car
     * management opens without one.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivMoreAiMsg, R.id.cardFirst -> {
                mContext.swapContentFragment(AiMsgFragment())
            }
            R.id.ivGoodsSource, R.id.tvGoodsSource -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.OWNER_SOURCE)
                }
            }
            R.id.ivEtcCardMgr, R.id.tvEtcCardMgr -> {
                authAccountAndAutoPay(this) {
                    ImproveWebViewActivity.show(mContext, URL.XM_H5_ETC_HOME)
                }
            }
            R.id.ivOilCardMgr, R.id.tvOilCardMgr -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.showMiniApp(mContext, "9", "/ChoossAtom")
                }
            }
            R.id.ivTrade, R.id.tvTrade -> {
                authAccountAndAutoPay(this){
                    ImproveWebViewActivity.showMiniApp(mContext, "6")
                }
            }
            R.id.ivTransOrder, R.id.tvTransOrder -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.TRANS_BILL)
                }
            }
            R.id.ivTax, R.id.tvTax -> {
                authAccountAndAutoPay(this) {
                    ImproveWebViewActivity.showMiniApp(mContext, "3")
                }
            }
            R.id.ivServiceOrder, R.id.tvServiceOrder -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.SERVICE_ORDER)
                }
            }
            // If an atom exists, atomList opens; otherwise the signed count picks the guide's
            // isSignCoop flag.
            R.id.ivYunli, R.id.tvYunli ->
                authAccountAndAutoPay(this) {
                    // Ignores taps while a checkAtomExist request is pending; the flag is cleared
                    // in its callback.
                    if (checkingAtom) return@authAccountAndAutoPay
                    checkingAtom = true
                    getViewModel().checkAtomExist {
                        checkingAtom = false
                        if (it) {
                            ImproveWebViewActivity.showMiniApp(mContext, "4", "atomList")
                        }else{
                            getViewModel().checkSignAtomCount {
                                // A count that fails to parse is taken as 0, which opens the guide
                                // with isSignCoop=false.
                                val count = try {
                                    it.toInt()
                                } catch (e: Exception) {
                                    0
                                }
                                if(count > 0)
                                    ImproveWebViewActivity.showMiniApp(mContext, "4", "guide", "isSignCoop=true")
                                else
                                    ImproveWebViewActivity.showMiniApp(mContext, "4", "guide", "isSignCoop=false")

                            }
                        }
                    }
                }
            R.id.ivAtom, R.id.tvAtom ->
                authAccountAndAutoPay(this) {
                    ImproveWebViewActivity.showMiniApp(mContext, "2")
                }
            R.id.ivCarMgr, R.id.tvCarMgr ->
                ImproveWebViewActivity.showMiniApp(mContext, "1")
            // Unlike the scroll handlers, this cast is non-null, so it expects a MainFragment
            // grandparent.
            R.id.ivHeader, R.id.tvUserName, R.id.tvOrgName -> {
                (this.parentFragment?.parentFragment as MainFragment).openDrawer()
            }
        }
    }

    var checkingAtom = false

    /**
     * Same reloads as onResume, without syncing the header offset.
     */
    fun refresh() {
        getViewModel().checkEachBusinessOpenOrNot()
        getViewModel().getHomeAiMsgList()
    }

    internal fun carMgrGuide(){
        // The queue is held off while the page scrolls to the bottom; after 200 ms the guide is
        // added, then the queue is re-enabled and asked to show it.
        mContext.queue?.isEnabled = false
        viewDataBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        viewDataBinding.scrollView.postDelayed({
            mContext.queue?.add(GuideDialog(mContext, viewDataBinding.cardViewAssets) {
                path {
                    val location = IntArray(2)
                    viewDataBinding.ivCarMgr.getLocationInWindow(location)
                    val path = Path()
                    val offset = getDp(12)
                    // Highlight rectangle built in window pixels around ivCarMgr; at density 2
                    // with left 20 px, width 40 px, window y 500 and height 40, it spans 24 to 104
                    // across and 420 to 600 down.
                    path.addRoundRect(
                        offset,
                        location[1] - getDp(40),
                        offset + viewDataBinding.ivCarMgr.left * 2  + viewDataBinding.ivCarMgr.width,
                        location[1] + getDp(30) + viewDataBinding.ivCarMgr.height,
                        getDp(6),
                        getDp(6),
                        Path.Direction.CCW
                    )
                    return@path path
                }
                cornerRadius{ getDp(6) }
                isCircle { false }
                layoutId { R.layout.guide_car_mgr }
                aboveAnchor { true }
                viewInit {
                    it.findViewById<View>(R.id.tvNext).setOnClickListener {
                        // The queue stays paused while the drawer opens; once it has opened, the
                        // callback posts ShowDrawerEvent and resumes the queue so the next guide
                        // can appear.
                        mContext.queue?.isEnabled = false
                        (this@CarHomeFragment.parentFragment?.parentFragment as MainFragment?)?.openDrawerWith {
                            EventBus.getDefault().post(ShowDrawerEvent())
                            mContext.queue?.isEnabled = true
                            mContext.queue?.showIfOnlyOneDialog()
                        }
                        cancel()
                    }
                }
            }, -1000, "show_guide_car_mgr_v2")
            mContext.queue?.isEnabled = true
            mContext.queue?.showIfOnlyOneDialog()
        }, 200)
    }

    /**
     * Delivered on the main thread, so the message reload starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReloadMsgData(event: OnRefreshPushMsgEvent) {
        getViewModel().getHomeAiMsgList()
    }

}
