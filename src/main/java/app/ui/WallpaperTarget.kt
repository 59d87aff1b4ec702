package app.ui

/**
 * Enum to determine wallpaper's target.
 */
enum class WallpaperTarget {
    /**
     * Home screen only.
     */
    HOME,

    /**
     * Lock screen only.
     */
    LOCK,

    /**
     * Home and lock screens.
     */
    BOTH
}
