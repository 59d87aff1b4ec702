package app.ads.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import app.gone
import app.visible
import c.d.a.p.f
import c.f.b.c.a.u.k_2
import c.j.a.e
import c.j.a.h.a
import c.j.a.h.b
import jp.LorveNor.Uma_Musume.R
import kotlinx.android.synthetic.main.item_row_native_ad.view.*

class AdmobNativeAdItem(private val nativeAd: k_2) : b() {

    override fun c(holder: e, position: Int) {
        val viewHolder = holder as a

        val nativeAdView = viewHolder.itemView.unified_nativead

        // Asset views must be set before setNativeAd below, so the ad binds to these views.
        nativeAdView.mediaView = viewHolder.itemView.ad_media
        nativeAdView.callToActionView = viewHolder.itemView.ad_call_to_action
        nativeAdView.iconView = viewHolder.itemView.ad_app_icon

        // Without c(), the button stays INVISIBLE and keeps its space. The icon below uses gone()
        // and collapses instead.
        if (nativeAd.c() == null) {
            nativeAdView.callToActionView.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView.visible()
            (nativeAdView.callToActionView as Button).text = nativeAd.c()
        }

        if (nativeAd.e() == null) {
            nativeAdView.iconView.gone()
        } else {
            c.d.a.b.d(viewHolder.itemView.context)
                    .i(Drawable::class.java)
                    .F(nativeAd.e().a())
                    .b(f.v(c.d.a.l.t.k_2.a_4))
                    .D(viewHolder.itemView.ad_app_icon)
        }

        nativeAdView.setNativeAd(nativeAd)

        // Si el anuncio tiene video, registra una devolución de llamada vacía.
        val vc = nativeAd.k()

        if (vc.a()) {
            vc.b(NoOpVideoCallback())
        }

    }

    override fun d(): Int = R.layout.item_row_native_ad

}
