package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.github.ybq.android.spinkit.SpinKitView
import app.presentation.home.wallpapers.AlbumScrollListener
import app.presentation.home.wallpapers.PageLoadTask
import jp.LorveNor.Uma_Musume.R

/**
 * Listener called reaching the end of the grid wallpaper.
 */
abstract class EndlessScrollListener(layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {
    /**
     * The current page.
     */
    var currentPage = 0

    /**
     * Total previous item counts.
     */
    var previousTotal = 0

    /**
     * # of items to load after the current position on the grid.
     */
    var visibleThreshold = 5

    /**
     * Load more if applicable.
     * `true` if more data is being loaded, else `false`.
     */
    var loading = true

    var layoutManager: RecyclerView.LayoutManager = layoutManager

    /**
     * Init listener.
     * @param layoutManager the grid layout manager.
     */
    init {
        // The threshold is given in rows, so it is scaled to items. For example, 5 rows on 3 spans
        // gives 15 items.
        visibleThreshold *= layoutManager.spanCount
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        var visibleItemCount = 0
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val positions = IntArray((layoutManager as StaggeredGridLayoutManager).spanCount)
                (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(positions)
                // Each span reports its own last visible position, and the largest is the furthest
                // item on screen.
                visibleItemCount = findMax(positions)
            }
            is GridLayoutManager -> {
                visibleItemCount = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                visibleItemCount = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }
        // A shrinking count means the data was reset, so paging restarts from page 0. An empty
        // list keeps loading true until the first page arrives.
        if (totalItemCount < previousTotal) {
            currentPage = 0
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it's still loading, we check to see if the data set count has changed,
        // if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // Requests the next page once the last visible position nears the end. For example, with
        // 30 items and a threshold of 15, this happens from position 16 on.
        if (!loading && visibleItemCount + visibleThreshold > totalItemCount) {
            currentPage++
            (this as AlbumScrollListener).let {
                val progress = it.fragment.requireView().findViewById<SpinKitView>(R.id.spin_kit)
                progress.visibility = View.VISIBLE
                // The page task runs 2 seconds later on this thread's looper. With no looper,
                // nothing is posted.
                Looper.myLooper()?.let { looper ->
                    Handler(looper).postDelayed(PageLoadTask(it, currentPage), 2000L)
                }
            }
            // Blocks further requests until the item count grows past previousTotal.
            loading = true
        }
    }

    companion object {
        /**
         * Find the max. value from Array.
         * @param lastVisibleItemPositions the array.
         * @return the max. value.
         */
        private fun findMax(lastVisibleItemPositions: IntArray): Int {
            // Expects at least one element, because an empty array throws.
            var max = lastVisibleItemPositions[0]
            for (value in lastVisibleItemPositions) {
                if (value > max) {
                    max = value
                }
            }
            return max
        }
    }
}
