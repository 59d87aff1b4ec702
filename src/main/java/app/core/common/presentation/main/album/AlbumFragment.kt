/*
 * Shows an album as a two-column staggered grid fed by the photo view model. onViewCreated reads
 * the album name, wires up the list and starts loadAlbum. Each Success emission from
 * photoListLiveData rebuilds the adapter in showPhotos, which mixes in native ads read from
 * AdManager's provider managers. loadPage stores a further page, and its rows come back through
 * the same live data.
 */
package app.core.common.presentation.main.album

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdConfig
import app.ads.AdManager
import app.ads.adapter.AdmobNativeAdItem
import app.ads.adapter.FacebookNativeAdItem
import app.ads.adapter.StartAppNativeAdItem
import app.common.resource.Resource
import app.config.DefaultSearchConfig
import app.data.model.Photo
import app.presentation.home.wallpapers.AlbumScrollListener
import app.ui.SpacingItemDecoration
import app.ui.photo.item.PhotoItem
import app.viewmodel.PhotoViewModel
import com.github.ybq.android.spinkit.SpinKitView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.presentation.main.PhotoViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config.AdConfig as AppAdConfig

/**
 * One gallery page: the album named by the "album" argument in a grid, cached rows first, with a
 * native ad after every PHOTO_LIST_NATIVE_AD_FREQUENCY photos and the next page on scroll.
 */
class AlbumFragment : Fragment() {
    private val viewModel: PhotoViewModel by viewModel()
    private val albumAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Empty until onViewCreated sets it; it names the album for loading, paging and the extras
     * passed to the photo screen.
     */
    private var album: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_album, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives an empty album name instead of a crash.
        album = requireArguments().getString("album").orEmpty()
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.rvPhoto).apply {
            setLayoutManager(layoutManager)
            addItemDecoration(SpacingItemDecoration(context, R.dimen.album_grid_spacing))
            adapter = albumAdapter
            // The scroll listener is given this fragment and the grid's own layout manager.
            addOnScrollListener(AlbumScrollListener(this@AlbumFragment, layoutManager))
        }
        viewModel.photoListLiveData.observe(viewLifecycleOwner, Observer {
            // Loading and error states are ignored, so the grid keeps its last content.
            if (it is Resource.Success) showPhotos(it.data)
        })
        viewModel.loadAlbum(album)
    }

    /** Each emission of the album replaces the whole grid. */
    private fun showPhotos(photos: List<Photo>) {
        albumAdapter.clear()
        for ((index, photo) in photos.withIndex()) {
            albumAdapter.add(PhotoItem(photo) { openPhoto(it) })
            // index + 1 counts photos from one: with a frequency of 4, slots follow photos 4, 8
            // and 12. When no native ad is loaded, the slot is skipped instead of left empty.
            if ((index + 1) % AppAdConfig.PHOTO_LIST_NATIVE_AD_FREQUENCY == 0) {
                nativeAdItem()?.let { albumAdapter.add(it) }
            }
        }
    }

    /** The first loaded native ad in the configured mediator order, or null when none is loaded. */
    private fun nativeAdItem(): Item<*>? {
        // The first mediator that has a loaded ad wins; names other than the three handled here
        // match no branch and are passed over.
        for (mediator in AdConfig.mediators) {
            when (mediator) {
                "ADMOB" -> if (AdManager.admobManager.nativeAds.isNotEmpty()) {
                    // Each slot draws again, so AdMob slots can differ. The FAN and StartApp
                    // branches give the same ad to every slot.
                    return AdmobNativeAdItem(AdManager.admobManager.nativeAds.random())
                }
                "FAN" -> {
                    val nativeAd = AdManager.fanManager.nativeAd
                    if (nativeAd != null && nativeAd.isAdLoaded && !nativeAd.isAdInvalidated) {
                        return FacebookNativeAdItem(nativeAd)
                    }
                }
                "STARTAPP" -> AdManager.startAppManager.nativeAdDetailsList?.firstOrNull()?.let {
                    return StartAppNativeAdItem(it)
                }
            }
        }
        return null
    }

    private fun openPhoto(photo: Photo) {
        startActivity(
            Intent(requireContext(), PhotoViewActivity::class.java)
                .putExtra("photo", photo)
                .putExtra("album", album)
        )
    }

    /**
     * Fetches page page + 1 of the album (the first page came with loadAlbum) into Room; the
     * album's rows then arrive again through photoListLiveData. The spinner goes once it is done.
     */
    fun loadPage(page: Int) {
        // view is null once the fragment's view is gone, and then nothing is hidden.
        val hideProgress = { view?.findViewById<SpinKitView>(R.id.spin_kit)?.visibility = View.GONE }
        // The emitted list is not used; success and error both hide the spinner. For album "Cats"
        // and page 1, the request names "cats2".
        viewModel.disposables.add(
            viewModel.repository.getPhoto(DefaultSearchConfig.defaultUsername, (album + (page + 1)).lowercase())
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.mainThread())
                .subscribe({ hideProgress() }, { hideProgress() })
        )
    }
}
