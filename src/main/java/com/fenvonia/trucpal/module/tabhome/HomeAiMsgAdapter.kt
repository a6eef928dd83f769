/*
 * Builds each page of the looping workbench pager from the item_ai_msg row layout. The page shows
 * the send time, sender name, title and subtitle. It hides the text block, detail image, detail
 * link and divider, so each card is a compact header. Every card calls the same onClick, whatever
 * message it shows.
 */
package com.fenvonia.trucpal.module.tabhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.AiMsg
import com.fenvonia.trucpal.ext.beautyDate2

/**
 * The workbench's assistant cards: one page per message, laid out like a row of the assistant's
 * list; a tap on any card calls [onClick].
 */
class HomeAiMsgAdapter(
    private val fragment: Fragment,
    viewPager: ViewPager,
    private val onClick: () -> Unit
) : LoopViewPagerAdapter<AiMsg>(viewPager) {

    override fun createView(container: ViewGroup, data: AiMsg, position: Int): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_ai_msg, container, false)
        view.findViewById<TextView>(R.id.tvSendTime).text = beautyDate2(data.dateDataVO?.sendTime)
        view.findViewById<TextView>(R.id.tvIconTitle).text = data.sendDataVO?.name
        view.findViewById<TextView>(R.id.tvMainTitle).text = data.titleDataVO?.name
        view.findViewById<TextView>(R.id.tvSubTitle).text = data.subTitle?.name
        view.findViewById<View>(R.id.llText).visibility = View.GONE
        view.findViewById<View>(R.id.ivDetail).visibility = View.GONE
        view.findViewById<View>(R.id.tvDetailLink).visibility = View.GONE
        view.findViewById<View>(R.id.vLine).visibility = View.GONE
        // The request is tied to the fragment's lifecycle. The icon URL is trimmed; a null URL or
        // a failed load shows the default assistant icon, cropped to a circle like the loaded one.
        Glide.with(fragment)
            .load(data.sendDataVO?.icon?.trim())
            .placeholder(R.mipmap.icon_ai_header).error(R.mipmap.icon_ai_header)
            .transform(CircleCrop())
            .into(view.findViewById<ImageView>(R.id.ivIcon))
        view.setOnClickListener { onClick() }
        return view
    }
}
