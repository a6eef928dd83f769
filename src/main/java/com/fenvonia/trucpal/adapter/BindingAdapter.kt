/*
 * Base RecyclerView adapter for data-binding rows: subclasses supply a layout per view type and
 * copy one item into the generated binding, while this class inflates rows, keeps the items and
 * runs pending bindings. The context is taken from the RecyclerView on attach and cleared on
 * detach, so holders are created only while attached.
 */
package com.fenvonia.trucpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingAdapter<T, DB : ViewDataBinding> : RecyclerView.Adapter<BindingViewHolder<T, DB>>() {
    var mContext: Context? = null
    /**
     * Read by position; callers change it directly and must call a notify method themselves.
     */
    val dataList = arrayListOf<T>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mContext = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mContext = null
    }

    abstract fun layoutIdByViewType(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T, DB> {
        val dataBinding: DB = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            layoutIdByViewType(viewType),
            parent,
            false
        )
        return BindingViewHolder(dataBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T, DB>, position: Int) {
        bindDataToView(holder.vb, dataList[position])
        // Runs the bindings now rather than on the next frame, so the row is laid out with its new
        // data.
        holder.vb.executePendingBindings()
    }

    abstract fun bindDataToView(dataBinding: DB, data: T)

}
