/*
 * Kotlin extension properties on View. Each read calls findViewById with an id from the
 * item_row_native_ad layout under the receiver view, so nothing is cached and every access
 * searches again.
 */
package kotlinx.android.synthetic.main.item_row_native_ad.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import jp.LorveNor.Uma_Musume.R

// The views of layout item_row_native_ad, found under a View.
val View.unified_nativead: UnifiedNativeAdView get() = findViewById(R.id.unified_nativead)
val View.ad_media: MediaView get() = findViewById(R.id.ad_media)
val View.ad_call_to_action: Button get() = findViewById(R.id.ad_call_to_action)
val View.ad_app_icon: ImageView get() = findViewById(R.id.ad_app_icon)
