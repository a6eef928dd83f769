/*
 * Builds a popup view from a PopupInfo: a rounded card holding an image that may be tappable, with
 * an optional close button underneath. Assigning info rebuilds the whole layout. The tap and close
 * handlers only report back through closeFun and actionFun, which the host sets to dismiss the
 * popup and act on the image's action string. In the layout editor a sample PopupInfo is filled in
 * so that a preview renders.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.PopupImg
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.utils.ScreenUtils
import com.fenvonia.trucpal.widget.RespondTouchImageView
import www.linwg.org.lib.LCardView

class PopupDialogView5 constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var imageView: ImageView
    /**
     * Each non-null assignment rebuilds the layout. Assigning null keeps the views that are
     * already shown.
     */
    var info: PopupInfo? = null
        set(value){
            field = value
            if (value != null){
                initView()
            }
        }

    /**
     * Called on every dismissing path: an image tap or the close button.
     */
    var closeFun:(()->Unit)? = null
    /**
     * Receives the image's action string after closeFun has run.
     */
    var actionFun:((String?)->Unit)? = null

    /**
     * Only in the layout editor. Assigning info here goes through the setter, so the preview is
     * built the same way as at runtime.
     */
    init {
        if (isInEditMode){
            info = PopupInfo().also {
                it.templateType = 4
                it.showCloseBtn = true
                it.img = PopupImg().also { img->
                    img.imgUrl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F4k%2Fs%2F02%2F210924213Z43E3-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1647156290&t=ac64cb2c5d677a2e5a31933ea4e2e283"
                    img.action = "trucpal://native/message"
                }
            }
        }
    }

    private fun initView(){
        // Clears earlier children so that a second assignment of info does not stack another card
        // and button.
        removeAllViews()
        orientation = VERTICAL
        //图片区域
        val card = LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(10.getDp().toInt())
        }
        imageView = RespondTouchImageView(context).apply {

            // The default height is 4/3 of 80% of the screen width, in integer steps. For a 1080
            // px screen: 1080*8/10=864, then 864*4/3=1152.
            var height = ScreenUtils.getAppScreenWidth(context) * 8 / 10 *4 / 3
            val width = info?.img?.width
            if (width!=null){
                // An image narrower than 3:4 keeps the 3:4 box and is center-cropped. Otherwise
                // the height follows the image: 600x400 on a 1080 px screen gives 864*400/600=576.
                height = if (width.toFloat()/info!!.img!!.height!!<0.75f){
                    ScreenUtils.getAppScreenWidth(context) * 8 / 10 *4 / 3
                }else{
                    ScreenUtils.getAppScreenWidth(context) * 8 / 10 * info!!.img!!.height!! / info!!.img!!.width!!
                }
            }
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A non-zero resource id takes priority over imgUrl.
            if ((info?.img?.imgRes ?: 0) != 0){
                Glide.with(context)
                    .load(info?.img?.imgRes ?: 0)
                    .transform(RoundedCorners(10.getDp().toInt()))
                    .into(this)
            }else{
                Glide.with(context)
                    .load(info?.img?.imgUrl ?: "")
                    .transform(RoundedCorners(10.getDp().toInt()))
                    .into(this)
            }
            //点击动作
            if (!info?.img?.action.isNullOrEmpty()){
                // With no clickRect the whole image is clickable. The ripple foreground is set
                // only on API 23 and later.
                if (info?.img?.clickRect == null){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        foreground = ResourcesCompat.getDrawable(resources, R.drawable.blue_ripple, null)
                    }
                    setOnClickListener {
                        MobclickAgent.onEventObject(
                            context,
                            "DialogImgClick",
                            mapOf(
                                "event_desc" to "图片点击",
                                "img_action" to (info?.img?.action?:""),
                                "emi" to ClientManager.getInstance().entityId,
                                "ename" to ClientManager.getInstance().orgName
                            )
                        )
                        // closeFun runs before actionFun gets the action.
                        closeFun?.invoke()
                        actionFun?.invoke(info?.img?.action)
                    }
                }else{
                    // With a clickRect, the rect and corner are passed to the image view and
                    // respondMode is turned on. The handler goes into clickFun rather than an
                    // OnClickListener.
                    setCornerAndClipArea(info?.img?.clickRect!!,info?.img?.corner?:0f)
                    respondMode = true
                    clickFun = {
                        MobclickAgent.onEventObject(
                            context,
                            "DialogMainBtnClick",
                            mapOf(
                                "event_desc" to "图片按钮点击",
                                "img_action" to (info?.img?.action?:""),
                                "emi" to ClientManager.getInstance().entityId,
                                "ename" to ClientManager.getInstance().orgName
                            )
                        )
                        closeFun?.invoke()
                        actionFun?.invoke(info?.img?.action)
                    }
                }
            }
        }
        card.addView(imageView)
        addView(card)
        //是否能关闭
        if (info?.showCloseBtn == true){
            // Added after the card in the vertical layout, so the close button sits below the
            // image.
            addView(CloseButton(context,info!!){
                closeFun?.invoke()
            })
        }
    }

}
