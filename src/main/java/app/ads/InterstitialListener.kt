package app.ads

/**
 * A provider's interstitial events: a failed load continues the chain, a close is passed on.
 */
interface InterstitialListener {
    fun onError(msg: String)

    fun onClosed()
}
