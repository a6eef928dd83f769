/*
 * Collects a user name and ID number for a personal organisation, shows the login mobile masked
 * and read-only, and passes the entered values to the activity-scoped SelectOrgViewModel. The
 * callbacks given to bindClearBtn recompute whether the complete button is enabled, and clicks
 * reach onViewClicked through the binding's host. The view model's requestStatus decides the
 * outcome: success swaps in CreateOrgSuccessFragment, and an already-verified ID marks the ID
 * field as in error.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentCreatePersonEntityBinding
import com.fenvonia.trucpal.ext.bindClearBtn
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.viewmodel.SelectOrgViewModel
import java.util.regex.Pattern

class CreatePersonEntityFragment : MVVMFragment<FragmentCreatePersonEntityBinding, SelectOrgViewModel>() {

    // Shared with the hosting activity, created once on first access
    private val selectOrgViewModel: SelectOrgViewModel by lazy {
        val model = ViewModelProvider(mContext).get(SelectOrgViewModel::class.java)
        model.setLifecycleOwner(mContext)
        model
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_person_entity
    }

    override val viewModel: SelectOrgViewModel get() {
        return selectOrgViewModel
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewDataBinding = viewDataBinding
        val etUserName = viewDataBinding.etUserName
        val ivClearUserName = viewDataBinding.ivClearUserName
        etUserName.bindClearBtn(ivClearUserName) { setCompleteEnable() }

        val etId = viewDataBinding.etId
        val ivClearId = viewDataBinding.ivClearId
        etId.bindClearBtn(ivClearId) {
            setCompleteEnable()
            viewDataBinding.etId.setBackgroundResource(R.drawable.login_input_bg)
            viewDataBinding.tvErrorHint.visibility = View.INVISIBLE
        }
        // Input is capped at 20 characters. The second filter drops a whole inserted chunk by
        // returning an empty replacement if any character in it is outside ASCII letters, digits,
        // underscore and the CJK range, so pasting "ab-c" inserts nothing; returning null keeps
        // the input as typed.
        viewDataBinding.etUserName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20), object : InputFilter {
            var pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")

            override fun filter(charSequence: CharSequence, start: Int, end: Int,
                                spanned: Spanned, dstart: Int, dend: Int): CharSequence? {

                val matcher = pattern.matcher(charSequence)
                return if (!matcher.find()) null else ""
            }
        })
        val mobile = ClientManager.instance.getLoginMobile()
        // The mask keeps the first three characters and those at indexes 7 to 10, so "12345678901"
        // becomes "123****8901". A number shorter than 11 loses its tail, and one shorter than 3
        // shows only the asterisks.
        val mobilePrefix = if (mobile.length >= 3) mobile.subSequence(0, 3) else ""
        val mobileSuffix = if (mobile.length >= 11) mobile.subSequence(7, 11) else ""
        viewDataBinding.etMobile.setText(mobilePrefix.toString() + "****" + mobileSuffix)
        viewDataBinding.etMobile.isEnabled = false
        viewModel.requestStatus.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                SelectOrgViewModel.CREATE_ORG_SUCCESS -> openCreateOrgSucceedActivity()
                SelectOrgViewModel.ID_CARD_VERIFY_ALREADY -> {
                    // The error styling stays until the ID field's callback resets the background
                    // and hides the hint.
                    viewDataBinding.etId.setBackgroundResource(R.drawable.login_input_error_bg)
                    viewDataBinding.tvErrorHint.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        })
    }

    private fun setCompleteEnable() {
        // The masked mobile has 11 characters only when the login mobile has at least 11, so a
        // shorter one keeps the button disabled whatever the name holds.
        viewDataBinding.tvComplete.isEnabled = viewDataBinding.etMobile.length() == 11 && viewDataBinding.etUserName.length() > 0
    }

    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.ivBack -> mContext.finish()
            // Trimming drops leading and trailing characters at or below U+0020 before the values
            // reach the view model.
            R.id.tvComplete -> viewModel.onCreatePersonalOrg(viewDataBinding.etUserName.text.toString().trim { it <= ' ' }, viewDataBinding.etId.text.toString().trim { it <= ' ' })
            R.id.ivClearUserName -> viewDataBinding.etUserName.setText("")
            R.id.ivClearMobile -> viewDataBinding.etMobile.setText("")
            R.id.ivClearId -> viewDataBinding.etId.setText("")
        }
    }

    private fun openCreateOrgSucceedActivity() {
        val activity = mContext
        val fragment = CreateOrgSuccessFragment()
        val bundle = Bundle()
        // The success screen receives the view model's emi under the key "emi".
        bundle.putString("emi", viewModel.emi)
        fragment.arguments = bundle
        activity.swapContentFragment(fragment)
    }

    override fun onResume() {
        super.onResume()
        // onPause uses the same page name, so each page start is paired with an end.
        MobclickAgent.onPageStart("创建个人实体")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("创建个人实体")
    }
}
