/*
 * Binds one UnifiedNativeAd into a Groupie row built from item_row_native_ad. bind() first
 * attaches the media, action and icon child views to the unified_nativead container, then fills or
 * hides them from the ad's data. It then hands the ad to the container with setNativeAd, and
 * finally attaches a NoOpVideoCallback when vc.a() is true.
 */
package app.ads.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import app.gone
import app.visible
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.bumptech.glide.Glide
import jp.LorveNor.Uma_Musume.R
import kotlinx.android.synthetic.main.item_row_native_ad.view.*

class AdmobNativeAdItem(private val nativeAd: UnifiedNativeAd) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val nativeAdView = viewHolder.itemView.unified_nativead

        // These child views are set on the container before setNativeAd further down, so they are
        // in place when the ad is attached.
        nativeAdView.mediaView = viewHolder.itemView.ad_media
        nativeAdView.callToActionView = viewHolder.itemView.ad_call_to_action
        nativeAdView.iconView = viewHolder.itemView.ad_app_icon

        // When c() is null the button is made INVISIBLE rather than gone, so it keeps its space in
        // the row.
        if (nativeAd.c() == null) {
            nativeAdView.callToActionView.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView.visible()
            (nativeAdView.callToActionView as Button).text = nativeAd.c()
        }

        if (nativeAd.e() == null) {
            nativeAdView.iconView.gone()
        } else {
            // Glide decodes the image as a Drawable and caches it with DiskCacheStrategy.ALL, so
            // rebinding the row can reuse the cached image.
            Glide.with(viewHolder.itemView.context)
                    .`as`(Drawable::class.java)
                    .load(nativeAd.e().a())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(viewHolder.itemView.ad_app_icon)
        }

        nativeAdView.setNativeAd(nativeAd)

        // Si el anuncio tiene video, registra una devolución de llamada vacía.
        val vc = nativeAd.k()

        if (vc.a()) {
            vc.b(NoOpVideoCallback())
        }

    }

    override fun getLayout(): Int = R.layout.item_row_native_ad

}
