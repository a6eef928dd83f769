/*
 * Shows up to five uploaded images as square tiles, followed by an "add" tile while fewer than
 * five exist. View type 0 maps to ImageViewHolder and type 1 to ImageAddViewHolder. Deleting a
 * tile edits dataList in place, refreshes the list, then reports the removed URL, and the add tile
 * hands image picking back to the caller.
 */
package com.fenvonia.trucpal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.screenWidth

class ImageAdapter(
    var delBlock: (url: String) -> Unit,
    var itemClick: (position: Int) -> Unit,
    var pickImage: () -> Unit
) :
    RecyclerView.Adapter<ViewHolder>() {
    var dataList = ArrayList<UploadFileResult>()
    /**
     * Four tiles per row after 72dp of spacing is taken out. If the screen is 1080px wide and
     * getDp(72) gives 216, each tile is (1080 - 216) / 4 = 216px.
     */
    var itemSize = (screenWidth - getDp(72).toInt()) / 4
    override fun getItemViewType(position: Int): Int {
        // Only the last slot, and only while fewer than five images exist, is the add tile. With 3
        // images the count is 4 and position 3 is the add tile.
        return if (position == itemCount - 1 && dataList.size < 5) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
            ImageViewHolder(itemSize, view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_image, parent, false)
            ImageAddViewHolder(itemSize, view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            Glide.with(holder.itemView.context)
                .load(dataList[holder.layoutPosition].url)
                .into(holder.ivContent)
            holder.ivDel.setOnClickListener {
                // The position is read when the click happens, not at bind time, so removal
                // targets the tile's current slot. A null URL is reported as "".
                val url = dataList[holder.layoutPosition].url
                dataList.removeAt(holder.layoutPosition)
                notifyDataSetChanged()
                delBlock.invoke(url ?: "")
            }
            holder.ivContent.setOnClickListener {
                // This passes the position captured when the tile was bound.
                itemClick.invoke(position)
            }
        }
        if (holder is ImageAddViewHolder) {
            // The counter shows the current image count out of the fixed limit of 5, for example
            // "3/5".
            holder.tvCount.text = "${dataList.size}/5"
            holder.itemView.setOnClickListener {
                pickImage.invoke()
            }
        }
    }

    override fun getItemCount(): Int {
        // At five or more images the add tile is dropped and at most five slots are shown.
        return if (dataList.size < 5) dataList.size + 1 else 5
    }

}
