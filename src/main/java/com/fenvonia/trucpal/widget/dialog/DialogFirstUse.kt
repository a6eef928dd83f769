/*
 * Shows a first-use agreement dialog that the back key and outside taps cannot close. The user
 * leaves it through the two buttons or through one of two link phrases in the content text. A
 * button cancels the dialog and then runs the lambda registered through onConfirm or onCancel. A
 * link opens a mini-app page and dismisses the dialog shortly after. The constructor inflates the
 * layout and caps its height, and onCreate then builds the links and button listeners. The lambdas
 * are read at click time, so they can be registered any time before a tap.
 */
package com.fenvonia.trucpal.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseDialog
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.databinding.DialogFirstUseBinding
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class DialogFirstUse(context: BaseActivity) : BaseDialog(context) {
    private var bind: DialogFirstUseBinding? = null
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_first_use, null)
        bind = DataBindingUtil.bind(inflate)
        bind?.scrollContainer?.apply {
            // Caps the scroll area at the base dialog's contentAreaMaxHeight, so long text scrolls
            // instead of stretching the dialog.
            setMaxHeight((contentAreaMaxHeight))
        }
        // With both cancel paths off, only the buttons or a link can close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(inflate)
    }

    private fun setContent() {
        // The phrase is matched against tvContent's text. The transparent highlight colour and
        // zero highlight alpha stop a pressed link from flashing.
        val clickableSpan = Link("《汇管车用户协议》、")
            .setTextColor(ContextCompat.getColor(mContext, R.color.blue_3395))
            .setTextColorOfHighlightedLink(ContextCompat.getColor(mContext, R.color.transparent))
            .setHighlightAlpha(0F)
            .setUnderlined(false)
            .setBold(false)
            .setOnClickListener {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/userProtocol")
                // The dismiss is posted 500 ms later so the page launch goes first. It runs
                // neither the onConfirm nor the onCancel lambda.
                bind?.tvCancel?.postDelayed({
                    dismiss()
                }, 500L)
            }

        val clickableSpan1 = Link("《汇管车隐私政策》").setOnClickListener {
            ImproveWebViewActivity.showMiniApp(mContext, "5", "/privacyProtocol")
            bind?.tvCancel?.postDelayed({
                dismiss()
            }, 500L)
        }
            .setTextColor(ContextCompat.getColor(mContext, R.color.blue_3395))
            .setTextColorOfHighlightedLink(ContextCompat.getColor(mContext, R.color.transparent))
            .setHighlightAlpha(0F)
            .setUnderlined(false)
            .setBold(false)
        // Both links are applied to tvContent in one builder pass.
        LinkBuilder.on(bind?.tvContent!!).addLink(clickableSpan).addLink(clickableSpan1).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog(context)
        setContent()
        initListener()
    }

    private fun initListener() {
        bind?.tvSure?.setOnClickListener {
            // The dialog is cancelled before the lambda runs, so the callback sees it already
            // closing.
            cancel()
            onConfirm?.invoke()
        }
        bind?.tvCancel?.setOnClickListener {
            cancel()
            onCancel?.invoke()
        }
    }

    /**
     * A later call replaces the stored lambda, and calling with no argument clears it.
     */
    fun onConfirm(onConfirm: (() -> Unit)? = null) {
        this.onConfirm = onConfirm
    }

    fun onCancel(onCancel: (() -> Unit)? = null) {
        this.onCancel = onCancel
    }
}
