/*
 * Builds a popup card from a PopupInfo: a full-width image sized from the picture's aspect ratio,
 * an optional title, the content text and up to two buttons in a row, with an optional CloseButton
 * placed under the card. Assigning info rebuilds the whole view tree through initView, and a null
 * assignment changes nothing. The button and close clicks call closeFun first and then, for
 * buttons, actionFun with that button's action. Both callbacks are read only when a click happens,
 * so they may be set before or after info.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.fenvonia.trucpal.entity.Btn
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.entity.PopupTitle
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.utils.ScreenUtils
import www.linwg.org.lib.LCardView

/**
 * 弹窗信息的view (大图片，标题，小内容, 两个按钮)
 * @param context
 * @param attrs
 */
class PopupDialogView3: LinearLayout {

    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs) {
        // Only in the layout editor: sample data is assigned so the preview shows an image area, a
        // title, content and both buttons.
        if (isInEditMode) {
            val info = PopupInfo().apply {
                templateType = 0
                title = PopupTitle().apply {
                    text = "测试标题"
                    size = 16
                    weight = true
                    color = "#212121"
                }
                showCloseBtn = true
                content = "<p>预计 <span style='color:blue; font-size:2em'>3月3号-3月6号 </span>进行钱包全面升级，有资金需求的用户，建议在<span style='color:red'>3月3号</span>前进行充值、转账、确保资金不受影响</p>"
                btnList = arrayListOf<Btn>().apply {
                    add(
                        Btn().apply {
                            order = 2
                            size = 16
                            color = "#9C9C9C"
                            text = "左按钮"
                        }
                    )
                    add(
                        Btn().apply {
                            order = 1
                            weight = true
                            size = 16
                            color = "#0054F9"
                            text = "右按钮"
                        }
                    )
                }
            }
            this.info = info
        }
    }

    var info: PopupInfo? = null
        get() = field
        set(value) {
            // The value is stored even when null, but a null value keeps the views that were built
            // before.
            field = value
            if (value != null) {
                initView()
            }
        }


    var closeFun: (()->Unit)? = null


    var actionFun: ((action: String?)->Unit)? = null





    private fun initView() {
        // Clearing first means each new info replaces the previous layout instead of stacking a
        // second card under it.
        removeAllViews()
        orientation = VERTICAL

        val cardView = LCardView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setCardBackgroundColor(Color.WHITE)
            setCornerRadius(getDp(10).toInt())
            setShadowSize(0)
        }

        LinearLayout(cardView.context).apply {
            orientation = VERTICAL

            ImageView(context).also {
                // Worked example with a screen width of 1080: initWidth = 864. An 800x600 image
                // (ratio 1.33) gets 864*2/5 = 345. A 1000x300 image (ratio 3.33) gets 864*300/1000
                // = 259. All of this is integer division.
                val initWidth = ScreenUtils.getAppScreenWidth(it.context) * 8 / 10
                val calHeight = if (info?.img?.width != null) {
                    // Images narrower than 2.5:1 get a fixed 5:2 frame that CENTER_CROP fills.
                    // Wider images keep their own ratio.
                    if ((info!!.img!!.width!!.toFloat() / info!!.img!!.height!!) < 2.5) {
                        initWidth * 2 / 5
                    } else {
                        (initWidth * info!!.img!!.height!!) / info!!.img!!.width!!
                    }
                } else {
                    initWidth * 2 / 5
                }
                it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, calHeight)
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                // A missing URL is passed to Glide as an empty string.
                Glide.with(it.context).load(info?.img?.imgUrl ?: "").into(it)
                this.addView(it)
            }
            //标题
            if (!info?.title?.text.isNullOrEmpty()) {
                this.addView(DTitle(this.context, info!!.title!!))
            }
            //内容
            val dContentTextView = DContentTextView(this.context)
            dContentTextView.setContent(info?.content ?: "")
            this.addView(dContentTextView)
            //按钮
            if (!info?.btnList.isNullOrEmpty()) {

                LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    gravity = android.view.Gravity.CENTER
                    layoutParams = LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    setPadding(
                        getDp(20).toInt(),
                        0,
                        getDp(20).toInt(),
                        getDp(20).toInt()
                    )

                    // order 2 selects the left button and order 1 the right one. Any other order
                    // is never shown, and if two buttons share an order only the first one is
                    // used.
                    val leftBtn: Btn? = info?.btnList?.firstOrNull { it.order == 2 }
                    val rightBtn: Btn? = info?.btnList?.firstOrNull { it.order == 1 }

                    if (leftBtn != null) {
                        DButton(context, leftBtn) {
                            // The 8dp gap is added only when both buttons exist. A single button
                            // gets no extra margin.
                            this.rightMargin { if (rightBtn != null) getDp(8).toInt() else 0 }
                            this.txtColor { "#6C6C6C" }
                            this.bgColor { "#F2F2F2" }
                            this.onClick {
                                closeFun?.invoke()
                                actionFun?.invoke(leftBtn.action)
                            }
                        }.also { this.addView(it) }
                    }
                    if (rightBtn != null) {
                        DButton(context, rightBtn) {
                            this.leftMargin { if (leftBtn != null) getDp(8).toInt() else 0 }
                            this.onClick {
                                closeFun?.invoke()
                                actionFun?.invoke(rightBtn.action)
                            }
                        }.also { this.addView(it) }
                    }

                }.also { this.addView(it) }

            } else {
                // With no button row, the column gets 8dp of bottom padding instead of the row's
                // 20dp.
                this.setPadding(0,0,0,getDp(8).toInt())
            }


        }.also { cardView.addView(it) }

        addView(cardView)

        if (info?.showCloseBtn == true) {
            // The close button is added to this outer vertical layout after the card, so it
            // appears below the card.
            this.addView(CloseButton(context, info!!) { closeFun?.invoke() })
        }

    }



}
