/*
 * Shows the result after an application is sent, filled from the entity held in the
 * activity-scoped ApplyJoinOrgViewModel and from the optional "record" ApplyRecord argument. On
 * creation it posts CloseDrawerEvent, then writes the type label, region and manager line into the
 * bound views. Finishing through either the complete button or back posts ApplyJoinOrgOverEvent
 * before closing the activity, while the record button swaps in ApplyJoinOrgRecordFragment.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentApplyJoinOrgSuccessBinding
import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.eventbus.ApplyJoinOrgOverEvent
import com.fenvonia.trucpal.eventbus.CloseDrawerEvent
import com.fenvonia.trucpal.module.createorg.viewmodel.ApplyJoinOrgViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 申请加入组织结果页面
 */
class ApplyJoinOrgSucceedFragment : MVVMFragment<FragmentApplyJoinOrgSuccessBinding, ApplyJoinOrgViewModel>() {

    // shared with the host activity
    override val viewModel: ApplyJoinOrgViewModel by lazy { ViewModelProvider(mContext)[ApplyJoinOrgViewModel::class.java].apply { setLifecycleOwner(mContext) } }

    override fun getLayoutId() = R.layout.fragment_apply_join_org_success

    override fun onDataBinding() {
        viewDataBinding.host = this
        // The org binding takes viewModel.entity as it stands when binding runs.
        viewDataBinding.org = viewModel.entity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(CloseDrawerEvent())

        val record = arguments?.getParcelable<ApplyRecord>("record")

        viewDataBinding.apply {

            // Throws if the shared view model has no entity, so the host must set it before this
            // fragment is shown.
            val org = viewModel.entity!!

            // "1" and "2" have their own labels, and any other value falls through to 个人.
            tvType.text = when (org.entityType) {
                "1" -> {
                    "企业"
                }
                "2" -> {
                    "个体户"
                }
                else -> {
                    "个人"
                }
            }

            tvLocation.text = org.regionName
            // Hides the line view when the region is null or empty.
            line.visibility = if (org.regionName.isNullOrEmpty()) View.GONE else View.VISIBLE

            // orEmpty keeps the text "null" out of the label, so a missing record yields 管理员()
            // with nothing after it.
            tvManagerName.text = "管理员(${record?.managerNickname.orEmpty()})${record?.managerCellphone.orEmpty()}"

        }

    }

    fun onViewClicked(view: View) {
        // Dispatches by view id, and ids not listed here are ignored.
        when (view.id) {
            R.id.tvComplete -> {
                onBackPressed()
            }
            R.id.tvApplyRecord -> {
                mContext.swapContentFragment(ApplyJoinOrgRecordFragment())
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Listeners receive ApplyJoinOrgOverEvent before the activity finishes. Returning true
        // marks the back press as handled.
        EventBus.getDefault().post(ApplyJoinOrgOverEvent())
        mContext.finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("申请加入实体结果页")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("申请加入实体结果页")
    }
}
