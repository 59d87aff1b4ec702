package app.ads.providers

import com.google.android.gms.ads.AdSize

/**
 * The AdMob banner size the screens compute for their width; AdManager falls back to BANNER.
 */
object AdmobSettings {
    var adSize: AdSize? = null
}
