/*
 * Hosts a four-page ViewPager2 of ApplyRecordListFragment instances, each created with its own
 * "auditStatus" argument, under a row of four text tabs (tvAll, tvWait, tvAgree, tvRefuse) and a
 * sliding indicator view. Scrolling moves the indicator by translationX, selecting a page restyles
 * the tabs, and clicking a tab jumps to its page, so tab order and page order must stay matched.
 * The indicator is first centred under tvAll once layout has run, and every later offset is
 * measured from that spot. Page visibility is reported to MobclickAgent between onResume and
 * onPause.
 */
package com.fenvonia.trucpal.module.createorg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentApplyJoinOrgRecordBinding
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.setMargin
import com.fenvonia.trucpal.module.createorg.viewmodel.ApplyJoinOrgViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.math.roundToInt

/**
 * 申请加入组织记录
 */
class ApplyJoinOrgRecordFragment : MVVMFragment<FragmentApplyJoinOrgRecordBinding, ApplyJoinOrgViewModel>() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is a separate instance from
     * the activity-scoped one that ApplyJoinOrgSucceedFragment uses.
     */
    override val viewModel: ApplyJoinOrgViewModel by lazy { ViewModelProvider(this)[ApplyJoinOrgViewModel::class.java].apply { setLifecycleOwner(this@ApplyJoinOrgRecordFragment) } }

    override fun getLayoutId() = R.layout.fragment_apply_join_org_record

    override fun onDataBinding() {
        // Exposes the fragment to the layout binding as host.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.apply {

            // Each page gets a fresh ApplyRecordListFragment that differs from the others only by
            // the auditStatus string in its arguments.
            viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            //全部
                            ApplyRecordListFragment().apply {
                                val bundle = Bundle()
                                // Positions 1 to 3 pass "1", "2" and "3", while this page passes
                                // an empty string.
                                bundle.putString("auditStatus", "")
                                arguments = bundle
                            }
                        }
                        1 -> {
                            //待审核
                            ApplyRecordListFragment().apply {
                                val bundle = Bundle()
                                bundle.putString("auditStatus", "1")
                                arguments = bundle
                            }
                        }
                        2 -> {
                            //同意
                            ApplyRecordListFragment().apply {
                                val bundle = Bundle()
                                bundle.putString("auditStatus", "2")
                                arguments = bundle
                            }
                        }
                        3 -> {
                            //拒绝
                            ApplyRecordListFragment().apply {
                                val bundle = Bundle()
                                bundle.putString("auditStatus", "3")
                                arguments = bundle
                            }
                        }
                        else -> ApplyRecordListFragment()
                    }

                }

                // Four pages are fixed here, so only positions 0 to 3 reach createFragment and its
                // else branch is not taken.
                override fun getItemCount(): Int = 4

            }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Logs every scroll frame through the project's info helper.
                    info("position:$position positionOffset:$positionOffset positionOffsetPixels:$positionOffsetPixels", this)

                    // x is the indicator's shift from its resting spot under tvAll. Each step
                    // between neighbouring tabs is half their widths summed, which is the distance
                    // between their centres when the tabs sit side by side. Example: with tvAll
                    // 100 px and tvWait 120 px wide, on page 0 halfway to page 1 (positionOffset
                    // 0.5), x = 0.5 * 110 = 55.
                    var x = 0f
                    if (position == 0) {
                        x = positionOffset * ((viewDataBinding.tvAll.width + viewDataBinding.tvWait.width) / 2)
                    }
                    if (position == 1) {
                        // Starts from the full page-0 step and adds a fraction of the next step.
                        // With widths 100, 120 and 80 and an offset of 0.25, x = 110 + 0.25 * 100
                        // = 135.
                        x = (viewDataBinding.tvAll.width + viewDataBinding.tvWait.width) / 2 + positionOffset * ((viewDataBinding.tvWait.width + viewDataBinding.tvAgree.width) / 2)
                    }
                    if (position == 2) {
                        x = (viewDataBinding.tvAll.width + viewDataBinding.tvWait.width) / 2 + (viewDataBinding.tvWait.width + viewDataBinding.tvAgree.width) / 2 + positionOffset * ((viewDataBinding.tvAgree.width + viewDataBinding.tvRefuse.width) / 2)
                    }
                    if (position == 3) {
                        // The last page has no next page, so only the fixed sum of all three steps
                        // applies and positionOffset is ignored.
                        x = (viewDataBinding.tvAll.width + viewDataBinding.tvWait.width) / 2 + (viewDataBinding.tvWait.width + viewDataBinding.tvAgree.width) / 2 + (viewDataBinding.tvAgree.width + viewDataBinding.tvRefuse.width) / 2f
                    }

                    viewDataBinding.vIndicator.translationX = x
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // The selected tab gets 16 sp, fake bold and #212121 text. The other three
                    // revert to 14 sp, normal weight and #9c9c9c, so exactly one tab is
                    // highlighted at a time.
                    viewDataBinding.tvAll.setTextSize(if (position == 0) 16f else 14f)
                    viewDataBinding.tvWait.setTextSize(if (position == 1) 16f else 14f)
                    viewDataBinding.tvAgree.setTextSize(if (position == 2) 16f else 14f)
                    viewDataBinding.tvRefuse.setTextSize(if (position == 3) 16f else 14f)

                    viewDataBinding.tvAll.paint.setFakeBoldText(position == 0)
                    viewDataBinding.tvWait.paint.setFakeBoldText(position == 1)
                    viewDataBinding.tvAgree.paint.setFakeBoldText(position == 2)
                    viewDataBinding.tvRefuse.paint.setFakeBoldText(position == 3)

                    viewDataBinding.tvAll.setTextColor(if (position == 0) Color.parseColor("#212121") else Color.parseColor("#9c9c9c"))
                    viewDataBinding.tvWait.setTextColor(if (position == 1) Color.parseColor("#212121") else Color.parseColor("#9c9c9c"))
                    viewDataBinding.tvAgree.setTextColor(if (position == 2) Color.parseColor("#212121") else Color.parseColor("#9c9c9c"))
                    viewDataBinding.tvRefuse.setTextColor(if (position == 3) Color.parseColor("#212121") else Color.parseColor("#9c9c9c"))
                }
            })
            tvAll.setOnClickListener {
                // The false argument switches pages without a smooth scroll.
                viewDataBinding.viewPager.setCurrentItem(0, false)
            }
            tvWait.setOnClickListener {
                viewDataBinding.viewPager.setCurrentItem(1, false)
            }
            tvAgree.setOnClickListener {
                viewDataBinding.viewPager.setCurrentItem(2, false)
            }
            tvRefuse.setOnClickListener {
                viewDataBinding.viewPager.setCurrentItem(3, false)
            }

            // Widths are zero until the views are laid out, so centring waits for global layout.
            // The left margin is half of tvAll's width minus half the indicator's width, e.g. 100
            // / 2 − 20 / 2 = 40 px, and the bottom margin is 6 dp.
            viewDataBinding.vIndicator.doAfterGlobalLayout {
                viewDataBinding.vIndicator.setMargin(viewDataBinding.tvAll.width / 2 - viewDataBinding.vIndicator.width / 2, 0, 0, 6.dp.roundToInt())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The same page name must reach onPageEnd in onPause so that Umeng closes the tracking for
        // this page.
        MobclickAgent.onPageStart("申请加入组织记录")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("申请加入组织记录")
    }
}
