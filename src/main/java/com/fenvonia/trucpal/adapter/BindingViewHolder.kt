/*
 * Holds a row's generated binding, whose root view is the row itself.
 */
package com.fenvonia.trucpal.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T, DB : ViewDataBinding>(var vb: DB) : RecyclerView.ViewHolder(vb.root)
