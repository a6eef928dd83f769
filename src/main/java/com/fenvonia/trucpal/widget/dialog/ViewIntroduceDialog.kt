/*
 * A bottom sheet built from the view-introduce layout through the base data-binding fragment. The
 * layout gets this fragment as host, and both ivClose and tvCancel only dismiss it.
 */
package com.fenvonia.trucpal.widget.dialog

import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.DataBindingBottomSheetDialogFragment
import com.fenvonia.trucpal.databinding.LayoutBottomViewIntroduceBinding
import com.fenvonia.trucpal.ext.doAfterGlobalLayout

class ViewIntroduceDialog : DataBindingBottomSheetDialogFragment<LayoutBottomViewIntroduceBinding>() {

    override val layoutId = R.layout.layout_bottom_view_introduce

    override fun onDataBinding(dataBinding: LayoutBottomViewIntroduceBinding) {
        dataBinding.host = this
        // After layout, the background of the card's parent is removed, so only the card's own
        // look shows.
        dataBinding.card.doAfterGlobalLayout {
            dataBinding.card.parent?.let {
                (it as View).background = null
            }
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose, R.id.tvCancel -> dismiss()
        }
    }

}
