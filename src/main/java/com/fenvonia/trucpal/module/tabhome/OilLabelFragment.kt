/*
 * Shows the oil-card amount and distribution count from the MainViewModel shared with the host
 * activity. Tapping the amount, the count or any other part of the root view runs
 * authUnionPayAccount and then opens the oil card application page in a web view. The loading
 * overlay is shown by lazyLoad and on ChangeEntityEvent, which also calls loadOilLabel. It is
 * hidden each time oilLabel emits.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentOilLabelBinding
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.format
import com.fenvonia.trucpal.ext.sp
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import org.greenrobot.eventbus.Subscribe

class OilLabelFragment : MVVMFragment<FragmentOilLabelBinding, MainViewModel>() {
    // shared with the hosting activity
    override val viewModel: MainViewModel by lazy {
        // Scoped to the activity's ViewModelStore, so the fragment and its host share one
        // MainViewModel; mContext, a BaseActivity, is both the ViewModelStoreOwner and the
        // LifecycleOwner.
        ViewModelProvider(mContext).get(MainViewModel::class.java).also {
            // Points the shared model's lifecycleOwner at the activity rather than at this
            // fragment.
            it.lifecycleOwner = mContext
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_oil_label

    override fun onDataBinding() {
        // Exposes the fragment to the layout as host so that binding expressions can reference it.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.oilLabel.observe(viewLifecycleOwner) {
            viewDataBinding.loadingFramework.hide()
            val builder = SpannableStringBuilder("")
            // Passing false makes AbsoluteSizeSpan treat the size as pixels, which is why 16.sp is
            // converted first. EXCLUSIVE_EXCLUSIVE keeps the span from growing onto the text
            // appended after it.
            builder.append(
                "¥ ",
                AbsoluteSizeSpan(16.sp.toInt(), false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The amount is drawn at 24sp after the 16sp currency sign. It passes through toFloat
            // before format(), so it carries only float precision.
            builder.append(
                it.totalAmount.toFloat().format(),
                AbsoluteSizeSpan(24.sp.toInt(), false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewDataBinding.tvMoney.text = builder
            viewDataBinding.tvMoneyCount.text = it.distributionNum.toString()
        }

        viewDataBinding.tvMoney.setOnClickListener {
            authUnionPayAccount {
                // OIL_CARD_APPLY is filled with an empty argument, so all three listeners open the
                // same URL.
                val formatUrl = String.format(URL.OIL_CARD_APPLY, "")
                ImproveWebViewActivity.show(mContext, formatUrl)
            }
        }

        viewDataBinding.tvMoneyCount.setOnClickListener {
            authUnionPayAccount {
                val formatUrl = String.format(URL.OIL_CARD_APPLY, "")
                ImproveWebViewActivity.show(mContext, formatUrl)
            }
        }

        // A tap anywhere else on the root view leads to the same page as the two labels.
        view.setOnClickListener {
            authUnionPayAccount {
                val formatUrl = String.format(URL.OIL_CARD_APPLY, "")
                ImproveWebViewActivity.show(mContext, formatUrl)
            }
        }


    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The overlay stays visible until the oilLabel observer hides it.
        viewDataBinding.loadingFramework.show()
    }

    @Subscribe
    fun onEvent(event: ChangeEntityEvent) {
        viewDataBinding.loadingFramework.show()
        viewModel.loadOilLabel()
    }
}
