/*
 * Displays the fragment_type_empty_input layout only, with nothing bound to it and no click
 * handling.
 */
package com.fenvonia.trucpal.module.createorg

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentTypeEmptyInputBinding

class TypeEmptyInputFragment :
    DataBindingFragment<FragmentTypeEmptyInputBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_type_empty_input

    override fun onDataBinding() {

    }
}
