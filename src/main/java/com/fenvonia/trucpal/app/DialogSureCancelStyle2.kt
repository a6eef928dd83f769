/*
 * Works the same way as DialogSureCancel, inflated from a second layout, and adds format methods
 * that hand the content, sure, close and title views to a caller block for direct styling. The
 * constructor caches the views, so setters and format blocks work before show(); onCreate then
 * attaches the click handlers. Unlike DialogSureCancel, the buttons cancel the dialog before
 * running their callback.
 */
package com.fenvonia.trucpal.app

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.widget.MediumBoldTextView
import com.fenvonia.trucpal.widget.QMUIWrapContentScrollView

/**
 * 确认取消弹框
 */
class DialogSureCancelStyle2(context: BaseActivity) : BaseDialog(context) {
    
    private var onSure: ((DialogSureCancelStyle2) -> Unit)? = null
    private var onCancel: ((DialogSureCancelStyle2) -> Unit)? = null
    private var titleVisible = true
    private lateinit var scrollContainer:QMUIWrapContentScrollView
    private lateinit var tvContent: TextView
    private lateinit var tvSubContent: TextView
    private lateinit var tvSure: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: MediumBoldTextView
    private lateinit var ivClose: ImageView
    private lateinit var rlTitle: View

    interface OnClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Lookups happen at construction so format blocks and setters can touch the views before the
     * first show; the scroll container's max height keeps long content scrollable.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        val contentView = layoutInflater.inflate(R.layout.dialog_sure_cancel_style_2, null)
        scrollContainer = contentView.findViewById(R.id.scroll_container)
        tvContent = contentView.findViewById(R.id.tv_content)
        tvSubContent = contentView.findViewById(R.id.tvSubContent)
        tvSure = contentView.findViewById(R.id.tv_sure)
        tvCancel = contentView.findViewById(R.id.tv_cancel)
        tvTitle = contentView.findViewById(R.id.tv_title)
        ivClose = contentView.findViewById(R.id.iv_close)
        rlTitle = contentView.findViewById(R.id.rl_title)
        scrollContainer.setMaxHeight(this.contentAreaMaxHeight)
        tvContent.setTextIsSelectable(true)
        setContentView(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog(this.context)
        initListener()
    }

    fun setSureTextColor(@ColorInt color: Int) {
        tvSure.setTextColor(color)
    }

    fun setCancelTextColor(@ColorInt color: Int) {
        tvCancel.setTextColor(color)
    }

    /**
     * The block runs at once on the cached view, so it and later setters such as setContent or
     * setContentHorizontal overwrite each other, and the last call wins.
     */
    fun formatContentTextView(block: (TextView) -> Unit) {
        block(tvContent)
    }

    fun formatSureTextView(block: (TextView) -> Unit) {
        block(tvSure)
    }

    fun formatCloseView(block: (ImageView) -> Unit) {
        block(ivClose)
    }

    fun formatTitleTextView(block: (MediumBoldTextView) -> Unit) {
        block(tvTitle)
    }

    /**
     * 设置内容居中
     */
    fun setContentHorizontal() {
        tvContent.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * A non-empty title is shown only while titleVisible holds; null or "" makes the title GONE.
     */
    fun setTitle(title: String?) {
        if (titleVisible && !TextUtils.isEmpty(title)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else
            tvTitle.visibility = View.GONE
    }

    fun setContent(content: CharSequence?) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.text = content
        }
    }

    /**
     * Unlike setContent, null or empty input hides the sub-content view, and later non-empty text
     * makes it visible again.
     */
    fun setSubContent(content: CharSequence?) {
        if (content.isNullOrEmpty())
            tvSubContent.visibility = View.GONE
        else {
            tvSubContent.visibility = View.VISIBLE
            tvSubContent.text = content
        }
    }

    /**
     * 编辑行间距
     */
    fun setContentLineSpace(space: Float) {
        // Adds space pixels per line at multiplier 1.0, e.g. 6f gives normal height plus 6px.
        tvContent.setLineSpacing(space, 1.0f)
    }

    fun setSureText(sure: String?) {
        if (!TextUtils.isEmpty(sure)) {
            tvSure.text = sure
        }
    }

    fun setCancelText(cancel: String?) {
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.text = cancel
        }
    }

    fun setTitleInvisible() {
        rlTitle.visibility = View.GONE
    }

    fun onSure(block: ((DialogSureCancelStyle2) -> Unit)? = null) {
        this.onSure = block
    }

    fun onCancel(block: ((DialogSureCancelStyle2) -> Unit)? = null) {
        this.onCancel = block
    }

    private fun initListener() {
        // cancel() comes before the callback, so the dialog is already cancelling when onSure
        // runs; the callback still receives this dialog.
        tvSure.setOnClickListener {
            cancel()
            if (this.onSure != null) {
                this.onSure?.invoke(this)
            }
        }
        tvCancel.setOnClickListener {
            cancel()
            if (this.onCancel != null) {
                this.onCancel?.invoke(this)
            }
        }
        // Closing skips onCancel entirely.
        ivClose.setOnClickListener {
            cancel()
        }
    }
}
