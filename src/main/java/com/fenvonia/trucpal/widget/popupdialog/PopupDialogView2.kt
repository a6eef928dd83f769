/*
 * Builds a popup dialog from a PopupInfo each time info is set to a non-null value. It makes a
 * white rounded card holding an optional title, the content text and up to two buttons, then
 * places an image in the same FrameLayout after the card so that the image is drawn over it. An
 * optional close button goes below. Every button calls closeFun first and then actionFun with that
 * button's action. Both callbacks are read at click time, so they may be assigned before or after
 * info.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.utils.ScreenUtils

class PopupDialogView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {
    var info: PopupInfo? = null
        set(value) {
            field = value
            // Setting null keeps whatever views were built before.
            if (value != null) initView()
        }

    var closeFun: (() -> Unit)? = null
    var actionFun: ((action: String?) -> Unit)? = null

    private fun initView() {
        // Clears earlier children so that setting info again rebuilds the dialog instead of
        // appending a second copy.
        removeAllViews()
        orientation = VERTICAL

        val frameRoot = FrameLayout(context)
        val content = LinearLayout(frameRoot.context).apply {
            setBackgroundResource(R.drawable.bg_white_corner_10)
            orientation = VERTICAL
            // The 60dp top margin and the 60dp top padding work together: the image is drawn at
            // the top of the frame over the card, and the padding pushes the text below it.
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.topMargin = 60.dp.toInt() }
            setPadding(0, 60.dp.toInt(), 0, 0)
        }

        if (!info?.title?.text.isNullOrEmpty()) {
            DTitle(content.context, info!!.title!!).also { title -> content.addView(title) }
        }

        DContentTextView(content.context).also { tv ->
            tv.setContent(info?.content ?: "")

            content.addView(tv)
        }

        if (!info?.btnList.isNullOrEmpty()) {
            val btnPanel = LinearLayout(content.context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(20.dp.toInt(), 0, 20.dp.toInt(), 20.dp.toInt())

            }
            // Only orders 2 and 1 are used, and if several items share an order, find returns the
            // first. Because btn2 is added first, it sits on the left.
            val btn2 = info?.btnList?.find { btnItem -> btnItem.order == 2 }
            val btn1 = info?.btnList?.find { btnItem -> btnItem.order == 1 }

            if (btn2 != null) {
                DButton(btnPanel.context, btn2) {
                    // The 8dp gap is applied only when both buttons exist, and on one side only,
                    // so the gap is not doubled.
                    this.rightMargin { if (btn1 != null) 8.dp.toInt() else 0 }
                    this.txtColor { "#6C6C6C" }
                    this.bgColor { "#F2F2F2" }

                    this.onClick {
                        // The dialog is closed before the action runs.
                        closeFun?.invoke()
                        actionFun?.invoke(btn2.action)
                    }
                }.also { btn -> btnPanel.addView(btn) }
            }
            if (btn1 != null) {
                DButton(btnPanel.context, btn1) {
                    this.leftMargin { if (btn2 != null) 8.dp.toInt() else 0 }
                    this.onClick {
                        closeFun?.invoke()
                        actionFun?.invoke(btn1.action)
                    }
                }.also { btn -> btnPanel.addView(btn) }
            }

            content.addView(btnPanel)
        } else {
            // With no button panel, the card's bottom padding becomes 8dp instead.
            content.setPadding(0, 60.dp.toInt(), 0, 8.dp.toInt())
        }

        frameRoot.addView(content)


        ImageView(frameRoot.context).also { iv ->
            with(iv) {
                val imgW = ScreenUtils.getAppScreenWidth(context) * 8 / 10
                // Wide images (ratio >= 2.5) keep their aspect ratio, others get a 5:2 box
                val imgH = if (info?.img?.width == null) {
                    imgW * 2 / 5
                } else {
                    val w = info?.img!!.width!!.toFloat()
                    val h = info?.img!!.height!!

                    if (w / h < 2.5f) {
                        imgW * 2 / 5
                    } else {
                        // Integer arithmetic, for example imgW 864 with a 1000x300 image (ratio
                        // 3.33) gives 864*300/1000 = 259. A 600x400 image (ratio 1.5) instead gets
                        // 864*2/5 = 345.
                        imgW * info?.img!!.height!! / info?.img!!.width!!
                    }
                }

                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgH)
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(context)
                    .load(info?.img?.imgUrl ?: "")
                    .into(this)
            }
            frameRoot.addView(iv)
        }

        addView(frameRoot)
        // The close button is added to the outer vertical layout, so it appears below the frame
        // rather than inside it.
        if (info?.showCloseBtn == true) {
            addView(CloseButton(context, info!!) {
                closeFun?.invoke()
            })
        }
    }

}
