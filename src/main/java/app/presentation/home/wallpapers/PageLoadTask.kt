package app.presentation.home.wallpapers

/**
 * Posted by the scroll listener once the grid nears its end: loads the given page of the album.
 */
class PageLoadTask(
    private val listener: AlbumScrollListener,
    private val page: Int
) : Runnable {
    override fun run() {
        listener.fragment.loadPage(page)
    }
}
