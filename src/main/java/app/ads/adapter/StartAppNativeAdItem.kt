/*
 * Binds one StartApp NativeAdDetails into a Groupie row. It loads the image, shows the title block
 * only when the ad has a title, labels the button according to isApp, and registers the card with
 * the button for interaction.
 */
package app.ads.adapter

import android.view.View
import app.asClickable
import app.loadImage
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import timber.log.Timber
import com.startapp.sdk.ads.nativead.NativeAdDetails
import jp.LorveNor.Uma_Musume.R
import kotlinx.android.synthetic.main.native_startapp_layout.view.*

class StartAppNativeAdItem(private val nativeAd: NativeAdDetails) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // Logs only when a logging tree is installed
        if (Timber.treeCount() > 0) Timber.d(nativeAd.toString())
        viewHolder.itemView.imageAd.loadImage(nativeAd.imageUrl)

        // The rating is set only together with a non-null title; with a null title, the
        // container's visibility and the text are left as they were.
        if (nativeAd.title != null) {
            viewHolder.itemView.titleContainer.visibility = View.VISIBLE
            viewHolder.itemView.txtTitle.text = nativeAd.title
            viewHolder.itemView.ad_stars.rating = nativeAd.rating
        }
        viewHolder.itemView.button.text = if (nativeAd.isApp) "Install" else "Open"
        nativeAd.registerViewForInteraction(viewHolder.itemView.card, viewHolder.itemView.button.asClickable())
    }

    override fun getLayout(): Int {
        return R.layout.native_startapp_layout
    }

}
