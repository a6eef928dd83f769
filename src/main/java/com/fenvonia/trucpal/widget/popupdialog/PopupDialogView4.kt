/*
 * Builds a popup card from a PopupInfo: an optional title, HTML-style content text, an image sized
 * to the card width, and up to two action buttons, with an optional close button below the card.
 * Assigning info calls initView, which clears and rebuilds every child. Each tap calls closeFun
 * first and then actionFun with that button's action string. Both callbacks are read when a tap
 * happens, so they can be set after info.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.Btn
import com.fenvonia.trucpal.entity.PopupImg
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.entity.PopupTitle
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.utils.ScreenUtils

/**
 * 带图片的弹窗：标题、内容、图片、操作按钮
 */
class PopupDialogView4 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Setting null leaves the existing views in place, and only a non-null value rebuilds them.
     */
    var info: PopupInfo? = null
        set(value) {
            field = value
            if (value != null) initView()
        }

    init {
        // Only the editor preview gets this sample. At runtime info stays null until it is
        // assigned, so nothing is built.
        if (isInEditMode) {
            info = PopupInfo().apply {
                templateType = 3
                title = PopupTitle().apply {
                    text = "测试标题"
                    size = 18
                    weight = true
                    color = "#212121"
                }
                showCloseBtn = true
                content = "<p>预计 <span style='color:blue'>3月3号-3月6号 </span>进行钱包全面升级，有资金需求的用户，建议在<span style='color:red'>3月3号</span>前进行充值、转账、确保资金不受影响</p>"
                img = PopupImg().apply {
                    imgUrl =
                        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F4k%2Fs%2F02%2F210924213Z43E3-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1647156290&t=ac64cb2c5d677a2e5a31933ea4e2e283"
                }
                // The sample order values 2 and 1 map to the left and right buttons in initView.
                btnList = mutableListOf(
                    Btn().apply {
                        order = 2
                        size = 14
                        color = "#6C6C6C"
                        bgColor = "#F2F2F2"
                        weight = true
                        text = "左操作按钮"
                    },
                    Btn().apply {
                        order = 1
                        size = 14
                        color = "#ffffff"
                        bgColor = "#0054F9"
                        text = "右操作按钮"
                        action = "trucpal://native/message"
                    })
            }
        }
    }

    var closeFun: (() -> Unit)? = null
    /**
     * Receives the tapped button's action, which may be null, as it is for the left sample button.
     */
    var actionFun: ((String?) -> Unit)? = null
    private fun initView() {
        // Clearing first keeps repeated assignments of info from stacking duplicate cards.
        removeAllViews()
        orientation = VERTICAL
        LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(0, 16.getDp().toInt(), 0, 0)
            setBackgroundResource(R.drawable.bg_white_corner_10)
            // The title view is added only when its text is non-empty, so the !! below runs only
            // when the title is non-null.
            if (info?.title?.text.isNullOrEmpty().not()) {
                addView(DTitle(context, info?.title!!))
            }
            addView(DContentTextView(context).apply { setContent(info?.content ?: "") })
            addView(ImageView(context).apply {
                // 图片宽高比小于 30:11 时按 30:11 计算高度，否则按原比例
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    if (info?.img?.width != null) {
                        // The height is the card width (80% of the screen minus 40dp of margins)
                        // scaled by the image's aspect, but never shorter than 30:11. For example,
                        // a 1080px screen at density 3 gives 864 − 120 = 744px. A 300×200 image
                        // (ratio 1.5, which is below 2.73) gets 744·11/30 = 272px. A 600×100 image
                        // (ratio 6) gets 744·100/600 = 124px. With no width, 272px is used.
                        if (
                            (info!!.img!!.width!!.toFloat() / info!!.img!!.height!!
                                    ) < (30f / 11f)
                        ) {
                            (ScreenUtils.getAppScreenWidth(context) * 8 / 10 - 40.getDp()
                                .toInt()) * 11 / 30
                        } else {
                            (ScreenUtils.getAppScreenWidth(context) * 8 / 10 - 40.getDp()
                                .toInt()) * info!!.img!!.height!! / info!!.img!!.width!!
                        }
                    } else {
                        (ScreenUtils.getAppScreenWidth(context) * 8 / 10 - 40.getDp()
                            .toInt()) * 11 / 30
                    }
                )
                // These params copy the computed height and add the 20dp side margins that the
                // 40dp subtraction above accounts for.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    layoutParams.height
                ).apply {
                    leftMargin = 20.getDp().toInt()
                    rightMargin = 20.getDp().toInt()
                    bottomMargin = 16.getDp().toInt()
                }
                // CENTER_CROP fills the computed height and trims whatever overflows.
                scaleType = ImageView.ScaleType.CENTER_CROP
                // A missing URL is passed as an empty string.
                Glide.with(context).load(info?.img?.imgUrl ?: "")
                    .into(this)
            })
            if (info?.btnList.isNullOrEmpty().not()) {
                addView(
                    LinearLayout(context).apply {
                        orientation = HORIZONTAL
                        gravity = Gravity.CENTER
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        // The side padding matches the image margins, so the buttons line up with
                        // the image edges.
                        setPadding(20.getDp().toInt(), 0, 20.getDp().toInt(), 20.getDp().toInt())
                        // order == 2 为左按钮，order == 1 为右按钮
                        val leftBtn = info?.btnList?.firstOrNull { it.order == 2 }
                        val rightBtn = info?.btnList?.firstOrNull { it.order == 1 }
                        if (leftBtn != null) {
                            addView(
                                DButton(context, leftBtn) {
                                    // The 8dp gap appears only when both buttons exist, so a lone
                                    // button has no margin on either side.
                                    rightMargin { if (rightBtn == null) 0 else 8.getDp().toInt() }
                                    // The left button gets fixed gray colors through the builder,
                                    // while the right button is given none here.
                                    txtColor { "#6C6C6C" }
                                    bgColor { "#F2F2F2" }
                                    onClick {
                                        // closeFun runs before the action is passed on.
                                        closeFun?.invoke()
                                        actionFun?.invoke(leftBtn.action)
                                    }
                                }
                            )
                        }
                        if (rightBtn != null) {
                            addView(DButton(context, rightBtn) {
                                leftMargin { if (leftBtn == null) 0 else 8.getDp().toInt() }
                                onClick {
                                    closeFun?.invoke()
                                    actionFun?.invoke(rightBtn.action)
                                }
                            })
                        }
                    }
                )
            } else {
                // With no buttons, this keeps the 16dp top padding and adds 8dp at the bottom, in
                // place of the button row's 20dp bottom padding.
                setPadding(0, 16.getDp().toInt(), 0, 8.getDp().toInt())
            }
        }.let { addView(it) }
        // This is added to the outer vertical layout, so the close button sits below the card
        // rather than inside it.
        if (info?.showCloseBtn == true) {
            addView(CloseButton(context, info!!) {
                closeFun?.invoke()
            })
        }
    }
}
