/*
 * Builds a confirm/cancel dialog from a fixed layout. The constructor inflates the layout and
 * caches its views, so the setters can be called before show(), and onCreate attaches the click
 * handlers on first show. Setters that take text skip null or empty input and keep the layout's
 * own text, while setSubContent hides its view instead. The sure and cancel buttons run their
 * stored callback and then cancel the dialog; the close view only cancels.
 */
package com.fenvonia.trucpal.app

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.widget.QMUIWrapContentScrollView

/**
 * 确认取消弹框
 */
class DialogSureCancel(context: BaseActivity) : BaseDialog(context) {
    
    private var onSure: ((DialogSureCancel) -> Unit)? = null
    private var onCancel: ((DialogSureCancel) -> Unit)? = null
    private var titleVisible = true
    private lateinit var scrollContainer: QMUIWrapContentScrollView
    private lateinit var tvContent: TextView
    private lateinit var tvSubContent: TextView
    private lateinit var tvSure: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: View
    private lateinit var rlTitle: View

    interface OnClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Views are looked up here rather than in onCreate so every setter works on a dialog that is
     * not yet shown; the scroll container is capped at contentAreaMaxHeight so long content
     * scrolls instead of growing the dialog.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        val contentView = layoutInflater.inflate(R.layout.dialog_sure_cancel, null)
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
     * 设置内容居中
     */
    fun setContentHorizontal() {
        tvContent.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Shows the title only when titleVisible is set and the text is non-empty; null or "" sets the
     * title view to GONE, so it takes no space.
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
        // space is extra pixels added to each line with the multiplier left at 1.0, so 8f gives
        // normal line height plus 8px.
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

    fun onSure(block: ((DialogSureCancel) -> Unit)? = null) {
        this.onSure = block
    }

    fun onCancel(block: ((DialogSureCancel) -> Unit)? = null) {
        this.onCancel = block
    }

    private fun initListener() {
        // The callback runs first, while the dialog is still showing, and then cancel() dismisses
        // it; with no callback set the button just cancels.
        tvSure.setOnClickListener {
            if (this.onSure != null) {
                this.onSure?.invoke(this)
            }
            cancel()
        }
        tvCancel.setOnClickListener {
            if (this.onCancel != null) {
                this.onCancel?.invoke(this)
            }
            cancel()
        }
        // The close view cancels without calling onCancel, so logic kept in that callback does not
        // run on this path.
        ivClose.setOnClickListener {
            cancel()
        }
    }
}
