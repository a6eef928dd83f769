/*
 * Builds a reusable title bar by inflating view_titlebar into this RelativeLayout and configuring
 * its back icon, title, right-hand text and right-hand icon from XML attributes. The constructor
 * reads the attributes, calls initView to inflate and bind the child views, then applies images,
 * text, colors, sizes and optional back-button behavior. Every public setter depends on those
 * lateinit views being bound first. The fullScreen flag records whether the status bar height has
 * already been added to the bar's height and top padding, so it is not added or removed twice.
 * Several setters return this so calls can be chained.
 */
package com.fenvonia.trucpal.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.fenvonia.trucpal.core.R
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 通用标题栏
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var flRight: FrameLayout

    private var contentView: ViewGroup? = null
    /**
     * Grey used for the right text while disabled; setOtherTvEnable swaps it with rightTextColor.
     */
    private val disableRightTextColor: Int = Color.parseColor(("#999999"))
    /**
     * The right text color from XML, kept so setOtherTvEnable can restore it after the text has
     * been disabled.
     */
    private val rightTextColor: Int
    /**
     * True once the status bar height has been added to the inflated content's height and top
     * padding; it stops fullScreen from adding or subtracting that height twice.
     */
    private var fullScreen = false
    /**
     * Background color from the bgColor attribute; 0, the default, leaves the layout's own
     * background in place.
     */
    private var bgColor = 0

    init {
        val defaultTextColor = Color.parseColor("#212121")
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.TitleBar,
            defStyleAttr,
            0
        )
        val leftImgSrc = ta.getResourceId(R.styleable.TitleBar_leftImgSrc, 0)
        val bindActivity = ta.getBoolean(R.styleable.TitleBar_bindActivity, false)
        // Defaults to the fullScreen field, which is still false at this point.
        val userInFullScreen =
            ta.getBoolean(R.styleable.TitleBar_userInFullScreen, fullScreen)
        val bindOnBackPressed = ta.getBoolean(R.styleable.TitleBar_bindOnBackPressed, false)

        val rightImgSrc = ta.getResourceId(R.styleable.TitleBar_rightImgSrc, 0)

        val titleStr = ta.getString(R.styleable.TitleBar_title)
        val otherStr = ta.getString(R.styleable.TitleBar_rightText)

        rightTextColor = ta.getColor(R.styleable.TitleBar_rightTextColor, defaultTextColor)
        val titleTextColor = ta.getColor(R.styleable.TitleBar_titleTextColor, defaultTextColor)
        // -1 marks an unset size, so the layout's own text size is kept further down.
        val titleTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_titleTextSize, -1)
        val otherTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_rightTextSize, -1)
        // Must be read before initView, because initView applies it to the inflated content.
        bgColor = ta.getColor(R.styleable.TitleBar_bgColor, 0)
        ta.recycle()

        // Binds the lateinit views; every statement below touches them, so this call has to come
        // first.
        initView(context, userInFullScreen)

        if (leftImgSrc != 0) {
            ivBack.visibility = View.VISIBLE
            ivBack.setImageResource(leftImgSrc)
        }

        if (rightImgSrc != 0) {
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(rightImgSrc)
        }

        tvTitle.text = titleStr
        tvTitle.setTextColor(titleTextColor)

        // The right text is hidden when the attribute is absent or empty.
        if (otherStr.isNullOrEmpty()) {
            tvRight.visibility = View.GONE
        } else {
            tvRight.visibility = View.VISIBLE
            tvRight.text = otherStr
        }

        tvRight.setTextColor(rightTextColor)

        if (titleTextSize != -1) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        }

        if (otherTextSize != -1) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherTextSize.toFloat())
        }

        // Makes the back icon finish the host Activity; if the context is not an Activity, the
        // click does nothing.
        if (bindActivity) {
            ivBack.setOnClickListener {
                val activity = this.context
                if (activity is Activity) {
                    activity.finish()
                }
            }
        }

        // Set after the bindActivity listener, so when both flags are true this one replaces it
        // and the icon calls onBackPressed instead of finish.
        if (bindOnBackPressed) {
            ivBack.setOnClickListener {
                val activity = this.context
                if (activity is Activity) {
                    activity.onBackPressed()
                }
            }
        }
    }

    private fun initView(context: Context, userInFullScreen: Boolean) {
        // Inflated with this as the parent but not attached, so the child gets layout params from
        // this RelativeLayout that can be changed before addView.
        contentView =
            LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, false) as ViewGroup
        val content = contentView as ViewGroup

        tvTitle = content.findViewById(R.id.tvTitle)
        tvRight = content.findViewById(R.id.tvRight)
        ivRight = content.findViewById(R.id.ivRight)
        ivBack = content.findViewById(R.id.ivBack)
        flRight = content.findViewById(R.id.flRight)

        // Example: a 144px bar with a 72px status bar becomes 216px high with 72px top padding,
        // keeping the original content area below the status bar.
        if (userInFullScreen) {
            val statusBarHeight: Int = ScreenUtils.getStatusBarHeight()
            content.layoutParams.height += statusBarHeight
            content.setPadding(0, statusBarHeight, 0, 0)
            fullScreen = true
        }

        addView(content)

        if (bgColor != 0) {
            content.setBackgroundColor(bgColor)
        }
    }

    /**
     * Applies the status bar inset at runtime, but only when the state changes, so repeated calls
     * with the same value just reassign the flag. setPadding also overwrites any other padding on
     * the content with 0.
     */
    fun fullScreen(b: Boolean) {
        if (contentView == null) return
        if (b && !fullScreen) {
            val statusBarHeight: Int = ScreenUtils.getStatusBarHeight()
            contentView!!.getLayoutParams().height += statusBarHeight
            contentView!!.setPadding(0, statusBarHeight, 0, 0)
        } else if (!b && fullScreen) {
            val statusBarHeight: Int = ScreenUtils.getStatusBarHeight()
            contentView!!.layoutParams.height -= statusBarHeight
            contentView!!.setPadding(0, 0, 0, 0)
        }
        fullScreen = b
    }

    /**
     * Shows the right text even when the string is null. Color and size apply only when passed,
     * and size goes through TextView.textSize, which uses scaled pixels, unlike the pixel sizes
     * read from XML.
     */
    fun setOtherTv(str_other: String?, color: Int? = null, size: Float? = null): TitleBar {
        tvRight.visibility = View.VISIBLE

        tvRight.text = str_other
        color?.let {
            tvRight.setTextColor(it)
        }
        size?.let {
            tvRight.textSize = size
        }

        return this
    }

    fun setTitle(text: CharSequence?): TitleBar {
        tvTitle.text = text
        return this
    }

    fun setOnBackClickListener(l: OnClickListener): TitleBar {
        ivBack.setOnClickListener(l)
        return this
    }

    /**
     * The listener goes on flRight rather than on tvRight or ivRight.
     */
    fun setOnRightClickListener(l: OnClickListener) {
        flRight.setOnClickListener(l)
    }

    /**
     * Disables the right icon, the right text and flRight together, and switches the text between
     * rightTextColor and the grey color. A disabled View does not deliver clicks to its listener.
     */
    fun setOtherTvEnable(enable: Boolean) {
        ivRight.isEnabled = enable
        tvRight.isEnabled = enable
        tvRight.setTextColor(if (enable) {
            rightTextColor
        } else {
            disableRightTextColor
        })

        flRight.isEnabled = enable
    }

    fun setOtherBtnVisible(isVisible: Boolean) {
        // GONE means the hidden right area takes no space in the layout.
        flRight.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setBackBtnImageResource(@DrawableRes src: Int) {
        ivBack.setImageResource(src)
    }

    fun setBackBtnVisible(b: Boolean) {
        ivBack.visibility = if (b) VISIBLE else GONE
    }
}
