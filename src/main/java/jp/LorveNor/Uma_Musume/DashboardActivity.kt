/*
 * Shows the dashboard layout, whose two handlers open the wallpaper home screen or the guide
 * screen. On creation it subscribes to a messaging topic and asks AdManager for ad consent with a
 * callback that does nothing. It then sizes an adaptive banner from the ad container's width and
 * loads it into that container.
 */
package jp.LorveNor.Uma_Musume

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.AdManager
import app.ads.providers.AdmobSettings
import com.google.android.gms.ads.AdSize
import com.google.firebase.messaging.FirebaseMessaging
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity
import org.jetbrains.anko.internals.AnkoInternals

class DashboardActivity : AppCompatActivity() {
    var adLayout: LinearLayoutCompat? =  null

    /**
     * Takes a View so it can serve as an android:onClick handler from the layout.
     */
    fun wallpaper(view: View) {
        AnkoInternals.internalStartActivity(this, HomeActivity::class.java, arrayOf());
    }

    fun guide(view: View) {
        AnkoInternals.internalStartActivity(this, WpActivity::class.java, arrayOf());
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
       FirebaseMessaging.getInstance().subscribeToTopic("lorvenor_uma_topic");
        val adManager = AdManager.instance


        /*
        * Ads
         */
        adManager.requestConsent(this,ConsentCallback)


        adLayout = findViewById(R.id.adLayout)
        adLayout?.let { layout ->
            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // The container is normally not measured yet during onCreate, so a width of 0 falls
            // back to the screen width: 1080 pixels at density 2.75 gives a 392 dp banner.
            val adWidthPixels = layout.width.toFloat()
            AdmobSettings.adSize = AdSize.getCurrentOrientationBannerAdSize(
                this,
                ((if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels) / density).toInt()
            )
            adManager.loadBanner(layout)
        }
    }

    private object ConsentCallback : () -> Unit {
        override fun invoke() {

        }
    }
}
