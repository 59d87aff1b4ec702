package app.presentation.home.wallpapers

/**
 * Posted by the scroll listener once the grid nears its end: loads the given page of the album.
 */
class PageLoadTask(
    private val listener: HomeWallpaperFragment,
    private val page: Int
) : Runnable {
    override fun run() {
        // The page may have been closed during the delay.
        if (listener.fragment.view != null) {
            listener.fragment.loadPage(page)
        }
    }
}
