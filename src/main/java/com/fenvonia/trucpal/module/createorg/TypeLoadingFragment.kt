/*
 * Displays the fragment_type_loading layout with no bound data and no behaviour of its own.
 */
package com.fenvonia.trucpal.module.createorg

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentTypeLoadingBinding

class TypeLoadingFragment :DataBindingFragment<FragmentTypeLoadingBinding>(){
    override fun getLayoutId(): Int = R.layout.fragment_type_loading

    override fun onDataBinding() {}
}
