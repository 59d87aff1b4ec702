package app.ads

/**
 * Told when a provider's banner fails; the implementations continue the chain.
 */
interface BannerErrorListener {
    fun onError(msg: String)
}
