/*
 * Groupie list row that loads a photo's url into an image view with Glide and reports clicks on
 * the row through the item's listener.
 */
package app.ui.photo.item

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import app.data.model.Photo
import jp.LorveNor.Uma_Musume.R

class PhotoItem(
    val photo: Photo,
    val listener: (Photo) -> Unit
) : Item() {
    override fun bind(holder: GroupieViewHolder, position: Int) {
        val photoView = holder.itemView.findViewById<AppCompatImageView>(R.id.photo)
        val albumUrl = photo.url
        // An empty url starts no Glide request.
        if (albumUrl.isNotEmpty()) {
            Glide.with(photoView.context)
                .load(albumUrl)
                .placeholder(
                    if (albumUrl.contains(".gif")) {
                        R.drawable.placeholder_gif
                    } else {
                        R.drawable.placeholder_image
                    }
                ).into(photoView)
        }

        // Set on each bind, replacing the listener left by an earlier bind of this view.
        holder.itemView.setOnClickListener(PhotoClickListener(this))
    }

    override fun getLayout(): Int = R.layout.item_row_photo
}
