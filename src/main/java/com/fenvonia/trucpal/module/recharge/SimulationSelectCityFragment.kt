/*
 * Shows a one-row city list for the recharge simulator; tapping the row runs the callback given to
 * newInstance once, clears it and goes back. The callback is held in the companion, so it is
 * shared by every instance. Each instance remembers the callback present when it was built.
 * onDestroy clears the shared slot only when it still holds that callback and the activity is not
 * just changing configuration, so a callback set later for another instance is kept.
 */
package com.fenvonia.trucpal.module.recharge

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FargmentSimulationSelectCityBinding
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration

/**
 * Simulator step "开户城市": the payee account's city, tapped to go back to the simulator.
 */
class SimulationSelectCityFragment : DataBindingFragment<FargmentSimulationSelectCityBinding>() {
    companion object {
        /**
         * Stored statically, as in SimulationSelectBankFragment.
         */
        var callback: (() -> Unit)? = null
        fun newInstance(cb: (() -> Unit)? = null): SimulationSelectCityFragment {
            callback = cb
            return SimulationSelectCityFragment()
        }
    }

    private val mAdapter = BankAdapter()
    /**
     * Read at construction, right after newInstance stored it, and compared by identity in
     * onDestroy.
     */
    private val ownCallback = callback

    override fun getLayoutId(): Int = R.layout.fargment_simulation_select_city

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewDataBinding) {
            recyclerview.layoutManager = LinearLayoutManager(mContext)
            recyclerview.addItemDecoration(MarginDividerItemDecoration())
            recyclerview.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, _ ->
                callback?.invoke()
                // Cleared before back(), so a repeated tap finds null and runs nothing.
                callback = null
                back()
            }
            // The list always holds this single fixed entry.
            mAdapter.setList(arrayListOf("上海"))
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("模拟充值-选择城市")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("模拟充值-选择城市")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true && callback === ownCallback) {
            callback = null
        }
    }
}
