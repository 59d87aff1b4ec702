/*
 * Builds the app's main screen: a navigation drawer of buttons, a tabbed ViewPager2 with one
 * AlbumFragment per search keyword, and a rate/info dialog that is also shown when the user
 * presses back. Both the exit dialog and the info dialog fill one native ad slot. They walk
 * AdConfig.mediators in order, fill the first network whose ad is already loaded in the shared
 * AdManager singletons, and then stop. onCreate depends on order: the toolbar, drawer toggle,
 * pager adapter and tab mediator are set up in sequence. It then subscribes to a messaging topic
 * and ends by asking the consent platform for an update, with listeners bound to
 * AdManager.admobManager.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging

import app.ads.AdConfig
import app.ads.AdManager
import app.ads.providers.AdmobConsentFailListener
import app.ads.providers.AdmobConsentSuccessListener
import app.ads.mediation.network.AdmobVideoCallbacks
import app.util.AppUtils
import app.config.DefaultSearchConfig
import app.gallery.core.presentation.base.BaseActivity
import app.core.common.presentation.main.FeedbackClickListener
import app.core.common.presentation.main.MoreAppsClickListener
import app.core.common.presentation.main.album.AlbumFragment

import java.util.ArrayList

import jp.LorveNor.Uma_Musume.R

/**
 * Holds only one piece of its own state, exitDialog. Everything else it shows comes from views
 * looked up by id and from ads already loaded into AdManager.
 */
class HomeActivity : BaseActivity() {
    @JvmField
    var exitDialog: ProgressDialog? = null

    /**
     * Handles back in three cases: an open drawer is closed, no exit in progress builds and shows
     * the rate dialog, and otherwise a toast is shown. super.onBackPressed is never called, so a
     * back press on its own does not finish the activity here.
     */
    public override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
            return
        } else if (this.exitDialog === null) {
            // The progress dialog is visible only while the exit dialog is being assembled; it is
            // dismissed just before the real dialog is shown further down.
            exitDialog = ProgressDialog(this)
            exitDialog!!.setMessage("Process exit. Please wait...")
            exitDialog?.setCancelable(false)
            exitDialog?.show()

            val appName: String

            appName = this.resources.getString(R.string.app_name)
            // dialog_rate is shared with the info button. It must contain layout_native,
            // layout_native_startapp, layout_native_fan, feedback and moreapp, because the
            // non-null typed lookups below throw if any of those ids is missing.
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_rate)
            dialog.setTitle(appName)
            val admobContainer: UnifiedNativeAdView = dialog.findViewById(R.id.layout_native)
            val startAppContainer: RelativeLayout =
                dialog.findViewById(R.id.layout_native_startapp)
            val fanAdContainer: NativeAdLayout = dialog.findViewById(R.id.layout_native_fan)
            val adsContainer: LinearLayout? = dialog.findViewById(R.id.linearAds)

            // Shows the first available native ad, in the configured mediator order.
            for (mediator in AdConfig.mediators) {
                // Each branch either fills its container and falls through to the break after the
                // when, or uses continue to try the next mediator. For mediators ["FAN", "ADMOB"]
                // with no FAN ad loaded but one AdMob ad cached, FAN continues, ADMOB fills
                // admobContainer and the loop breaks. A name matching no branch is skipped.
                when (mediator) {
                    "ADMOB" -> {
                        // Only cached ads are used; nothing is requested here. random() picks one
                        // of the cached ads, so repeated dialogs may show different ones.
                        if (AdManager.admobManager.nativeAds.isNotEmpty()) {
                            AppUtils.makeVisible(admobContainer)
                            val nativeAd = AdManager.admobManager.nativeAds.random()
                            // The child views are registered on the UnifiedNativeAdView before
                            // setNativeAd further down, so the ad view is bound to views that are
                            // already assigned.
                            admobContainer.mediaView = admobContainer.findViewById<View>(R.id.ad_media) as MediaView
                            admobContainer.headlineView = admobContainer.findViewById(R.id.ad_headline)
                            admobContainer.bodyView = admobContainer.findViewById(R.id.ad_body)
                            admobContainer.callToActionView =
                                admobContainer.findViewById(R.id.ad_call_to_action)
                            admobContainer.iconView = admobContainer.findViewById(R.id.ad_app_icon)
                            admobContainer.starRatingView = admobContainer.findViewById(R.id.ad_stars)
                            admobContainer.advertiserView = admobContainer.findViewById(R.id.ad_advertiser)

                            (admobContainer.headlineView as TextView).text = nativeAd.d()

                            admobContainer.mediaView.setMediaContent(nativeAd.g())

                            // For the body, call-to-action and advertiser views, a null value
                            // makes the view INVISIBLE, which keeps its space in the layout. For
                            // the icon and the stars, a null value makes the view GONE, which
                            // collapses it.
                            if (nativeAd.b() == null) {
                                admobContainer.bodyView.visibility = View.INVISIBLE
                            } else {
                                admobContainer.bodyView.visibility = View.VISIBLE
                                (admobContainer.bodyView as TextView).text =
                                    nativeAd.b()
                            }

                            if (nativeAd.c() == null) {
                                admobContainer.callToActionView.visibility = View.INVISIBLE
                            } else {
                                admobContainer.callToActionView.visibility = View.VISIBLE
                                (admobContainer.callToActionView as Button).text =
                                    nativeAd.c()
                            }

                            if (nativeAd.e() == null) {
                                admobContainer.iconView.visibility = View.GONE
                            } else {
                                (admobContainer.iconView as ImageView).setImageDrawable(nativeAd.e()!!.a())
                                admobContainer.iconView.visibility = View.VISIBLE
                            }

                            if (nativeAd.i() == null) {
                                admobContainer.starRatingView.visibility = View.GONE
                            } else {
                                (admobContainer.starRatingView as RatingBar).rating =
                                    nativeAd.i()!!
                                        .toFloat()
                                admobContainer.starRatingView.visibility = View.VISIBLE
                            }

                            if (nativeAd.a() == null) {
                                admobContainer.advertiserView.visibility = View.INVISIBLE
                            } else {
                                (admobContainer.advertiserView as TextView).text = nativeAd.a()
                                admobContainer.advertiserView.visibility = View.VISIBLE
                            }

                            // setNativeAd runs after every asset view has been filled and its
                            // visibility set.
                            admobContainer.setNativeAd(nativeAd)

                            val vc = nativeAd.k()

                            if (vc.a()) {
                                vc.b(AdmobVideoCallbacks())
                            }
                        } else {
                            continue
                        }
                    }

                    "STARTAPP" -> {
                        // Both startAppNativeAd and nativeAdDetailsList must be non-null. Only the
                        // first entry of the details list is shown.
                        if (AdManager.startAppManager.startAppNativeAd != null) {
                            // When the details list is null, nothing is filled in and the next
                            // mediator is tried.
                            AdManager.startAppManager.nativeAdDetailsList?.let {
                                AppUtils.makeVisible(startAppContainer)
                                AppUtils.loadImage(
                                    (startAppContainer.findViewById<View>(
                                        R.id.native_icon_image
                                    ) as ImageView),
                                    it[0].secondaryImageUrl
                                )
                                AppUtils.loadImage(
                                    (startAppContainer.findViewById<View>(
                                        R.id.native_main_image
                                    ) as ImageView),
                                    it[0].imageUrl
                                )
                                (startAppContainer.findViewById<View>(R.id.native_title) as TextView).text =
                                    it[0].title
                                (startAppContainer.findViewById<View>(R.id.native_text) as TextView).text =
                                    it[0].description
                                (startAppContainer.findViewById<View>(R.id.ad_stars) as RatingBar).rating =
                                    it[0].rating.toFloat()
                                (startAppContainer.findViewById<View>(R.id.native_cta) as Button).text =
                                    if (it[0].isApp) "Install" else "Open"
                                // Clicks are tracked on startAppContainer, and the clickable views
                                // come from AppUtils.clickableViewsOf applied to the native_cta
                                // button.
                                it[0].registerViewForInteraction(
                                    startAppContainer,
                                    AppUtils.clickableViewsOf(startAppContainer.findViewById(R.id.native_cta))
                                )
                            } ?: continue
                        } else {
                            continue
                        }
                    }

                    "FAN" -> {
                        val nativeAd = AdManager.fanManager.nativeAd
                        // A FAN ad is used only when it exists, has finished loading and has not
                        // been invalidated. Otherwise the next mediator is tried.
                        if (nativeAd != null && nativeAd.isAdLoaded && !nativeAd.isAdInvalidated) {
                            AppUtils.makeVisible(fanAdContainer)
                            // The view is inflated with attachToRoot false so it takes the
                            // container's layout params without being attached, and it is then
                            // added exactly once by addView. Because each back press builds a new
                            // Dialog, the container starts out empty.
                            val adView = LayoutInflater.from(fanAdContainer.context)
                                .inflate(R.layout.layout_fan_native_exit, fanAdContainer, false) as LinearLayout

                            fanAdContainer.addView(adView)

                            val adOptionsView = AdOptionsView(fanAdContainer.context, nativeAd, fanAdContainer)
                            val adChoicesContainer =
                                adView.findViewById<View>(R.id.ad_choices_container) as LinearLayout
                            // The choices container is cleared before the options view is inserted
                            // at index 0, so it holds exactly one AdOptionsView.
                            adChoicesContainer.removeAllViews()
                            adChoicesContainer.addView(adOptionsView, 0)

                            val nativeAdTitle = adView.findViewById<View>(R.id.native_ad_title) as TextView
                            val nativeAdMedia =
                                adView.findViewById<View>(R.id.native_ad_media) as com.facebook.ads.MediaView
                            val nativeAdSocialContext =
                                adView.findViewById<View>(R.id.native_ad_social_context) as TextView
                            val nativeAdBody = adView.findViewById<View>(R.id.native_ad_body) as TextView
                            val sponsoredLabel =
                                adView.findViewById<View>(R.id.native_ad_sponsored_label) as TextView
                            val nativeAdCallToAction =
                                adView.findViewById<View>(R.id.native_ad_call_to_action) as Button

                            nativeAdTitle.text = nativeAd.getAdvertiserName()
                            nativeAdBody.text = nativeAd.getAdBodyText()
                            nativeAdSocialContext.text = nativeAd.getAdSocialContext()
                            // The button stays in the layout even when there is no call to action,
                            // because it is made INVISIBLE rather than GONE.
                            nativeAdCallToAction.visibility =
                                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                            nativeAdCallToAction.text = nativeAd.getAdCallToAction()
                            sponsoredLabel.text = nativeAd.getSponsoredTranslation()

                            // Only the title and the call-to-action button are registered as
                            // clickable. The media view is passed to registerViewForInteraction as
                            // its own argument.
                            val clickableViews = ArrayList<View>()
                            clickableViews.add(nativeAdTitle)
                            clickableViews.add(nativeAdCallToAction)

                            nativeAd.registerViewForInteraction(
                                adView,
                                nativeAdMedia,
                                clickableViews
                            )
                        } else {
                            continue
                        }
                    }

                    else -> continue
                }
                // This is reached only after a branch has filled its container, so at most one of
                // the three ad containers is made visible.
                break
            }

            // copyFrom keeps the dialog window's existing attributes. Only the width (full screen
            // width), the height (wraps content) and the gravity (centred) are overridden.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialog.window!!.attributes = lp
            // The feedback button gets a FeedbackClickListener that is given this dialog, and the
            // moreapp button opens more apps through MoreAppsClickListener.
            val btnCancel = dialog.findViewById<View>(R.id.feedback) as Button
            val btnLater = dialog.findViewById<View>(R.id.moreapp) as Button
            btnLater.setOnClickListener(MoreAppsClickListener(this))
            btnCancel.setOnClickListener(FeedbackClickListener(this, dialog))
            // exitDialog is reset to null so that the next back press, for example after this
            // dialog is closed, builds a new dialog instead of showing the toast.
            exitDialog?.dismiss()
            this.exitDialog = null
            dialog.show()
            return
        } else {
            Toast.makeText(this, "Please Wait. Process to exit", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * super.onCreate runs first, before any findViewById below.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The toolbar has to be the support action bar before the drawer toggle and the action-bar
        // calls below use it.
        super.setSupportActionBar(this.findViewById(R.id.toolbar))

        val homeActivity = this
        val drawerLayout = this.findViewById<View>(R.id.drawer_layout) as DrawerLayout
        // The toggle links the drawer to the toolbar's navigation button. drawer_open and
        // drawer_close are its accessibility strings for the two states.
        val abt = ActionBarDrawerToggle(
            homeActivity,
            drawerLayout,
            this.findViewById(R.id.toolbar),
            R.string.drawer_open,
            R.string.drawer_close
        )

        abt.isDrawerIndicatorEnabled = true
        // syncState makes the indicator match the drawer's current open or closed state. The
        // toggle follows later drawer changes only after addDrawerListener below.
        abt.syncState()
        val supportActionBar = this.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true)
        }
        val supportActionBar1 = this.supportActionBar
        if (supportActionBar1 != null) {
            supportActionBar1.setDisplayHomeAsUpEnabled(true)
        }
        if (this.supportActionBar != null) {
            // The default up arrow is replaced with the ic_menu_drawer drawable.
            this.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_menu_drawer)
        }
        this.findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(abt)
        // Builds the same dialog and native ad slot as the exit path, but without the progress
        // dialog or the exitDialog guard. Any exception thrown while building it is caught, and
        // then no dialog is shown.
        this.findViewById<LinearLayoutCompat>(R.id.btnInfo).setOnClickListener(View.OnClickListener {
            try {
                val appName = this.resources.getString(R.string.app_name)
                val dgDialogInfo = Dialog(this)
                // While this dialog has focus, the hardware volume keys adjust the music stream.
                dgDialogInfo.volumeControlStream = AudioManager.STREAM_MUSIC
                dgDialogInfo.setContentView(R.layout.dialog_rate)
                dgDialogInfo.setTitle(appName)

                val admobContainer = dgDialogInfo.findViewById<View>(R.id.layout_native) as UnifiedNativeAdView
                val fanAdContainer = dgDialogInfo.findViewById<View>(R.id.layout_native_fan) as NativeAdLayout
                val startAppContainer =
                    dgDialogInfo.findViewById<View>(R.id.layout_native_startapp) as RelativeLayout
                /**
                 * Native Ad
                 */
                for (mediator in AdConfig.mediators) {
                    when (mediator) {
                        "ADMOB" -> {
                            if (AdManager.admobManager.nativeAds.isNotEmpty()) {
                                AppUtils.makeVisible(admobContainer)
                                val nativeAd = AdManager.admobManager.nativeAds.random()
                                admobContainer.mediaView = admobContainer.findViewById<View>(R.id.ad_media) as MediaView
                                admobContainer.headlineView = admobContainer.findViewById(R.id.ad_headline)
                                admobContainer.bodyView = admobContainer.findViewById(R.id.ad_body)
                                admobContainer.callToActionView =
                                    admobContainer.findViewById(R.id.ad_call_to_action)
                                admobContainer.iconView = admobContainer.findViewById(R.id.ad_app_icon)
                                admobContainer.starRatingView = admobContainer.findViewById(R.id.ad_stars)
                                admobContainer.advertiserView = admobContainer.findViewById(R.id.ad_advertiser)

                                (admobContainer.headlineView as TextView).text = nativeAd.d()

                                admobContainer.mediaView.setMediaContent(nativeAd.g())

                                if (nativeAd.b() == null) {
                                    admobContainer.bodyView.visibility = View.INVISIBLE
                                } else {
                                    admobContainer.bodyView.visibility = View.VISIBLE
                                    (admobContainer.bodyView as TextView).text =
                                        nativeAd.b()
                                }

                                if (nativeAd.c() == null) {
                                    admobContainer.callToActionView.visibility = View.INVISIBLE
                                } else {
                                    admobContainer.callToActionView.visibility = View.VISIBLE
                                    (admobContainer.callToActionView as Button).text =
                                        nativeAd.c()
                                }

                                if (nativeAd.e() == null) {
                                    admobContainer.iconView.visibility = View.GONE
                                } else {
                                    (admobContainer.iconView as ImageView).setImageDrawable(nativeAd.e()!!.a())
                                    admobContainer.iconView.visibility = View.VISIBLE
                                }

                                if (nativeAd.i() == null) {
                                    admobContainer.starRatingView.visibility = View.GONE
                                } else {
                                    (admobContainer.starRatingView as RatingBar).rating =
                                        nativeAd.i()!!
                                            .toFloat()
                                    admobContainer.starRatingView.visibility = View.VISIBLE
                                }

                                if (nativeAd.a() == null) {
                                    admobContainer.advertiserView.visibility = View.INVISIBLE
                                } else {
                                    (admobContainer.advertiserView as TextView).text = nativeAd.a()
                                    admobContainer.advertiserView.visibility = View.VISIBLE
                                }

                                admobContainer.setNativeAd(nativeAd)

                                val vc = nativeAd.k()

                                if (vc.a()) {
                                    vc.b(AdmobVideoCallbacks())
                                }
                            } else {
                                continue
                            }
                        }

                        "STARTAPP" -> {
                            if (AdManager.startAppManager.startAppNativeAd != null) {
                                AdManager.startAppManager.nativeAdDetailsList?.let {
                                    AppUtils.makeVisible(startAppContainer)
                                    AppUtils.loadImage(
                                        (startAppContainer.findViewById<View>(
                                            R.id.native_icon_image
                                        ) as ImageView),
                                        it[0].secondaryImageUrl
                                    )
                                    AppUtils.loadImage(
                                        (startAppContainer.findViewById<View>(
                                            R.id.native_main_image
                                        ) as ImageView),
                                        it[0].imageUrl
                                    )
                                    (startAppContainer.findViewById<View>(R.id.native_title) as TextView).text =
                                        it[0].title
                                    (startAppContainer.findViewById<View>(R.id.native_text) as TextView).text =
                                        it[0].description
                                    (startAppContainer.findViewById<View>(R.id.ad_stars) as RatingBar).rating =
                                        it[0].rating.toFloat()
                                    (startAppContainer.findViewById<View>(R.id.native_cta) as Button).text =
                                        if (it[0].isApp) "Install" else "Open"
                                    it[0].registerViewForInteraction(
                                        startAppContainer,
                                        AppUtils.clickableViewsOf(startAppContainer.findViewById(R.id.native_cta))
                                    )
                                }
                            } else {
                                continue
                            }
                        }

                        "FAN" -> {
                            val nativeAd = AdManager.fanManager.nativeAd
                            if (nativeAd != null && nativeAd.isAdLoaded && !nativeAd.isAdInvalidated) {
                                AppUtils.makeVisible(fanAdContainer)
                                val adView = LayoutInflater.from(fanAdContainer.context)
                                    .inflate(R.layout.layout_fan_native_exit, fanAdContainer, false) as LinearLayout

                                fanAdContainer.addView(adView)

                                val adOptionsView = AdOptionsView(fanAdContainer.context, nativeAd, fanAdContainer)
                                val adChoicesContainer =
                                    adView.findViewById<View>(R.id.ad_choices_container) as LinearLayout
                                adChoicesContainer.removeAllViews()
                                adChoicesContainer.addView(adOptionsView, 0)

                                val nativeAdTitle =
                                    adView.findViewById<View>(R.id.native_ad_title) as TextView
                                val nativeAdMedia =
                                    adView.findViewById<View>(R.id.native_ad_media) as com.facebook.ads.MediaView
                                val nativeAdSocialContext =
                                    adView.findViewById<View>(R.id.native_ad_social_context) as TextView
                                val nativeAdBody =
                                    adView.findViewById<View>(R.id.native_ad_body) as TextView
                                val sponsoredLabel =
                                    adView.findViewById<View>(R.id.native_ad_sponsored_label) as TextView
                                val nativeAdCallToAction =
                                    adView.findViewById<View>(R.id.native_ad_call_to_action) as Button


                                nativeAdTitle.text = nativeAd.getAdvertiserName()
                                nativeAdBody.text = nativeAd.getAdBodyText()
                                nativeAdSocialContext.text = nativeAd.getAdSocialContext()
                                nativeAdCallToAction.visibility =
                                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                                nativeAdCallToAction.text = nativeAd.getAdCallToAction()
                                sponsoredLabel.text = nativeAd.getSponsoredTranslation()

                                val clickableViews = ArrayList<View>()
                                clickableViews.add(nativeAdTitle)
                                clickableViews.add(nativeAdCallToAction)

                                nativeAd.registerViewForInteraction(
                                    adView,
                                    nativeAdMedia,
                                    clickableViews
                                )
                            } else {
                                continue
                            }
                        }

                        else -> continue
                    }

                    // The loop stops after the first branch that did not continue.
                    break
                }
                val btnCancel = dgDialogInfo.findViewById<View>(R.id.feedback) as Button
                val btnLater = dgDialogInfo.findViewById<View>(R.id.moreapp) as Button

                btnLater.setOnClickListener(MoreAppsClickListener(this))
                btnCancel.setOnClickListener(FeedbackClickListener(this, dgDialogInfo))
                dgDialogInfo.setTitle(appName)
                dgDialogInfo.show()
            } catch (e: Exception) {
            }
        })
        // The Rate Us dialog reuses dialog_rate. Here moreapp acts as the rate button and
        // ratingStars holds the user's choice.
        this.findViewById<LinearLayoutCompat>(R.id.btnRate).setOnClickListener {
            try {
                val dialog = Dialog(this)
                dialog.setContentView(R.layout.dialog_rate)
                dialog.setTitle("Rate Us")

                // feedback is cast to a nullable Button, so if it is missing its listener is
                // simply not attached (see the safe call further down).
                val btnCancel = dialog.findViewById<View>(R.id.feedback) as Button?
                val btnRate = dialog.findViewById<View>(R.id.moreapp) as Button
                val ratingStar = dialog.findViewById<View>(R.id.ratingStars) as RatingBar

                // The button starts enabled while the bar reads 0. The rating listener below then
                // sets it enabled only for ratings of 1 or more.
                btnRate.isEnabled = ratingStar.rating == 0f
                // The current rating is read at click time. 0 shows a "make your choice" toast, 3
                // or more opens the store listing and closes the dialog, and anything between,
                // such as 2.5, shows the "3 or Above" toast.
                btnRate.setOnClickListener {
                    val ratingStar = dialog.findViewById<View>(R.id.ratingStars) as RatingBar

                    if (ratingStar.rating == 0f) {
                        Toast.makeText(this, "Looks like you haven't made your choice about us.", Toast.LENGTH_SHORT)
                            .show()
                    } else if (ratingStar.rating >= 3f && ratingStar.rating != 0f) {
                        // The market: scheme goes to an installed store app. NO_HISTORY,
                        // MULTIPLE_TASK and NEW_DOCUMENT open it as a separate document task that
                        // is not kept in history.
                        val uri = Uri.parse("market://details?id=$packageName")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                        goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )

                        // If no activity handles market:, ActivityNotFoundException is caught and
                        // the same listing is opened as an http URL instead. The dialog is
                        // dismissed after either path.
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                        dialog.dismiss()
                    } else {
                        Toast.makeText(this, "Please, Rate 3 or Above Stars", Toast.LENGTH_SHORT).show()
                    }
                }

                // Changes the button's label and shows a toast on every change. For 4 stars the
                // label is "Rate Us" with a thanks toast; for 2 stars it is "Cancel" with a
                // feedback toast; for 0 it is "Rate Us". The label does not change what a click
                // does, because the click handler checks the rating itself.
                ratingStar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, v, b ->
                    val btnRate = dialog.findViewById<View>(R.id.moreapp) as Button
                    btnRate.isEnabled = ratingBar.rating >= 1

                    when {
                        ratingBar.rating >= 3 -> {
                            btnRate.text = "Rate Us"
                            Toast.makeText(this, "Thanks, for Rate us!", Toast.LENGTH_SHORT).show()
                        }
                        ratingBar.rating < 3 && ratingBar.rating > 0f -> {
                            btnRate.text = "Cancel"
                            Toast.makeText(this, "Oh, We can improve with your feedback!", Toast.LENGTH_SHORT).show()
                        }
                        ratingBar.rating == 0f -> btnRate.text = "Rate Us"
                    }
                }

                // The feedback listener receives the dialog.
                btnCancel?.setOnClickListener(FeedbackClickListener(this, dialog))
                dialog.show()
                // The volume stream is set after show(). It still applies while the dialog keeps
                // focus.
                dialog.volumeControlStream = AudioManager.STREAM_MUSIC
            } catch (e: Exception) {
            }
        }
        this.findViewById<LinearLayoutCompat>(R.id.btnGuide).setOnClickListener {
            try {
                // openPlayStore tries the market: URI first, then the web URL. Anything it throws
                // is caught here.
                openPlayStore(this)
            } catch (e2: Exception) {
            }
        }

        // Each drawer action is wrapped in try/catch, so a failed startActivity leaves the user on
        // this screen with no message.
        this.findViewById<LinearLayoutCompat>(R.id.btnFavorite).setOnClickListener {
            try {
                startActivity(Intent(this, FavoriteActivity::class.java))
            } catch (e: Exception) {
            }
        }
        this.findViewById<LinearLayoutCompat>(R.id.btnPrivacyPolicy).setOnClickListener(View.OnClickListener {
            try {
                val viewIntent = Intent(this, PrivacyPolicyActivity::class.java)
                this.startActivity(viewIntent)
            } catch (e: Exception) {

            }
        })

        this.findViewById<LinearLayoutCompat>(R.id.btnHome).setOnClickListener {
            try {
                // The Home button recreates the activity, which runs onCreate again, including the
                // topic subscription and the consent request.
                recreate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        this.findViewById<LinearLayoutCompat>(R.id.btnShare).setOnClickListener(View.OnClickListener {
            try {
                val appName = this.resources.getString(R.string.app_name)
                // The package name is appended to the end of details, so the shared text ends with
                // the app id. The subject is the app name.
                val details = "Anime Streaming with online/offline mode easy and free to download!.ÿ\n\n Anime Zone Enjoy the your Anime! ™ \n\nI found new interesting app.\nCheck it out in Google Play:\n"
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", appName)
                intent.putExtra("android.intent.extra.TEXT", details + this.packageName)
                // Sends a plain-text SEND intent through a chooser titled "Share Via...".
                this.startActivity(Intent.createChooser(intent, "Share Via..."))
            } catch (e: Exception) {
                // If sharing fails, the exception text is shown to the user as a toast.
                Toast.makeText(this, e.fillInStackTrace().toString(), Toast.LENGTH_SHORT).show()
            }
        })
        this.findViewById<LinearLayoutCompat>(R.id.btnMoreApps).setOnClickListener(View.OnClickListener {
            try {
                // Opens a fixed store developer page through ACTION_VIEW.
                this.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/developer?id=DemoApps")
                    )
                )
            } catch (e: java.lang.Exception) {
            }
        })
        // Tapping the home image also recreates the activity, and any failure is ignored.
        this.findViewById<ImageView>(R.id.home).setOnClickListener {
            try {
                recreate()
            } catch (e2: Exception) {
            }
        }

        val pager = findViewById<ViewPager2>(R.id.pager)
        // Keeps one page on each side of the visible page alive beyond what is on screen.
        pager.offscreenPageLimit = 1

        val adapter =
            AlbumPagerAdapter(
                this
            )

        this.findViewById<ViewPager2>(R.id.pager).adapter = adapter

        // With a single keyword there is only one page, so the tab strip is hidden.
        if (DefaultSearchConfig.searchKeywords.size == 1) {
            AppUtils.makeGone(this.findViewById<TabLayout>(R.id.tab_layout))
        }

        // The pager's adapter has to be set before attach, because TabLayoutMediator requires an
        // adapter. Tab titles are the keywords by position, so position 0 shows searchKeywords[0].
        TabLayoutMediator(
            findViewById(R.id.tab_layout),
            findViewById(R.id.pager)
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = DefaultSearchConfig.searchKeywords[position]
        }.attach()

        // The topic subscription is requested on every onCreate, including after recreate.
        FirebaseMessaging.getInstance().subscribeToTopic("lorvenor_uma_topic")

        /**
         * Google Admob
         */
        AdManager.admobManager.exitCallback = ExitCallback.instance
        /**
         * Checking EU
         */
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(2)
            .addTestDeviceHashedId("379DDBD50DE88C171ED60C42BBDE4A22")
            .build()

        // The consent request carries the debug settings built above.
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // The consent information is stored on admobManager before the update is requested. The
        // success listener is given admobManager and this activity; the fail listener is given
        // only admobManager.
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        AdManager.admobManager.consentInformation = consentInformation
        consentInformation?.requestConsentInfoUpdate(this, params, AdmobConsentSuccessListener(AdManager.admobManager, this), AdmobConsentFailListener(AdManager.admobManager))
    }

    /**
     * Inflates main_menu and then returns whatever the base implementation returns.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * One page per search keyword; FragmentStateAdapter calls createFragment when it needs a page.
     * As an inner class it holds a reference to this activity.
     */
    inner class AlbumPagerAdapter(
        fa: FragmentActivity
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return DefaultSearchConfig.searchKeywords.size
        }

        /**
         * Each page is a new AlbumFragment whose "album" argument is the keyword. With keywords
         * ["a", "b"], position 1 gets "b". Because the keyword travels in the arguments bundle, it
         * is kept when the fragment is recreated.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment =
                AlbumFragment()
            val args = Bundle()
            val album = DefaultSearchConfig.searchKeywords[position]
            args.putString("album", album)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A no-argument function object. onCreate assigns its shared instance to
     * AdManager.admobManager.exitCallback.
     */
    class ExitCallback : () -> Unit {
        override fun invoke() {
            // Nothing to do once the ad flow finishes.
        }

        companion object {
            @JvmField
            val instance: ExitCallback = ExitCallback()
        }
    }

    /**
     * The FAN interstitial ad, if any, is destroyed before the base class tears down.
     */
    public override fun onDestroy() {
        AdManager.fanManager.interstitialAd?.destroy()
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The privacy item opens PrivacyPolicyActivity. The result is still taken from the base
        // implementation, so other items fall through to it.
        if (menuItem.itemId == R.id.actionPrivacyPolicy) {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Supplies activity_home as the layout resource when BaseActivity asks for it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    /**
     * Opens this app's store listing. The market: URI is tried first, and the return skips the
     * fallback when it succeeds. If no activity handles it, the http store URL is opened.
     * Exceptions thrown by that second startActivity reach the caller.
     */
    companion object {
        @JvmStatic
        fun openPlayStore(activity: HomeActivity) {
            try {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=${activity.packageName}")
                    )
                )
                return
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}")
                    )
                )
            }
        }
    }

}
