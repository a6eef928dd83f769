/*
 * Shows a shipper's six volume figures for one time window, chosen by the "type" argument and read
 * from the activity-scoped MainViewModel. Each emission of shipperDataLabel goes to showData,
 * which hides the loading indicator and fills the text views. lazyLoad and every ChangeEntityEvent
 * show the indicator again until the next emission arrives.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentDataLabelBinding
import com.fenvonia.trucpal.entity.ShipperDataLabel
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.module.main.MainViewModel
import org.greenrobot.eventbus.Subscribe

class DataLabelFragment: MVVMFragment<FragmentDataLabelBinding, MainViewModel>() {

    /**
     * Scoped to the host activity, so this model is shared with the other fragments on it.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(mContext)[MainViewModel::class.java].apply {
            setLifecycleOwner(mContext)
        }
    }

    /**
     * Assigned from the arguments before the observer is registered in onViewCreated, so even the
     * first value delivered already uses the right window.
     */
    var type = "0"

    override val viewModel get() = mainViewModel

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId() = R.layout.fragment_data_label

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "0", the seven-day window, when there are no arguments or no "type" key.
        type = arguments?.getString("type", "0") ?: "0"

        // Tied to the view's lifecycle, so the observer goes away with the view, and a re-created
        // view gets the latest value from LiveData at once.
        viewModel.shipperDataLabel.observe(viewLifecycleOwner) {
            showData(it)
        }
    }

    fun showData(data: ShipperDataLabel) {
        // The indicator is hidden even when type matches no branch below; in that case the text
        // views keep whatever they showed before.
        viewDataBinding.loadingFramework.hide()
        // "0", "1" and "2" select the 7-, 15- and 30-day figures
        when (type) {
            "0" -> {
                viewDataBinding.tvCarRentalVolume.text = data.rentalCSeven
                viewDataBinding.tvCarVolume.text = data.rentalFSeven
                viewDataBinding.tvFreightReleaseVolume.text = data.trafficCSeven
                viewDataBinding.tvFreightVolume.text = data.trafficFSeven
                viewDataBinding.tvOtherReleaseVolume.text = data.otherCSeven
                viewDataBinding.tvOtherVolume.text = data.otherFSeven
            }
            "1" -> {
                viewDataBinding.tvCarRentalVolume.text = data.rentalCFifteen
                viewDataBinding.tvCarVolume.text = data.rentalFFifteen
                viewDataBinding.tvFreightReleaseVolume.text = data.trafficCFifteen
                viewDataBinding.tvFreightVolume.text = data.trafficFFifteen
                viewDataBinding.tvOtherReleaseVolume.text = data.otherCFifteen
                viewDataBinding.tvOtherVolume.text = data.otherFFifteen
            }
            "2" -> {
                viewDataBinding.tvCarRentalVolume.text = data.rentalCThirty
                viewDataBinding.tvCarVolume.text = data.rentalFThirty
                viewDataBinding.tvFreightReleaseVolume.text = data.trafficCThirty
                viewDataBinding.tvFreightVolume.text = data.trafficFThirty
                viewDataBinding.tvOtherReleaseVolume.text = data.otherCThirty
                viewDataBinding.tvOtherVolume.text = data.otherFThirty
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        viewDataBinding.loadingFramework.show()
    }

    @Subscribe
    fun onEvent(event: ChangeEntityEvent) {
        // Only shows the indicator; the next shipperDataLabel emission hides it again through
        // showData.
        viewDataBinding.loadingFramework.show()
    }

}
