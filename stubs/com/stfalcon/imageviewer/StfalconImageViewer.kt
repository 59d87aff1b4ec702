// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, not served): a
// fullscreen dialog paging through the images, each put into its view by the given ImageLoader.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.loader.ImageLoader

/**
 * Here show opens a plain fullscreen pager of FIT_CENTER image views, without the real viewer's
 * zooming, swipe-to-dismiss or start position options.
 */
class StfalconImageViewer<T> private constructor(val dialog: Dialog) {

    class Builder<T>(
        private val context: Context,
        private val images: List<T>,
        private val imageLoader: ImageLoader<T>
    ) {
        fun show(): StfalconImageViewer<T> {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val pager = ViewPager2(context)
            pager.setBackgroundColor(Color.BLACK)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = images.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                    imageLoader.loadImage(holder.itemView as ImageView, images[position])
            }
            dialog.setContentView(pager, ViewGroup.LayoutParams(-1, -1))
            dialog.show()
            return StfalconImageViewer(dialog)
        }
    }
}
