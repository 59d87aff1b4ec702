package kotlinx.android.synthetic.main.layout_fan_native_container.view

import android.view.View
import com.facebook.ads.NativeAdLayout
import jp.LorveNor.Uma_Musume.R

// The views of layout layout_fan_native_container, found under a View.
val View.native_ad_container: NativeAdLayout get() = findViewById(R.id.native_ad_container)
