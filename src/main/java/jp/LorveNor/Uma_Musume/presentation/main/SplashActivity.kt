/*
 * Splash screen that checks for an app update, prepares ad networks and then opens the next
 * screen. onResume requests update info on Lollipop and later and hands the outcome to
 * UpdateSuccessListener and UpdateFailureListener. On older versions it calls navigateNext
 * directly. A result returning with updateRequestCode also calls navigateNext. With a config URL,
 * navigateNext asks AdsViewModel for ad settings; the observer set up in onCreate then starts
 * StartApp if configured, preloads ads and opens DashboardActivity. Without a URL it preloads ads
 * and opens HomeActivity after 1.5 seconds.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import app.ads.AdConfig
import app.ads.AdManager
import app.gallery.core.config.AppConstants
import app.gallery.core.presentation.main.UpdateFailureListener
import app.gallery.core.presentation.main.UpdateSuccessListener
import app.common.resource.Resource
import app.viewmodel.AdsViewModel

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import com.startapp.sdk.adsbase.StartAppSDK

import jp.LorveNor.Uma_Musume.DashboardActivity
import jp.LorveNor.Uma_Musume.R

import org.jetbrains.anko.startActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Built by Koin through SplashViewModelLoader on first use.
     */
    private val viewModel: AdsViewModel by lazy(SplashViewModelLoader(this, null, null))
    /**
     * onActivityResult only reacts to results that carry this code.
     */
    val updateRequestCode: Int = 123

    fun navigateNext() {
        // An empty or whitespace-only URL counts as absent and skips the remote fetch.
        if (!AppConstants.adsConfigUrl.isBlank()) {
            viewModel.getAdsUrl()
        } else {
            initAdProvider()

            // On a thread without a looper, myLooper() returns null and no navigation is
            // scheduled.
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    startActivity<HomeActivity>()
                    finish()
                }, 1500)
            }

        }
    }

    // Preloads the interstitial of the first configured ad network.
    fun initAdProvider() {
        val adManager = AdManager.instance
        // The native ad is loaded whatever network is selected below.
        adManager.loadNative(this)
        // An empty adNetworks list throws here. A name other than the three matched preloads no
        // interstitial, and each branch skips loading when its id is empty.
        when (AdConfig.adNetworks[defaultIndex]) {
            "FAN" -> {
                if (AdConfig.fanInterstitialId.isNotEmpty()) {
                    adManager.loadFanInterstitial()
                }
            }
            "ADMOB" -> {
                if (AdConfig.admobInterstitialId.isNotEmpty()) {
                    adManager.loadAdmobInterstitial()
                }
            }
            "STARTAPP" -> {
                if (AdConfig.startAppId.isNotEmpty()) {
                    adManager.loadStartAppInterstitial()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) {
            // A cancelled or failed update only shows a toast, and startup continues either way.
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this,"Failed to update application", Toast.LENGTH_SHORT).show()
            }
            navigateNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Registered in onCreate, before onResume can reach navigateNext and trigger the fetch.
        viewModel.getAdsLiveData()
            .observe(this, Observer { data ->
                when(data){
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        if (AdConfig.startAppId.isNotEmpty()) {
                            StartAppSDK.init(this, AdConfig.startAppId, false)
                        }
                        initAdProvider()

                        startActivity<DashboardActivity>()
                        finish()
                    }
                    is Resource.Error -> {
                        if (AdConfig.startAppId.isNotEmpty()) {
                            StartAppSDK.init(this, AdConfig.startAppId, false)
                        }
                        initAdProvider()
                        startActivity<DashboardActivity>()
                        finish()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()

        // The in-app update check is only attempted on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val task = appUpdateManager.appUpdateInfo
            task.addOnSuccessListener(UpdateSuccessListener(this, appUpdateManager))
            task.addOnFailureListener(UpdateFailureListener(this))
        } else {
            navigateNext()
        }
    }

    companion object {
        /**
         * Index into AdConfig.adNetworks that picks the network whose interstitial is preloaded.
         */
        val defaultIndex = 0
    }
}
