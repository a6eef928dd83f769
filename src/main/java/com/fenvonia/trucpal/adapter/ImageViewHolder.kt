/*
 * A holder for an uploaded-image tile that forces the view to an itemSize square and exposes the
 * image and delete views that ImageAdapter binds.
 */
package com.fenvonia.trucpal.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fenvonia.trucpal.R

class ImageViewHolder(itemSize: Int, view: View) : RecyclerView.ViewHolder(view) {
    init {
        // The existing layoutParams are resized to width = height = itemSize and then reassigned
        // so the view picks up the change.
        view.layoutParams.apply {
            this.width = itemSize
            this.height = itemSize
        }.also {
            view.layoutParams = it
        }
    }

    var ivContent: ImageView = view.findViewById(R.id.ivContent)
    /**
     * ImageAdapter attaches the delete handler to this view on each bind.
     */
    var ivDel: ImageView = view.findViewById(R.id.ivDel)
}
