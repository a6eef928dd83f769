/*
 * A confirmation dialog on BaseDialog whose views come from a data binding of dialog_confirm
 * created in init. Because of this, setters and the format hooks work before show. The format
 * hooks pass a bound view to a caller's lambda for any styling. Click listeners are attached only
 * in onCreate: the sure button runs the callback stored by onConfirm and then cancels, while the
 * close icon only cancels.
 */
package com.fenvonia.trucpal.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseDialog
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.databinding.DialogConfirmBinding
import com.fenvonia.trucpal.widget.MediumBoldTextView

class DialogConfirm(context: BaseActivity) : BaseDialog(context) {
    private var onConfirm: (() -> Unit)? = null
    /**
     * If binding yields null, every setter silently does nothing and the format hooks receive
     * null.
     */
    private var bind: DialogConfirmBinding? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null)
        bind = DataBindingUtil.bind(view)
        // The content area is capped at BaseDialog's contentAreaMaxHeight, so long content scrolls
        // inside it.
        bind?.scrollContainer?.setMaxHeight(contentAreaMaxHeight)
        setContentView(view)
    }

    //设置标题不可见
    fun setTitleInvisible() {
        bind?.rlTitle?.visibility = View.GONE
    }

    /**
     * This hides the close icon with GONE, freeing its space, while setCloseInvisible uses
     * INVISIBLE, which keeps it.
     */
    fun setIvCloseVisible(pIsShow: Boolean) {
        bind?.ivClose?.visibility = if (pIsShow) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog(context)
        initListener()
    }

    fun setCloseInvisible(visible: Boolean) {
        bind?.ivClose?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setGravityCenterHorizontal() {
        // Setting the gravity to CENTER_HORIZONTAL replaces the whole gravity value, including any
        // vertical part from the layout.
        bind?.tvContent?.gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setTitle(title: String?) {
        // TextUtils.isEmpty treats both null and "" as empty, so the title row text is removed
        // rather than shown blank.
        if (TextUtils.isEmpty(title)) {
            bind?.tvTitle?.visibility = View.GONE
        } else {
            bind?.tvTitle?.visibility = View.VISIBLE
            bind?.tvTitle?.text = title
        }
    }

    fun setContentHorizontal() {
        bind?.tvContent?.gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setContent(content: CharSequence?) {
        // Null content is not hidden here; hideContent removes the whole scroll container instead.
        bind?.tvContent?.text = content
    }

    fun formatContentTextView(block: ((TextView?) -> Unit)) {
        block.invoke(bind?.tvContent)
    }

    fun formatSureTextView(block: ((MediumBoldTextView?) -> Unit)) {
        block.invoke(bind?.tvSure)
    }

    fun formatCloseView(block: ((ImageView?) -> Unit)) {
        block.invoke(bind?.ivClose)
    }

    fun formatTitleTextView(block: ((MediumBoldTextView?) -> Unit)) {
        block.invoke(bind?.tvTitle)
    }

    fun formatCustom(block: ((LinearLayout?) -> Unit)) {
        block.invoke(bind?.llCustom)
    }

    fun hideContent() {
        bind?.apply {
            scrollContainer.visibility = View.GONE
        }
    }

    fun setSureText(sure: String?) {
        bind?.apply {
            tvSure.text = sure
        }
    }

    fun onConfirm(onConfirm: (() -> Unit)? = null) {
        // Calling this with no argument clears the callback, and only the latest one is kept.
        this.onConfirm = onConfirm
    }

    private fun initListener() {
        // This runs when the dialog is first created, so it overrides fake bold set earlier
        // through formatTitleTextView.
        bind?.tvTitle?.setFakeBold(false)
        bind?.tvSure?.setOnClickListener {
            // The callback runs while the dialog is still showing, and cancel then closes it.
            onConfirm?.invoke()
            cancel()
        }
        bind?.ivClose?.setOnClickListener {
            cancel()
        }

    }
}
