/*
 * The three ad formats: banner, interstitial (INTER) and native.
 */
package app.ads

enum class AdType {
    BANNER,
    INTER,
    NATIVE
}
