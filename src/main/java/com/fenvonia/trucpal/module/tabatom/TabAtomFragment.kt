/*
 * Shows the fleet home tab: it loads the shared fleet list, picks the current fleet, and switches
 * the page between a fleet view and a recommended-fleets view. The activity-scoped MainViewModel
 * owns the fleet list; this fragment's TabAtomViewModel holds the chosen fleet, the banners and
 * the recommendations, and observers copy them into the binding. The chosen fleet can change from
 * the observer, from the pop-up picker or from a SelectFleetEvent; each of these sets
 * viewModel.cooperateFleet and the title, and the picker and event paths also save the mainId
 * under "choiceCooperateFleet". Click handlers gate each action behind account checks and, for
 * fleet-bound actions, a chosen fleet.
 */
package com.fenvonia.trucpal.module.tabatom

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.adapter.FleetAdapter
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentTabAtomBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.BannerEntity
import com.fenvonia.trucpal.eventbus.MaybeCreateAtomEvent
import com.fenvonia.trucpal.eventbus.SelectFleetEvent
import com.fenvonia.trucpal.ext.authAccountAndAutoPay
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.dialog.FleetListPopWindow
import com.fenvonia.trucpal.widget.dialog.FleetMoreOptPopWindow
import com.fenvonia.trucpal.widget.dialog.ShareDialogFragment
import com.youth.banner.loader.ImageLoaderInterface

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TabAtomFragment : MVVMFragment<FragmentTabAtomBinding, TabAtomViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_tab_atom

    override val viewModel by lazy {
        ViewModelProvider(this).get(TabAtomViewModel::class.java).also { it.setLifecycleOwner(this) }
    }

    /**
     * Built with mContext as the owner rather than this fragment, so the fleet list comes from
     * that owner's ViewModel store.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(mContext).get(MainViewModel::class.java).also { it.setLifecycleOwner(mContext) }
    }

    private var loadingView: ProgressBar? = null
    private val fleetAdapter: FleetAdapter by lazy {
        FleetAdapter  { entity ->
            mContext.swapContentFragment(AtomFleetFragment.newInstance(entity))
        }
    }
    /**
     * Held as a Lazy object rather than a delegate so the list observer can call isInitialized()
     * and skip building it. Its constructor reads cooperateFleetList.value with !!, and it is only
     * built from the siv/tvTitle click after a check that the list has at least two entries.
     * Picking a fleet updates the title, stores it in the view model and saves its mainId;
     * dismissing it turns the arrow back down.
     */
    private val fleetListPopWindow = lazy {
        FleetListPopWindow(mContext, mainViewModel.cooperateFleetList.value!!, {
            viewDataBinding.tvTitle.text = it.shortName
            viewModel.cooperateFleet.value = it
            DBHelper.instance.putHttpCache("choiceCooperateFleet", it.mainId)
        }, {
            viewDataBinding.siv.down()
        })
    }

    override fun onDataBinding() {
        viewDataBinding.apply {
            host = this@TabAtomFragment
            vm = viewModel
        }

    }

    /**
     * Full-screen white cover with an 80x60 dp progress bar in the centre, for use while the page
     * has nothing to show yet.
     */
    override fun customLoadingView(): View {
        return FrameLayout(mContext)
            .apply {
                setBackgroundColor(Color.WHITE)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                loadingView = ProgressBar(mContext).apply {
                    layoutParams = FrameLayout.LayoutParams(80.dp.toInt(), 60.dp.toInt(), Gravity.CENTER)
                }
                addView(loadingView)
            }

    }

    private var isFirstLoad = true
    /**
     * The full-screen progress view is used at most once, and only while the fleet list has never
     * arrived; every later call shows the dialog, unless the pull-to-refresh spinner is already
     * showing progress.
     */
    override fun showProgressDialog() {
        if (isFirstLoad && mainViewModel.cooperateFleetList.value == null) {
            isFirstLoad = false
            super.showProgressView()
        } else {
            if (viewDataBinding.refreshLayout.isRefreshing) return
            super.showProgressDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the lucky-draw entry for one fixed mobile number and shows it for every other
        // client, including when no client is set.
        viewDataBinding.flLucky.visibility = if(ClientManager.instance.client?.mobile == "13900000000") View.GONE else  View.VISIBLE

        viewDataBinding.apply {
            // Leaves 88 dp of the screen width for the views beside the title.
            tvTitle.maxWidth = screenWidth - 88.dp.toInt()
        }

        viewModel.apply {
            // Recommended fleets replace the adapter's whole list on each emission.
            this.bannerList.observe(viewLifecycleOwner, Observer { list ->
                showBanner(list)
            })
            this.recommendFleetList.observe(viewLifecycleOwner, Observer { list ->
                fleetAdapter.dataList.clear()
                fleetAdapter.dataList.addAll(list)
                fleetAdapter.notifyDataSetChanged()
            })
        }
        mainViewModel.cooperateFleetList.observe(viewLifecycleOwner, Observer { list ->
            viewDataBinding.siv.visibility = if (list.size > 1) View.VISIBLE else View.GONE

            if (list.isNotEmpty()) {
                // Restore the fleet chosen last time, falling back to the first one
                val cached = Db.dataBaseCreator.kvDao().get("choiceCooperateFleet",
                    ClientManager.instance.customId + ClientManager.instance.entityId)
                val choiceCooperateFleet = cached?.strVal ?: ""

                // indexOfFirst gives -1 when the saved id is missing or empty, and coerceAtLeast
                // turns that into 0. For example, a saved "B" with fleets [A, B, C] gives index 1;
                // a saved id not in the list gives index 0, so A.
                val index = list.indexOfFirst { serviceFleetEntity ->
                    serviceFleetEntity.mainId == choiceCooperateFleet
                }.coerceAtLeast(0)
                list[index].check = true
                viewDataBinding.tvTitle.text = list[index].shortName
                viewModel.cooperateFleet.value = list[index]
                viewDataBinding.clFleetInfo.visibility = View.VISIBLE
                viewDataBinding.clAtomCard.visibility = View.VISIBLE
                viewDataBinding.clRecommend.visibility = View.GONE
                (viewDataBinding.cardView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                // With at least one fleet the page shows fleet info and cards, and the banner sits
                // flush at the top.
                viewModel.loadBanner(false)
            } else {
                // With no fleets the page falls back to platform recommendations with a fixed
                // title and a 16 dp banner margin, and loads both recommended fleets and banners.
                viewDataBinding.clFleetInfo.visibility = View.GONE
                viewDataBinding.clAtomCard.visibility = View.GONE
                viewDataBinding.clRecommend.visibility = View.VISIBLE
                viewDataBinding.tvTitle.text = "平台服务大厅"
                (viewDataBinding.cardView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 16.dp.toInt()

                viewModel.loadRecommendFleet()
                viewModel.loadBanner(true)
            }
            // An already built picker gets the new list; an unbuilt one reads the current value
            // when it is first shown.
            if (fleetListPopWindow.isInitialized()) {
                fleetListPopWindow.value.setData(list)
            }
        })

        // Vertical scrolling is turned off in the layout manager, so the fleet list never scrolls
        // by itself.
        viewDataBinding.recyclerViewFleet.layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean = false
        }
        viewDataBinding.recyclerViewFleet.addItemDecoration(MarginDividerItemDecoration(0, 0, 16.dp))
        viewDataBinding.recyclerViewFleet.adapter = fleetAdapter

        viewDataBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh passes this fragment to the load call; the first load below is made
            // without it.
            mainViewModel.loadCooperateFleetList(this)
        }

        mainViewModel.loadCooperateFleetList()
    }

    /**
     * Turns the banner rows into a started carousel whose click position indexes back into the
     * same rows list.
     */
    private fun showBanner(rows: List<BannerEntity>) {
        viewDataBinding.cardView.visibility = View.VISIBLE
        viewDataBinding.apply {
            // Glide loads each item into a plain ImageView that is created with mContext.
            banner.setImageLoader(object : ImageLoaderInterface<ImageView> {
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView) {
                    Glide.with(mContext).load(path).into(imageView)
                }

                override fun createImageView(context: Context?): ImageView {
                    return ImageView(mContext)
                }

            })
            val images = arrayListOf<Int>()

            // Banner images are taken from each row's resId, in row order, so carousel position i
            // matches rows[i].
            rows.forEach {
                images.add(it.resId)
            }
            // Each slide stays for 3500 ms; the images and delay are set before start() is called.
            banner.setDelayTime(3500)
            banner.setImages(images)
            banner.start()
            banner.setOnBannerListener {
                val entity = rows[it]
                // A banner without a link does nothing when tapped.
                if (TextUtils.isEmpty(entity.linkUrl)) return@setOnBannerListener
                ImproveWebViewActivity.show(mContext, entity.linkUrl)
            }
        }
    }

    /**
     * Click target wired from the layout through the binding's host variable; each branch first
     * passes an account check in its block.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvViewAllFleet -> {
                authUnionPayAccount {
                    mContext.swapContentFragment(AllFleetListFragment())
                }
            }
            R.id.flLucky -> {
                checkFleet {
                    ImproveWebViewActivity.show(mContext, URL.XM_H5_LUCK_HOME)
                }
            }
            R.id.tvViewAllCard -> {
                authUnionPayAccount {
                    // Uses !! on the current fleet, so this branch relies on a fleet having been
                    // chosen.
                    mContext.swapContentFragment(AllAtomCardListFragment.newInstance(viewModel.cooperateFleet.value!!))
                }
            }
            R.id.flTransInvoice ->{
                checkFleet {
                    ImproveWebViewActivity.show(mContext, URL.H5_HOME_MY_INVOICE)
                }
            }
            R.id.ivMore -> {
                authUnionPayAccount {
                    FleetMoreOptPopWindow(mContext, viewModel.cooperateFleet.value, mainViewModel.atomUnOptNumber.value) {
                        ShareDialogFragment().show(childFragmentManager, "shareTag")
                    }.show(view)
                }
            }
            R.id.flOilCardApply -> {
                checkFleet {
                    // The fleet's mainId fills the URL template; an empty string is used when no
                    // fleet is chosen.
                    ImproveWebViewActivity.show(mContext, String.format(URL.OIL_CARD_APPLY, viewModel.cooperateFleet.value?.mainId
                            ?: ""))

                }
            }
            R.id.siv, R.id.tvTitle -> {
                // A null or one-entry list leaves the title and arrow inert, which matches the
                // arrow being hidden in that case.
                if ((mainViewModel.cooperateFleetList.value?.size ?: 0) < 2) return
                authUnionPayAccount {
                    // The arrow turns up here and back down in the picker's dismiss callback.
                    viewDataBinding.siv.up()
                    fleetListPopWindow.value.show(view)
                }
            }
            R.id.tvApply -> {
                authUnionPayAccount {
                    ImproveWebViewActivity.show(mContext, String.format(URL.ATOM_APPLY, viewModel.cooperateFleet.value?.mainId ?: ""))
                    EventBus.getDefault().post(MaybeCreateAtomEvent())
                }
            }
            R.id.flEtcApply -> {
                checkFleet2 {
                    ImproveWebViewActivity.show(mContext, URL.XM_H5_ETC_HOME) {
                        putString("fleetMainId", viewModel.cooperateFleet.value?.mainId ?: "")
                        putString("networkFleetName", viewModel.cooperateFleet.value?.shortName ?: "")
                    }
                }
            }
        }
    }

    /**
     * Runs block only after authUnionPayAccount passes and a fleet is chosen; with no fleet it
     * shows a dialog whose confirm button opens the full fleet list instead.
     */
    private fun checkFleet(block: () -> Unit) {
        authUnionPayAccount {
            if (viewModel.cooperateFleet.value == null) {
                DialogSureCancel(mContext).apply {
                    setTitle("提示")
                    setContent("您还没有签约的合作社\n请选择一家合作社进行服务卡申请")
                    setCancelText("取消")
                    setSureText("去找合作社")
                    setContentHorizontal()
                    onSure {
                        mContext.swapContentFragment(AllFleetListFragment())
                    }
                    show()
                }
            } else {
                block()
            }
        }
    }

    /**
     * Same flow as checkFleet, but gated by authAccountAndAutoPay, which the ETC entry uses.
     */
    private fun checkFleet2(block: () -> Unit) {
        authAccountAndAutoPay {
            if (viewModel.cooperateFleet.value == null) {
                DialogSureCancel(mContext).apply {
                    setTitle("提示")
                    setContent("您还没有签约的合作社\n请选择一家合作社进行服务卡申请")
                    setCancelText("取消")
                    setSureText("去找合作社")
                    setContentHorizontal()
                    onSure {
                        mContext.swapContentFragment(AllFleetListFragment())
                    }
                    show()
                }
            } else {
                block()
            }
        }
    }


    override fun hideProgressDialog() {
        // Also clears the pull-to-refresh spinner so both progress indicators end together.
        viewDataBinding.refreshLayout.isRefreshing = false
        super.hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
        MobclickAgent.onPageStart("合作社")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("合作社")
    }

    /**
     * The refresh spinner is shown only when a list has already been shown; before that, loading
     * goes through showProgressDialog.
     */
    fun reload() {
        if (mainViewModel.cooperateFleetList.value != null) {
            viewDataBinding.refreshLayout.isRefreshing = true
        }
        mainViewModel.loadCooperateFleetList(this)
    }

    @Subscribe
    fun onEvent(event: SelectFleetEvent) {
        viewDataBinding.tvTitle.text = event.fleet.shortName

        viewModel.cooperateFleet.value = mainViewModel.cooperateFleetList.value?.first { it.mainId == event.fleet.mainId }

        mainViewModel.cooperateFleetList.value?.forEach {
            // Rewrites every flag so that only entries with the selected mainId stay checked.
            it.check = it.mainId == event.fleet.mainId
        }

        DBHelper.instance.putHttpCache("choiceCooperateFleet", event.fleet.mainId)
    }
}
