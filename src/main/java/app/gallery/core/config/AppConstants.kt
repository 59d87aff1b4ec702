package app.gallery.core.config

import app.config.AdConfig

/**
 * Remote addresses the app calls. They are settings: a run or a test points them at other servers.
 */
object AppConstants {

    /** The ads settings JSON; blank means the built-in config. */
    var adsConfigUrl: String = AdConfig.ADS_CONFIG_URL

    /** Base URL of the photo boards API (ApiService). */
    var photoApiUrl: String = "https://api.pinterest.com/v3/"

    /** Base URL of the guide's WordPress REST API. */
    var wordpressUrl: String = "https://public-api.wordpress.com/wp/v2/sites/blog.example/"
}
