/*
 * Binds one Audience Network NativeAd into a Groupie row. Each bind inflates item_row_native_fb
 * into native_ad_container and puts an AdOptionsView at the front of its choices container. It
 * then copies the ad's text fields into the inflated views and registers the inflated view, with
 * only the title and the call-to-action button as click targets.
 */
package app.ads.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import jp.LorveNor.Uma_Musume.R
import kotlinx.android.synthetic.main.layout_fan_native_container.view.*

class FacebookNativeAdItem(private val nativeAd: NativeAd) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        // Inflating with attachToRoot false returns the inflated LinearLayout itself, which
        // addView then attaches to the container explicitly.
        val adView = LayoutInflater.from(viewHolder.itemView.context)
                .inflate(R.layout.item_row_native_fb, viewHolder.itemView.native_ad_container, false) as LinearLayout
        viewHolder.itemView.native_ad_container.addView(adView)

        // Add the AdChoices icon
        val adChoicesContainer =
                adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(
                viewHolder.itemView.context,
                nativeAd,
                viewHolder.itemView.native_ad_container
        )

        // Clearing the container before adding at index 0 leaves exactly one AdOptionsView in it.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        // The cast to a nullable type accepts null, so a layout without native_ad_media passes
        // null on to registerViewForInteraction.
        val nativeAdMedia =
                adView.findViewById<MediaView>(R.id.native_ad_media) as MediaView?
        val nativeAdSocialContext =
                adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction =
                adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE keeps the button's space when hasCallToAction() is false; its text is still
        // set on the next line.
        nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> =
                java.util.ArrayList()
        // Only these two views take clicks; the body, social context and sponsored label are not
        // in the list.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews)


    }

    override fun getLayout(): Int = R.layout.layout_fan_native_container

}
