/*
 * Shows the favorite photos in a two-column staggered grid backed by a Groupie adapter. onCreate
 * sets up the grid and the back button, starts observing the view model's album list and only then
 * asks it to load favorites. Every Success result replaces the whole adapter content and shows or
 * hides an empty-state label. Loading and Error results change nothing on screen. The view model
 * is built on first access through FavoriteViewModelLoader.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.gallery.core.makeVisible
import app.gone
import app.gallery.core.presentation.base.BaseActivity
import app.gallery.core.presentation.main.PhotoClickListener
import app.ui.photo.item.PhotoItem
import app.common.resource.Resource
import app.viewmodel.PhotoViewModel
import app.ui.SpacingItemDecoration

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import jp.LorveNor.Uma_Musume.R

class FavoriteActivity : BaseActivity() {

    /**
     * Built by Koin through the loader on first use, with no qualifier and no parameters.
     */
    private val viewModel: PhotoViewModel by lazy(FavoriteViewModelLoader(this, null, null))
    private val favoriteAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rvPhotos = findViewById<RecyclerView>(R.id.rvPhoto)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // Stable ids let RecyclerView match items across refreshes, and they have to be set before
        // the adapter is attached, because RecyclerView refuses the change once the adapter has
        // observers.
        favoriteAdapter.setHasStableIds(true)

        rvPhotos.apply {
            setLayoutManager(layoutManager)
            // Lets the layout shift items between the two columns to close gaps left by photos of
            // uneven height.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            addItemDecoration(SpacingItemDecoration(context, R.dimen.grid_margin))
            // Turns off item animations, which would otherwise run on every clear-and-refill.
            itemAnimator = null
            adapter = favoriteAdapter
        }

        findViewById<AppCompatImageView>(R.id.btnBack)
                .setOnClickListener { onBackPressed() }

        viewModel.albumListLiveData.observe(this, Observer {
            when(it){
                is Resource.Success -> {
                    // Clearing first keeps a repeated Success from appending duplicate items.
                    favoriteAdapter.clear()

                    if (it.data.isEmpty()) {
                        findViewById<AppCompatTextView>(R.id.txtEmpty)
                            .visibility = View.VISIBLE
                    } else {
                        findViewById<AppCompatTextView>(R.id.txtEmpty)
                            .gone()
                    }

                    for (album in it.data) {
                        // Each album becomes one grid cell whose clicks go to a listener bound to
                        // this activity.
                        favoriteAdapter.add(PhotoItem(album, PhotoClickListener(this)))
                    }
                }
                is Resource.Loading -> {}
                is Resource.Error -> {}
            }
        })
        viewModel.getFavoritePhoto()
    }

    override fun getLayoutId(): Int = R.layout.activity_favorite
}
