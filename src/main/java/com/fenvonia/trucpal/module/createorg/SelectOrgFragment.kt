/*
 * Lets the user choose what kind of business entity to create: a company search flow, a personal
 * entity form, or the join-application records. The caller's source value, read from arguments,
 * decides whether the pending-application hint can show and which close events end the host
 * activity. Every resume asks the view model for the pending count and whether a personal entity
 * exists, and the observers set in onViewCreated turn those answers into the mark, hint, margin
 * and card visibility.
 */
package com.fenvonia.trucpal.module.createorg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentCreateOrgnazationBinding
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.eventbus.ApplyJoinOrgOverEvent
import com.fenvonia.trucpal.eventbus.CreateOrgOverEvent
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.setTopMargin
import com.fenvonia.trucpal.module.createorg.viewmodel.SelectOrgViewModel
import org.greenrobot.eventbus.Subscribe

/**创建经营主体
 */
class SelectOrgFragment :
    MVVMFragment<FragmentCreateOrgnazationBinding, SelectOrgViewModel>() {

    companion object {
        const val SOURCE_MAIN = 0
        const val SOURCE_LOGIN = 1
        const val SOURCE_ENTITY_LIST = 2
        const val SOURCE_WEB = 3


        /**
         * The default source of 0 is SOURCE_MAIN, and the "source" key must match the one read
         * back in onViewCreated.
         */
        @JvmStatic
        fun newInstance(source: Int = 0): SelectOrgFragment {
            return SelectOrgFragment().apply {
                this.arguments = Bundle().apply {
                    this.putInt("source", source)
                }
            }
        }
    }

    var source = 0


    /**
     * Scoped to this fragment, which is also given to it as lifecycle owner once, on first access.
     */
    override val viewModel: SelectOrgViewModel by lazy {
        ViewModelProvider(this).get(SelectOrgViewModel::class.java).apply {
            setLifecycleOwner(this@SelectOrgFragment)
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_create_orgnazation

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both fall back to 0, SOURCE_MAIN, and the value is
        // copied into the process-wide application object, replacing any earlier one.
        source = arguments?.getInt("source", 0) ?: 0
        BaseApplication.getInstance().source = source
        viewModel.applySettle.observe(viewLifecycleOwner) {
            // A count above zero shows the red mark. For example, 3 with SOURCE_LOGIN also shows
            // the hint and sets a 24dp title margin, while SOURCE_MAIN leaves the hint and margin
            // unchanged. Zero or less clears the mark, hides the hint and restores the 48dp
            // margin.
            if (it > 0) {
                viewDataBinding.tvApplyRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.red_mark,
                    0,
                    0,
                    0
                )
                if (source != SOURCE_MAIN) {
                    viewDataBinding.tvApplyHint.visibility = View.VISIBLE
                    viewDataBinding.tvTitleLabel.setTopMargin(24.getDp().toInt())
                }
            } else {
                viewDataBinding.tvApplyRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                viewDataBinding.tvApplyHint.visibility = View.GONE
                viewDataBinding.tvTitleLabel.setTopMargin(48.getDp().toInt())
            }
        }

        viewModel.hasPersonalEntity.observe(viewLifecycleOwner) {
            // The personal option stays hidden once the user already has a personal entity.
            viewDataBinding.cardPerson.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Queried on each resume, so returning from the search or create screens refreshes both
        // observers.
        viewModel.queryApplyCount()
        viewModel.queryHasPersonalEntity()
        MobclickAgent.onPageStart("选择经营主体类型")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("选择经营主体类型")
    }


    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                mContext.finish()
            }

            R.id.llCompany -> {
                startActivity(
                    Intent(
                        mContext,
                        SearchOrgActivity::class.java
                    ).apply {
                        putExtra("entity", ParamsCreateCompanyOrgEntity())
                    })
            }

            R.id.llPerson -> {
                startActivity(Intent(mContext, CreatePersonEntityActivity::class.java))
            }

            R.id.tvApplyRecord -> {
                // Stays in the same host activity by swapping its content fragment.
                mContext.swapContentFragment(ApplyJoinOrgRecordFragment())
            }
        }
    }

    @Subscribe
    fun onEvent(event: CreateOrgOverEvent) {
        mContext.finish()
    }

    @Subscribe
    fun onEvent(event: ApplyJoinOrgOverEvent) {
        // Only the main and entity-list sources close the host, so from login or web this screen
        // stays open.
        when (source) {
            SOURCE_MAIN -> mContext.finish()

            SOURCE_ENTITY_LIST -> mContext.finish()
        }
    }
}
