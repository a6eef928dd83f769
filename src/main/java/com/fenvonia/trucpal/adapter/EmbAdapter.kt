/*
 * Data-binding adapter for Emoeba items that switches layouts when the list holds exactly one
 * entry. Both bindings receive the item and this adapter, so a layout's click handler can call
 * onClick, which opens the detail web page for the entry's accountMainId.
 */
package com.fenvonia.trucpal.adapter

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.databinding.ItemEmbBinding
import com.fenvonia.trucpal.databinding.ItemEmbSingleBinding
import com.fenvonia.trucpal.entity.Emoeba
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

import androidx.databinding.ViewDataBinding

class EmbAdapter : BindingAdapter<Emoeba, ViewDataBinding>() {

    // A lone entry uses its own single-item layout
    override fun getItemViewType(position: Int): Int {
        // 999 is only a marker matched by layoutIdByViewType; otherwise the default type applies.
        return if (position == 0 && itemCount == 1) 999 else super.getItemViewType(position)
    }

    override fun layoutIdByViewType(viewType: Int): Int {
        return if (viewType == 999) R.layout.item_emb_single else R.layout.item_emb
    }

    override fun bindDataToView(dataBinding: ViewDataBinding, data: Emoeba) {
        when (dataBinding) {
            is ItemEmbBinding -> {
                dataBinding.emb = data
                dataBinding.adapter = this
            }

            is ItemEmbSingleBinding -> {
                dataBinding.emb = data
                dataBinding.adapter = this
            }
        }
    }

    /**
     * Works only while attached, since mContext is set only then, and that context must be a
     * BaseActivity.
     */
    fun onClick(emb: Emoeba) {
        ImproveWebViewActivity.show(
            mContext!! as BaseActivity, URL.H5_HOME_MY_EMB_DETAIL.format(
                emb.accountMainId
            )
        )
    }
}
