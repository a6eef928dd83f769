/*
 * Shows one exact search result: a verification label, an entity type label, and a join button
 * whose text and enabled state follow the join status. The entity arrives as a Serializable under
 * contentBean and can later be replaced through setOrg, and both paths apply the same mapping.
 * Clicking join opens ApplyJoinOrgFragment for whichever entity is currently held.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentTypeExactResultBinding
import com.fenvonia.trucpal.entity.SearchEntity

class TypeExactResultFragment :
    DataBindingFragment<FragmentTypeExactResultBinding>() {

    /**
     * Holds the current entity, which the join click reads, so setOrg has to update it as well as
     * the binding.
     */
    private var org: SearchEntity? = null

    override fun getLayoutId(): Int = R.layout.fragment_type_exact_result

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key give null, and then every label below takes its
        // fallback branch, with join enabled.
        org = arguments?.getSerializable("contentBean") as SearchEntity?
        viewDataBinding.org = org
        // Only statuses "1" and "2" count as verified. For example, "0" or null leaves the view
        // unselected and shows the unverified text.
        viewDataBinding.tvVerifyStatus.isSelected =
            viewDataBinding.org?.authenticationStatus == "1" || viewDataBinding.org?.authenticationStatus == "2"
        viewDataBinding.tvVerifyStatus.text =
            if (viewDataBinding.tvVerifyStatus.isSelected) "已认证" else "未认证"
        viewDataBinding.tvType.text = when (viewDataBinding.org?.entityType ?: "3") {
            "1" -> "企业"
            "2" -> "个体户"
            else -> "个人"
        }
        // Statuses "1" and "2" disable the button and show a status text, while anything else,
        // null included, enables joining.
        when (viewDataBinding.org?.joinStatus) {
            "1" -> {
                viewDataBinding.tvJoin.text = "审核中"
                viewDataBinding.tvJoin.isEnabled = false
            }

            "2" -> {
                viewDataBinding.tvJoin.text = "已加入"
                viewDataBinding.tvJoin.isEnabled = false
            }

            else -> {
                viewDataBinding.tvJoin.text = "加入"
                viewDataBinding.tvJoin.isEnabled = true
            }
        }

    }


    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.tvJoin -> {
                mContext.hideKeyBord()
                // org can still be null here if no entity was ever supplied.
                mContext.swapContentFragment(ApplyJoinOrgFragment.newInstance(org))
            }
        }
    }


    /**
     * Refreshes the verify and type labels for a new result, and tvJoin's text and enabled
     * state.
     */
    fun setOrg(org: SearchEntity) {
        this.org = org
        viewDataBinding.org = org
        viewDataBinding.tvVerifyStatus.isSelected =
            org.authenticationStatus == "1" || org.authenticationStatus == "2"
        viewDataBinding.tvVerifyStatus.text =
            if (viewDataBinding.tvVerifyStatus.isSelected) "已认证" else "未认证"
        // There is no "3" fallback here, but a null entityType still reaches else and gives the
        // same label.
        viewDataBinding.tvType.text = when (org.entityType) {
            "1" -> "企业"
            "2" -> "个体户"
            else -> "个人"
        }
        when (org.joinStatus) {
            "1" -> {
                viewDataBinding.tvJoin.text = "审核中"
                viewDataBinding.tvJoin.isEnabled = false
            }

            "2" -> {
                viewDataBinding.tvJoin.text = "已加入"
                viewDataBinding.tvJoin.isEnabled = false
            }

            else -> {
                viewDataBinding.tvJoin.text = "加入"
                viewDataBinding.tvJoin.isEnabled = true
            }
        }
    }
}
