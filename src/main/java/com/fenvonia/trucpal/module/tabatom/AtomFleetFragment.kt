/*
 * Shows one fleet's detail screen. onViewCreated reads back the fleet passed to newInstance and
 * fills the title and labels from it. lazyLoad asks the view model for banners, and the bannerList
 * observer hands each list to showBanner. onClick opens web pages for the tapped entry, and some
 * of them go through checkFleet first. onResume and onPause report the page to analytics as a
 * start and end pair.
 */
package com.fenvonia.trucpal.module.tabatom

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentAtomFleetBinding
import com.fenvonia.trucpal.entity.BannerEntity
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.eventbus.MaybeCreateAtomEvent
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import com.youth.banner.loader.ImageLoaderInterface
import org.greenrobot.eventbus.EventBus

class AtomFleetFragment : MVVMFragment<FragmentAtomFleetBinding, TabAtomViewModel>() {
    companion object {
        /**
         * Stores the fleet under the "fleet" key, which onViewCreated reads back, so the two key
         * strings must stay equal.
         */
        fun newInstance(fleet: Fleet): AtomFleetFragment {
            val atomFleetFragment = AtomFleetFragment()
            val bundle = Bundle()
            bundle.putParcelable("fleet", fleet)
            atomFleetFragment.arguments = bundle
            return atomFleetFragment
        }
    }

    private var fleet: Fleet? = null

    /**
     * Created on first access and scoped to this fragment, so one TabAtomViewModel survives
     * configuration changes and setLifecycleOwner runs only once.
     */
    private val viewModelLazy: TabAtomViewModel by lazy {
        ViewModelProvider(this).get(TabAtomViewModel::class.java).apply {
            setLifecycleOwner(this@AtomFleetFragment)
        }
    }

    override val viewModel: TabAtomViewModel get() {
        return viewModelLazy
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_atom_fleet
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fleet is null when no arguments were set, and each use below then falls back to an
        // empty string.
        fleet = arguments?.getParcelable("fleet")
        viewDataBinding.titleBar.setTitle(fleet?.shortName ?: "")

        // The lucky entry is hidden for one specific account
        viewDataBinding.flLucky.visibility = if (ClientManager.instance.client?.mobile == "13900000000")
            View.GONE else View.VISIBLE

        viewDataBinding.tvFleetName.text = fleet?.shortName ?: ""
        viewDataBinding.tvFleetLocation.text = fleet?.area ?: ""

        viewModel.apply {
            // Uses viewLifecycleOwner so the observer goes away with the view, and a recreated
            // view does not stack duplicate observers.
            bannerList.observe(viewLifecycleOwner) {
                showBanner(it)
            }
        }
    }

    private fun showBanner(rows: List<BannerEntity>) {
        viewDataBinding.cardView.visibility = View.VISIBLE
        viewDataBinding.banner.setImageLoader(object : ImageLoaderInterface<ImageView> {
            override fun createImageView(context: Context?): ImageView {
                return ImageView(mContext)
            }

            override fun displayImage(context: Context?, path: Any?, imageView: ImageView) {
                Glide.with(mContext)
                    .load(path)
                    .into(imageView)
            }

        })
        // The images are the rows' resId values in list order, so a banner position maps straight
        // back to rows[position] in the click listener.
        val imgList = ArrayList<Int>()
        for (i in rows.indices) {
            imgList.add(rows[i].resId)
        }
        viewDataBinding.banner.apply {
            // Each page stays for 3500 ms before the banner moves on.
            setDelayTime(3500)
            setImages(imgList)
            start()
            setOnBannerListener { position ->
                val row = rows[position]
                // A tap on a row without a link does nothing, and any other row opens in the web
                // view.
                if (TextUtils.isEmpty(row.linkUrl))
                    return@setOnBannerListener
                ImproveWebViewActivity.show(mContext, row.linkUrl)

            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // This only requests the data, and the result reaches showBanner through the bannerList
        // observer set in onViewCreated.
        viewModel.loadBanner()
    }


    fun onClick(view: View) {
        when (view.id) {
            R.id.flOilCardApply -> {
                checkFleet {
                    val url = String.format(URL.OIL_CARD_APPLY, "")
                    ImproveWebViewActivity.show(mContext, url)
                }
            }
            R.id.flEtcApply -> {
                ImproveWebViewActivity.show(mContext, URL.XM_H5_ETC_HOME) {
                    // These extras pass the fleet's mainId and shortName to the ETC page, and both
                    // are empty when fleet is null.
                    putString("fleetMainId", fleet?.mainId ?: "")
                    putString("networkFleetName", fleet?.shortName ?: "")
                }
            }
            R.id.tvApply -> {
                val url = String.format(URL.ATOM_APPLY, fleet?.mainId ?: "")
                ImproveWebViewActivity.show(mContext, url)
                // Posted on the default EventBus right after the apply page is opened.
                EventBus.getDefault().post(MaybeCreateAtomEvent())
            }
            R.id.flTransInvoice -> {
                checkFleet {
                    ImproveWebViewActivity.show(mContext, URL.H5_HOME_MY_INVOICE)
                }
            }
            R.id.flLucky -> {
                checkFleet {
                    ImproveWebViewActivity.show(mContext, URL.XM_H5_LUCK_HOME)
                }
            }
        }
    }

    /**
     * Passes authUnionPayAccount a lambda that builds and shows a DialogConfirm with a fixed
     * title, message and button text.
     */
    private fun checkFleet(block: () -> Unit) {
        authUnionPayAccount {
            val dialog = DialogConfirm(mContext)
            dialog.setTitle("提示")
            dialog.setContent("请先申请该合作社的运力宝卡")
            dialog.setSureText("我知道了")
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page name must match the one in onPause so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageStart("合作社详情")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("合作社详情")
    }
}
