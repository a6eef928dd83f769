/*
 * Data-binding adapters let layout XML attributes set up views: cursor placement in edit fields,
 * Glide image loading with rounded or circular cropping, visibility and selection flags, and tag
 * lists shown either in a FlowLayout or in a RecyclerView laid out by Flexbox. Each adapter runs
 * when the binding framework finds its attribute on a view of the matching type, and the adapters
 * share no state. The image loaders make no request for a null or empty URL, so the ImageView
 * keeps whatever it already shows. Both list adapters build their item views in code rather than
 * from layout files.
 */
package com.fenvonia.trucpal.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.widget.FlowLayout

/**
 * describe: 输入框光标定位到末尾，内容为空时等到首次输入后再定位
 */
@BindingAdapter("android:selectionAtLast")
fun selectionAtLast(editText: EditText, anAnyBoolean: Boolean) {
    // A false flag does nothing, so the cursor stays where the binding or the user put it.
    if (anAnyBoolean) {
        if (editText.length() > 0) {
            editText.setSelection(editText.length())
        } else editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The watcher removes itself first, so later edits, such as typing in the middle,
                // do not keep forcing the cursor to the end.
                editText.removeTextChangedListener(this)
                editText.setSelection(editText.length())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }
}

/**
 * describe: 图片资源加载
 */
@BindingAdapter("android:src")
fun setSrc(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

@BindingAdapter("android:visibility")
fun setVisibility(view: View, visibility: Boolean) {
    // False maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
    view.visibility = if (visibility) View.VISIBLE else View.GONE
}

/**
 * 加载圆角图片
 */
@BindingAdapter(value = ["android:imageUrl", "android:radius"], requireAll = true)
fun loadRoundCornerImage(imageView: ImageView, url: String?, radius: Int) {
    if (!TextUtils.isEmpty(url))
        Glide.with(imageView.context).load(url).dontAnimate()
                .placeholder(imageView.drawable)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(getDp(radius).toInt())))
                .into(imageView)
}


/**
 * 加载圆角图片
 */
@BindingAdapter(value = ["android:imageUrl", "android:radius", "android:placeholder"], requireAll = true)
fun loadRoundCornerImage(imageView: ImageView, url: String?, radius: Int, placeholder: Int) {
    // This overload is used when a view sets all three attributes; the given resource id replaces
    // the current drawable as the placeholder.
    if (!TextUtils.isEmpty(url))
        Glide.with(imageView.context).load(url).dontAnimate()
                .placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(getDp(radius).toInt())))
                .into(imageView)
}

/**
 * 加载圆形图片
 */
@BindingAdapter("android:headCircleUrl")
fun loadCircleImage(imageView: ImageView, url: String?) {
    if (!TextUtils.isEmpty(url))
        Glide.with(imageView.context).load(url).dontAnimate()
                .placeholder(imageView.drawable)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(imageView)
}

@BindingAdapter("android:textColorRes")
fun setTextColorRes(view: TextView, color: Int) {
    view.setTextColor(color)
}

@BindingAdapter("android:backgroundRes")
fun setBackgroundRes(view: View, drawableRes: Drawable) {
    view.background = drawableRes
}

@BindingAdapter("android:flowDataSet")
fun setFlowDataSet(view: FlowLayout, dataList: MutableList<String>) {
    // Each rebind creates a new adapter that wraps the current dataList.
    view.setAdapter(object : FlowLayout.Adapter<String>(dataList) {
        override fun getView(parent: FlowLayout, position: Int, data: String): View {
            val textView = TextView(parent.context)
            textView.text = data
            textView.textSize = 10f
            textView.setTextColor(Color.parseColor("#ACB6BF"))
            textView.includeFontPadding = false
            textView.setBackgroundResource(R.drawable.flow_bg)
            textView.setPadding(getDp(5).toInt(), getDp(3).toInt(), getDp(5).toInt(), getDp(3).toInt())
            // Wrap-content on both axes makes each tag only as large as its text plus padding.
            textView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return textView
        }
    })
}


@BindingAdapter("android:flexDataSet")
fun setFlexDataSet(view: RecyclerView, dataList: MutableList<String>) {
    val flexManager = FlexboxLayoutManager(view.context)
    // WRAP with ROW lays tags out left to right and starts a new line when a row is full, and
    // FLEX_START packs each row toward its start.
    flexManager.flexWrap = FlexWrap.WRAP
    flexManager.flexDirection = FlexDirection.ROW
    flexManager.alignItems = AlignItems.STRETCH
    flexManager.justifyContent = JustifyContent.FLEX_START
    view.layoutManager = flexManager

    // The adapter reads dataList directly when it counts and binds rows, and it has a single view
    // type.
    view.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context).apply {
                textSize = 12f
                setTextColor(Color.parseColor("#92AAC3"))
                setBackgroundResource(R.drawable.flow_bg)
                setPadding(getDp(4).toInt(), getDp(4).toInt(), getDp(4).toInt(), getDp(4).toInt())
            }

            // An anonymous ViewHolder is enough because the item view is the TextView itself and
            // needs no extra fields.
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        // The cast holds because onCreateViewHolder builds every holder from a TextView.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = dataList[position]
        }
    }
}

@BindingAdapter("android:selected")
fun setSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}
