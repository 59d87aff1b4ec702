package com.wallpaper.app.presentation.main

import app.ads.InterstitialCallback

/**
 * Passed to dispatch once the wallpaper is set: the interstitial is shown and nothing follows it.
 */
class SetWallpaperDoneAction : InterstitialCallback {
    override fun onDismissed() {
    }
}
