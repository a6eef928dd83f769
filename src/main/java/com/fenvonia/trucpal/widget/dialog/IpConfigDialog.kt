/*
 * Dialog at 80% of screen width that lists AppIpConfigEntity items in a vertical RecyclerView
 * through IpConfigAdapter, which gets the click listener. setData hands the current domain and the
 * list to that adapter.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.IpConfigAdapter
import com.fenvonia.trucpal.entity.AppIpConfigEntity

class IpConfigDialog(context: Context,listener:IpConfigAdapter.OnIpConfigClickListener?) : Dialog(context, R.style.Dialog_CUSTOM_CONFIRM) {

    lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: IpConfigAdapter

    init {
        setContentView(R.layout.dialog_ip_config)

        window!!.attributes = window!!.attributes.apply {
            width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        }

        recyclerView = findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = IpConfigAdapter(context, listener)
        recyclerView.adapter = mAdapter
    }

    /**
     * The adapter is created in init, so this can be called any time after construction; both
     * arguments may be null and go to the adapter unchanged.
     */
    fun setData(domain: String?, dataList: List<AppIpConfigEntity>?) {
        mAdapter.setCurrentDomain(domain)
        mAdapter.setDataList(dataList)
    }

}
