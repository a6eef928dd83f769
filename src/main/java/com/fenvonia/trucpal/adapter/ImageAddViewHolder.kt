/*
 * A holder for the "add image" tile that forces the view to an itemSize square and exposes its
 * counter text.
 */
package com.fenvonia.trucpal.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvonia.trucpal.R

class ImageAddViewHolder(itemSize: Int, view: View) : RecyclerView.ViewHolder(view) {
    init {
        // The view is inflated with a parent, so its layoutParams already exist; they are resized
        // and reassigned so the square size takes effect.
        view.layoutParams.apply {
            this.width = itemSize
            this.height = itemSize
        }.also {
            view.layoutParams = it
        }
    }

    var tvCount: TextView = view.findViewById(R.id.tvCount)
}
