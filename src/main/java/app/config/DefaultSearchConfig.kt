package app.config

/**
 * Default search configuration
 */
object DefaultSearchConfig {

    /**
     * Default username
     */
    var DEFAULT_USERNAME: String = "sample_pinner"

    /**
     * Default search keywords
     */
    var SEARCH_KEYWORDS: List<String> = listOf("uma")

    /**
     * Default page size
     */
    var DEFAULT_PAGE_SIZE: Int = 50

    /**
     * Maximum page size
     */
    var MAX_PAGE_SIZE: Int = 50

    // The names the ads config response and the gallery use
    var defaultUsername by ::DEFAULT_USERNAME
    var searchKeywords by ::SEARCH_KEYWORDS
    var defaultPageSize by ::DEFAULT_PAGE_SIZE
    var maxPageSize by ::MAX_PAGE_SIZE
}
