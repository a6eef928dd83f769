/*
 * Shown when a search finds no match. Its create button closes the keyboard and swaps the host's
 * content to CreateOrgFragment, passing entityName in its arguments.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentTypeEmptyResultBinding

class TypeEmptyResultFragment : DataBindingFragment<FragmentTypeEmptyResultBinding>() {
    /**
     * Set by the caller before the click, and if it is left null, null is passed on under
     * entityName.
     */
    var entityName :String? =null
    override fun getLayoutId(): Int = R.layout.fragment_type_empty_result

    override fun onDataBinding() {
        viewDataBinding.host = this
    }


    fun onViewClicked(v :View)
    {
        when(v.id)
        {
            R.id.tvCreate->{
                mContext.hideKeyBord()
                mContext.swapContentFragment(CreateOrgFragment().apply {
                    arguments = Bundle().apply {
                        putString("entityName",entityName)
                    }
                })
            }
        }
    }
}
