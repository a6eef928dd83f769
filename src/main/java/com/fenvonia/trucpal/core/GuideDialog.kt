/*
 * Shows a guide overlay by adding a GuideView to the activity's decor view. The overlay highlights
 * the anchor view's on-screen rectangle and places an inflated layout near it. The constructor
 * runs the configuration lambda, whose setters only store lambdas; makeDialog evaluates those
 * lambdas when the guide is shown. show builds and adds the overlay at once if the anchor has a
 * nonzero size, otherwise after a 16 ms delay. cancel and dismiss remove the overlay by its id and
 * send a copy of any stored dismiss message.
 */
package com.fenvonia.trucpal.core

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.screenHeight
import com.fenvonia.trucpal.widget.GuideView

/**
 * 特殊的 DialogInterface, 用于显示 GuideView
 * ```
 * val guide = GuideDialog(this, anchorView) {
 *     layoutId { R.layout.guide_layout }
 *     floating { false }
 * }
 * guide.show()
 * ```
 */
class GuideDialog(var activity: Activity, var view: View?, call: GuideDialog.() -> Unit) : DialogInterface {

	/**
	 * makeDialog reads this without a check, so the configuration must call layoutId before show,
	 * or reading the lateinit throws.
	 */
	lateinit var layoutId: () -> Int
	var path: (() -> Path?)? = null //路径
	/**
	 * A null result keeps only the plain x/y offsets; true places the layout above the highlight;
	 * false places it below, flipping it above when it would run off screen.
	 */
	var aboveAnchor: (() -> Boolean?)? = null
	/**
	 * It receives the inflated layout only in the below case, after the layout has been moved
	 * above.
	 */
	var reverse: ((View) -> Unit)? = null //位置颠倒时调用
	var viewInit: ((View) -> Unit)? = null
	var radiusOffset: (() -> Int?)? = null
	var yOffset: (() -> Float?)? = null
	var xOffset: (() -> Float?)? = null
	/**
	 * Each side is added to the matching anchor edge, so negative left/top or positive
	 * right/bottom enlarge the highlight.
	 */
	var rectOffset: Rect? = null
	var floating: (() -> Boolean?)? = null
	var layoutParams: (() -> FrameLayout.LayoutParams?)? = null
	var anchorAlignView: (() -> Boolean?)? = null
	var isCircle: (() -> Boolean?)? = null
	var gravity: (() -> Int?)? = null
	var cornerRadius: (() -> Float?)? = null
	private var onPathRegionClick: (() -> Unit)? = null

	init {
		// The DSL is applied here, during construction.
		call()
	}


	fun onPathRegionClick(onPathRegionClick: (() -> Unit)?) {
		this.onPathRegionClick = onPathRegionClick
	}

	fun layoutId(layoutId: () -> Int) {
		this.layoutId = layoutId
	}

	fun radiusOffset(radiusOffset: () -> Int?) {
		this.radiusOffset = radiusOffset
	}

	fun yOffset(yOffset: () -> Float?) {
		this.yOffset = yOffset
	}

	fun xOffset(xOffset: () -> Float?) {
		this.xOffset = xOffset
	}

	/**
	 * Sides the lambda leaves unset stay 0.
	 */
	fun rectOffset(rectOffset: Rect.() -> Unit) {
		val rect = Rect()
		rectOffset.invoke(rect)
		this.rectOffset = rect
	}

	fun aboveAnchor(aboveAnchor: () -> Boolean?) {
		this.aboveAnchor = aboveAnchor
	}


	fun floating(floating: () -> Boolean?) {
		this.floating = floating
	}

	fun layoutParams(layoutParams: () -> FrameLayout.LayoutParams?) {
		this.layoutParams = layoutParams
	}

	fun anchorAlignView(anchorAlignView: () -> Boolean?) {
		this.anchorAlignView = anchorAlignView
	}

	fun path(path: () -> Path?) {
		this.path = path
	}

	fun isCircle(isCircle: () -> Boolean?) {
		this.isCircle = isCircle
	}

	fun gravity(gravity: () -> Int?) {
		this.gravity = gravity
	}

	fun cornerRadius(cornerRadius: () -> Float?) {
		this.cornerRadius = cornerRadius
	}

	fun viewInit(viewInit: ((view: View) -> Unit)? = null) {
		this.viewInit = viewInit
	}

	fun reverse(reverse: ((view: View) -> Unit)? = null) {
		this.reverse = reverse
	}


	private var mDismissMessage: Message? = null
	private var guideView: ViewGroup? = null


	/**
	 * Sets guideView, which show then adds to the decor view.
	 */
	private fun makeDialog() {
		val location = IntArray(2)
		// With no view, location stays {0,0} and the size counts as 0, so the highlight is just
		// the rectOffset box.
		view?.getLocationOnScreen(location)
		val radiusOffset = radiusOffset?.invoke() ?: 0
		val isCircle = isCircle?.invoke() ?: true
		val alignView = anchorAlignView?.invoke()

		// An anchor at (100,200) of size 50x40 with left -8 and right 8 gives
		// Rect(92,200,158,240).
		val displayRect = Rect(location[0] + (rectOffset?.left ?: 0), location[1] + (rectOffset?.top ?: 0), location[0] + (view?.width
			?: 0) + (rectOffset?.right ?: 0), location[1] + (view?.height ?: 0) + (rectOffset?.bottom ?: 0))
		val cornerRadius = cornerRadius?.invoke() ?: 20f

		val path = path?.invoke()
		guideView = GuideView(activity, path, RectF(displayRect), cornerRadius, isCircle, radiusOffset).apply {
			onPathRegionClick = this@GuideDialog.onPathRegionClick
			val f = this@GuideDialog.floating?.invoke() ?: false
			setFloating(f)
		}

		// cancel and dismiss use this id to find the overlay in the decor view.
		guideView?.id = R.id.guide_view
		guideView?.isClickable = true

		val layoutId = layoutId.invoke()
		// 用于获取 layout 的 LayoutParams
		val inflate = LayoutInflater.from(activity).inflate(layoutId, guideView, false)
		val gravity = gravity?.invoke() ?: Gravity.NO_GRAVITY
		// A layoutParams result replaces the default, and the gravity setting is then ignored.
		guideView?.addView(inflate, layoutParams?.invoke() ?: FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity))

		viewInit?.invoke(inflate)
		val top = aboveAnchor?.invoke()
		val yOffset = yOffset?.invoke() ?: 0f
		val xOffset = xOffset?.invoke() ?: 0f
		// With no placement chosen, the offsets apply at once and no measured height is needed.
		if (top == null) {
			inflate.translationX = xOffset
			inflate.translationY = yOffset
			return
		}

		if (top == true) {
			// Placement waits for layout because it needs the measured height; with a top of 200
			// and a height of 80, translationY becomes 120.
			inflate.doAfterGlobalLayout {
				inflate.translationY = (displayRect.top - inflate.height + yOffset).toFloat()
				inflate.translationX = xOffset
			}
		} else {
			inflate.doAfterGlobalLayout {
				// Circle highlights add radiusOffset so the layout clears the ring.
				inflate.translationY = displayRect.bottom + 12.dp + yOffset + if (isCircle) radiusOffset else 0
				inflate.translationX = xOffset
				// On overflow past screenHeight with a 16dp margin, the layout moves above the
				// highlight, and yOffset is subtracted here.
				if (inflate.height + inflate.translationY + 16.dp > screenHeight) {
					inflate.translationY = displayRect.top - inflate.height - yOffset
					reverse?.invoke(inflate)
				}
			}
		}

	}



	fun show() {
		// A null view counts as size 0; the delayed branch builds without checking the size again.
		if (view?.width ?: 0 > 0 && view?.height ?: 0 > 0) {
			makeDialog()
			val rootView= activity.window.decorView as ViewGroup
			// Each call adds a new GuideView.
			rootView.addView(guideView)
		} else {
			activity.window.decorView.postDelayed({
				makeDialog()
				val rootView= activity.window.decorView as ViewGroup
				rootView.addView(guideView)
			}, 16)
		}
	}

	override fun cancel() {
		val rootView=activity.window.decorView as ViewGroup
		rootView.removeView(rootView.findViewById(R.id.guide_view))
		val mDismissMessage = mDismissMessage
		// Message.obtain copies the stored message, so the original can be sent again on later
		// calls.
		mDismissMessage?.let { Message.obtain(it).sendToTarget() }
	}

	override fun dismiss() {
		val rootView=activity.window.decorView as ViewGroup
		rootView.removeView(rootView.findViewById(R.id.guide_view))

		val mDismissMessage = mDismissMessage
		mDismissMessage?.let { Message.obtain(it).sendToTarget() }
	}

	fun setDismissMessage(msg: Message?) {
		mDismissMessage = msg
	}
}
