/*
 * Shows a list of host entries followed by one extra "add" row, so the adapter always has one more
 * item than the data it holds. The last position gets view type 1 and the add layout, and every
 * other position gets type 0 and a host row. Rows whose domain equals the stored current domain
 * get the green marker. All clicks go to the optional listener.
 */
package com.fenvonia.trucpal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.AppIpConfigEntity

class IpConfigAdapter(private val context: Context, private val l: OnIpConfigClickListener?) : RecyclerView.Adapter<BaseViewHolder>() {

    private val dataList = mutableListOf<AppIpConfigEntity>()

    private var currentDomain: String? = null

    /**
     * Replaces the whole list and redraws every row. The list must be non-null, because the !!
     * throws on null.
     */
    fun setDataList(dataList: List<AppIpConfigEntity>?) {
        this.dataList.clear()
        this.dataList.addAll(dataList!!)
        notifyDataSetChanged()
    }

    /**
     * Only stores the domain and does not redraw. The markers and delete buttons change on the
     * next bind.
     */
    fun setCurrentDomain(currentDomain: String?) {
        this.currentDomain = currentDomain
    }

    override fun getItemCount(): Int {
        // The extra slot is the trailing add row. With 3 entries the count is 4, and position 3 is
        // the add row.
        return dataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The add row is always the last position, which is itemCount - 1. The same test is
        // repeated in onBindViewHolder.
        return if (position == itemCount - 1) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ip_config, parent, false))
            else -> BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ip_add, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The last item is the "add" entry
        if (holder.layoutPosition == itemCount - 1) {
            holder.itemView.setOnClickListener {
                // The module comes from the first entry; an empty list has no module to add to.
                dataList.getOrNull(0)?.let { l?.onAddClick(it.module) }
            }
            return
        }
        // This is safe because the add row, the only position beyond dataList, returned above.
        val data = dataList[holder.layoutPosition]
        holder.setText(R.id.tvHostName, data.hostName)
        holder.setText(R.id.tvHostDomain, data.hostDomain)
        holder.setImageResource(R.id.ivStatus, if (data.hostDomain == currentDomain) R.drawable.green_round_light else R.drawable.gray_round_light)
        // Only entries whose env is 999 can be edited.
        holder.setVisible(R.id.tvEdit, data.env == 999)
        // The delete button is further hidden on the entry matching the current domain, so the
        // active host cannot be deleted from here.
        holder.setVisible(R.id.tvDel, data.env == 999 && data.hostDomain != currentDomain)
        holder.itemView.setOnClickListener {
            l?.onIpClick(data)
        }
        holder.getView<View>(R.id.tvEdit).setOnClickListener {
            l?.onIpEditClick(data)
        }
        holder.getView<View>(R.id.tvDel).setOnClickListener {
            l?.onIpDelClick(data)
        }
    }

    interface OnIpConfigClickListener {
        fun onIpClick(entity: AppIpConfigEntity?)
        fun onIpEditClick(entity: AppIpConfigEntity?)
        fun onIpDelClick(entity: AppIpConfigEntity?)
        fun onAddClick(module: String?)
    }
}
