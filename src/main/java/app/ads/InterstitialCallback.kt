package app.ads

/**
 * Told when the interstitial shown for a screen is gone (closed, or none was shown).
 */
interface InterstitialCallback {
    fun onDismissed()

    /** A provider's interstitial closed. */
    fun onClosed() = onDismissed()
}
