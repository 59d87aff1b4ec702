package app.presentation.home.wallpapers

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.common.presentation.main.album.AlbumFragment
import app.ui.EndlessScrollListener

/**
 * The album grid's scroll listener. It holds the page it scrolls, whose spinner it shows and whose
 * next page PageLoadTask loads.
 */
class AlbumScrollListener(
    val fragment: AlbumFragment,
    layoutManager: StaggeredGridLayoutManager
) : EndlessScrollListener(layoutManager)
