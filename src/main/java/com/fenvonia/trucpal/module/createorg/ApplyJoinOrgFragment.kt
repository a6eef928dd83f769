/*
 * Shows an organization from search results and sends a request to join it. The SearchEntity
 * arrives in the "bean" argument. It is stored on the view model and bound to the layout. The
 * remark field gets a default message and a live character counter. Tapping apply submits the
 * remark. When requestStatus emits a record, the screen is swapped for
 * ApplyJoinOrgSucceedFragment, which carries that record. Page start and end go to analytics on
 * resume and pause.
 */
package com.fenvonia.trucpal.module.createorg

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider

import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentApplyJoinOrgBinding
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.viewmodel.ApplyJoinOrgViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [ApplyJoinOrgFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ApplyJoinOrgFragment :
        MVVMFragment<FragmentApplyJoinOrgBinding, ApplyJoinOrgViewModel>() {

    override val viewModel by lazy {
        ViewModelProvider(mContext)[ApplyJoinOrgViewModel::class.java].also {
            it.lifecycleOwner = mContext
        }
    }

    /**
     * Stores the entity that onViewCreated later reads with a non-null assertion, and binds this
     * fragment as the layout's host.
     */
    override fun onDataBinding() {
        val bean = arguments?.getParcelable<SearchEntity>("bean")
        viewModel.entity = bean
        viewDataBinding.host = this@ApplyJoinOrgFragment
        viewDataBinding.org = bean
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.run {
            etRemark.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An empty field shows the hint's length, because the hint is what gets
                    // submitted then. For example, 12 typed characters give "12/30".
                    val length = if (s.isNullOrEmpty()) etRemark.hint.length else s.length
                    val builder = SpannableStringBuilder("$length/30")
                    // At exactly 30 the whole label is colored. Otherwise only the last two
                    // characters are, the "30": in "12/30" that is indices 3 to 5.
                    if (length == 30) {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), builder.length - 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    tvLength.text = builder
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            // Text and hint get the same message built from the current client's name or mobile.
            // Setting the text fires the watcher above, and the counter is then computed once more
            // below.
            etRemark.setText("我是${ClientManager.instance.client?.nameOrMobile()}，组织成员，请同意我的申请")
            etRemark.hint = "我是${ClientManager.instance.client?.nameOrMobile()}，组织成员，请同意我的申请"
            val length = if (etRemark.length() == 0) {
                etRemark.hint.length
            } else {
                etRemark.length()
            }
            val builder = SpannableStringBuilder("$length/30")
            if (length == 30) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), builder.length - 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvLength.text = builder
            // Moves the cursor after the prefilled message.
            etRemark.setSelection(etRemark.length())
            val entity = viewModel.entity!!
            val authenticationStatus = entity.authenticationStatus
            // Status "1" or "2" counts as verified: the label is selected and reads verified. Any
            // other value, including null, reads unverified.
            tvVerifyStatus.isSelected = authenticationStatus == "1" ||
                    authenticationStatus == "2"
            tvVerifyStatus.text = if (authenticationStatus == "1" ||
                    authenticationStatus == "2") {
                "已认证"
            } else "未认证"
            // Type "1" shows enterprise, "2" shows sole proprietor, and anything else shows
            // individual.
            tvType.text = when (entity.entityType) {
                "1" -> "企业"
                "2" -> "个体户"
                else -> "个人"
            }
            tvLocation.text = entity.regionName
            // The divider is hidden when the region name is null or empty.
            line.visibility = if (entity.regionName.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Each emitted record replaces this screen with the success fragment, passing the
            // record as the "record" parcelable.
            viewModel.requestStatus.observe(viewLifecycleOwner, {
                val fragment = ApplyJoinOrgSucceedFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("record", it)
                }
                mContext.swapContentFragment(fragment)
            })
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvApply -> {
                // Trims every character up to and including space, control characters too. A blank
                // remark then falls back to the hint's default message.
                val etRemark = viewDataBinding.etRemark.text.toString().trim { it <= ' ' }
                viewModel.doApplyAddOrg(etRemark.ifEmpty { viewDataBinding.etRemark.hint.toString() })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This page name must match the onPageEnd call in onPause so analytics pairs them.
        MobclickAgent.onPageStart("申请加入实体")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("申请加入实体")
    }

    override fun getLayoutId(): Int = R.layout.fragment_apply_join_org

    companion object {
        @JvmStatic
        fun newInstance(bean: SearchEntity?): ApplyJoinOrgFragment = ApplyJoinOrgFragment().apply {
            arguments = Bundle().apply {
                putParcelable("bean", bean)
            }
        }
    }
}
