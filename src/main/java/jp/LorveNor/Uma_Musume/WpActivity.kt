/*
 * Hosts one WordPress tab fragment under a toolbar with an up button, plus an adaptive banner ad.
 * On first creation it builds the fragment and adds it to the main frame. After recreation it
 * takes the same instance back from the saved state, where onSaveInstanceState stores it under the
 * key currentFragment. The up button goes through onBackPressed.
 */
package jp.LorveNor.Uma_Musume

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ads.AdManager
import app.gallery.core.config.AppConstants
import app.ads.providers.AdmobSettings
import ads.ui.AdTemplate
import com.google.android.gms.ads.AdSize
import jp.LorveNor.Uma_Musume.wordpress.WordPressTabFragment

class WpActivity : AppCompatActivity() {
    /**
     * Current fragment displaying on the FrameLayout.
     */
    var currentFragment: Fragment? = null
    var adLayout: LinearLayoutCompat? =  null
    /**
     * {@inheritDoc}.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_wp)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val adManager = AdManager.instance

        /*
        * Ads
        */
        adLayout = findViewById(R.id.adLayout)
        adLayout?.let { layout ->
            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // Width is usually 0 before layout, so the banner width falls back to the screen's
            // pixel width divided by density.
            val adWidthPixels = layout.width.toFloat()
            AdmobSettings.adSize = AdSize.getCurrentOrientationBannerAdSize(
                this,
                ((if (adWidthPixels == 0f) outMetrics.widthPixels.toFloat() else adWidthPixels) / density).toInt()
            )
            adManager.loadBanner(layout)
        }
        // The fragment manager re-adds its fragments itself after recreation, so the restored
        // fragment is only looked up, not added again. If nothing was stored under the key,
        // currentFragment stays null.
        if (savedInstanceState != null) currentFragment =
            supportFragmentManager.getFragment(savedInstanceState, "currentFragment") else {
            currentFragment = WordPressTabFragment.newInstance(
                AdTemplate.TEMPLATE1,
                AppConstants.wordpressUrl,
                "70441",
                getString(R.string.section1_subtitle1).toString(),
                null, null, null, null,  false
            )
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.frameLayoutMain, currentFragment as WordPressTabFragment,null
                )
                // commit schedules the transaction on the main thread instead of running it
                // immediately.
                commit()
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when currentFragment is null, so a later restore finds no entry and
        // yields null.
        currentFragment?.let { supportFragmentManager.putFragment(outState, "currentFragment", it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
