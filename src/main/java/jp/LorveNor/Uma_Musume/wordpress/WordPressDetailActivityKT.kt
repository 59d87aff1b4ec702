/*
 * Shows one WordPress post received in the intent. The featured image is loaded with Picasso, and
 * the title and rendered content are wrapped in an HTML page for the web view. A toolbar up button
 * returns to the previous screen. onCreate also sizes an adaptive AdMob banner to the screen width
 * and passes loading to AdManager. fan, loadBanner and starapp build Facebook, AdMob and StartApp
 * banners respectively, each placing its ad in a different container field or layout.
 */
package jp.LorveNor.Uma_Musume.wordpress

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import app.ads.providers.AdmobSettings
import app.ads.AdManager
import app.config.AdConfig
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdRequest
import com.squareup.picasso.Picasso
import com.startapp.sdk.ads.banner.Banner
import im.delight.android.webview.AdvancedWebView
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.wordpress.model.Post
import java.text.DateFormat

class WordPressDetailActivityKT : AppCompatActivity() {
    lateinit var imgFeatured: ImageView
    lateinit var webView: AdvancedWebView

    /**
     * Read from the "post" extra in onCreate; later code dereferences it with !!, so the extra
     * must be present.
     */
    private var post: Post? = null

    private val mediumFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    private var rtlEnabled = false

    private val context: Context = this
    private var mainLayout: RelativeLayout?=null
    private var bannerAdContainer: RelativeLayout? = null
    private var adLayout: LinearLayoutCompat? = null
    private var adContainerView: FrameLayout? = null


    private var adView: com.google.android.gms.ads.AdView? = null

    /**
     * Destroys any earlier Facebook banner before making a new one, so repeated calls do not leak
     * views. The is_tablet resource picks a height of 90 on tablets and 50 on phones.
     */
    private fun fan() {
        if (bannerAdView != null) {
            bannerAdView!!.destroy()
            bannerAdView = null
        }
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val adSize = if (isTablet) AdSize.BANNER_HEIGHT_90 else AdSize.BANNER_HEIGHT_50

        bannerAdView = AdView(
            this, AdConfig.fanBannerPlacementId,
            adSize
        )
        bannerAdContainer!!.addView(bannerAdView)
        bannerAdView!!.loadAd()
    }




    /**
     * Converts the screen width from pixels to dp, since adaptive sizes take dp. For example, 1080
     * px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): com.google.android.gms.ads.AdSize {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSize(this, adWidth)
    }


    /**
     * Needs adView to be set before the call; it applies the adaptive size from getAdSize, then
     * loads the request.
     */
    private fun loadBanner() {
        // Create an ad request.
        val adRequest = AdRequest.Builder()
            .addKeyword("insurance")
            .addKeyword("loans")
            .addKeyword("trading")
            .addKeyword("credit")
            .addKeyword("claim")
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()


        val adSize = getAdSize()
        adView!!.adSize = adSize

        // Step 5 - Start loading the ad in the background.
        adView!!.loadAd(adRequest)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wordpress_detail)

        imgFeatured = findViewById(R.id.imgFeatured) as ImageView
        webView = findViewById(R.id.webView) as AdvancedWebView
        // This local shadows the field of the same name, and the field is then assigned from it.
        val adLayout = findViewById<LinearLayoutCompat>(R.id.adLayout)
        this.adLayout = adLayout
        if (adLayout != null) {
            val windowManager = windowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            var adWidthPixels = adLayout.width.toFloat()

// If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val density = outMetrics.density

            // For example, a 1440 px width at density 3.5 gives 411 dp, which then picks a banner
            // height for the current orientation.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSize(context, adWidth)
            // Stores the shared adaptive size first, then asks AdManager to load a banner into
            // adLayout.
            AdmobSettings.adSize=adSize
            AdManager.loadBanner(adLayout)
        }

        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        //get values from intent
        post = intent.getSerializableExtra("post") as Post?
        rtlEnabled = intent.getBooleanExtra("rtl-enabled", false)

        //post info

        if (post!!.embeded.featuredMedia == null || post!!.embeded.featuredMedia.size == 0) {
            // GONE hides the image and frees its space when the post has no featured media.
            imgFeatured.visibility = View.GONE
        } else {
            // Only the first featured media entry is shown.
            val media = post!!.embeded.featuredMedia[0]

            Picasso.get()
                .load(media.sourceUrl)
                .into(imgFeatured)
        }

        val html = StringBuilder()

        // The RTL variant adds dir='rtl'. Both CSS rules keep images and videos within the screen
        // width and keep their aspect ratio.
        html.append(
            if (rtlEnabled)
                "<html dir='rtl'><head><style>" + "img{max-width: 100%; width:auto; height: auto;}" + "video{max-width: 100%; width:auto; height: auto;}" + "</style></head><body>"
            else
                "<html><head><style>" + "img{max-width: 100%; width:auto; height: auto;}" + "video{max-width: 100%; width:auto; height: auto;}" + "</style></head><body>"
        )
        // The title is added as an h3 heading only when it is not empty.
        if (post!!.title.rendered.isNotEmpty()) {
            html.append(String.format("<h3>%s</h3>", post!!.title.rendered))
        }
        html.append(post!!.content.rendered)
        // The trailing breaks leave blank space below the last line of content.
        html.append("<br/><br/><br/><br/><br/></body></html>")

        // The post link is the base URL, so relative links and images in the content resolve
        // against the post's own address.
        webView.loadDataWithBaseURL(post!!.link, html.toString(), "text/html", "UTF-8", "")

    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The toolbar up arrow behaves the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Kept as a field so fan can destroy the previous Facebook banner before creating a new one.
     */
    private var bannerAdView: com.facebook.ads.AdView? = null
    /**
     * Adds a StartApp banner, horizontally centred and wrapping its content, to mainLayout. Each
     * call adds another banner.
     */
    fun starapp(){
        val mainLayout= findViewById<View>(R.id.mainLayout) as RelativeLayout
        val banner= Banner(context)
        val params= RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mainLayout.addView(banner,params)
    }

}
