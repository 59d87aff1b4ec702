/*
 * Shows a pager of an album's photos, starting at the photo passed in the intent, and lets the
 * user save, share, set as wallpaper, view fullscreen and favorite the current photo. Each file
 * action loads the image through Glide as a File and hands it to an RxJava callable on the io
 * scheduler. These subscriptions are kept in the activity's disposables, which onDestroy disposes.
 * A cropped image returned by UCrop to onActivityResult is applied by setWallpaper, which decodes,
 * scales and sets the bitmap. Two PhotoDataObserver instances on the view model's LiveData fill
 * the pager and the favorite star, and favorite toggles go through the view model's repository and
 * disposables.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.google.android.material.snackbar.Snackbar
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import com.yalantis.ucrop.UCrop

import app.ads.InterstitialCallback
import com.wallpaper.app.applyCompletableSchedulers
import com.wallpaper.app.applySchedulers
import app.data.prefs.PreferencesManager
import com.wallpaper.app.model.Photo
import app.gallery.core.presentation.base.BaseActivity
import com.wallpaper.app.presentation.main.PageChangeListener
import com.wallpaper.app.presentation.main.SavePhotoCallable
import com.wallpaper.app.presentation.main.SavePhotoErrorConsumer
import com.wallpaper.app.presentation.main.SavePhotoSuccessConsumer
import com.wallpaper.app.presentation.main.SetWallpaperDoneAction
import com.wallpaper.app.presentation.main.ShareCallable
import com.wallpaper.app.presentation.main.ShareErrorConsumer
import com.wallpaper.app.presentation.main.ShareSuccessConsumer
import com.wallpaper.app.presentation.main.WallpaperFileCallable
import com.wallpaper.app.presentation.main.WallpaperFileErrorConsumer
import com.wallpaper.app.presentation.main.WallpaperFileSuccessConsumer
import com.wallpaper.app.presentation.main.photo.PhotoFragment
import app.common.resource.Resource
import app.viewmodel.DeleteFavCompleteAction
import app.viewmodel.ErrorLogConsumer
import com.wallpaper.app.presentation.viewmodel.FavoriteCheckConsumer
import com.wallpaper.app.presentation.viewmodel.FavoriteCheckErrorConsumer
import app.viewmodel.InsertFavCompleteAction
import app.viewmodel.InsertFavErrorConsumer
import app.viewmodel.PhotoViewModel
import app.ui.BitmapScaler
import app.ui.WallpaperTarget

import java.io.File
import java.util.ArrayList

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import jp.LorveNor.Uma_Musume.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Implements EasyPermissions.PermissionCallbacks so that the storage request started by the save
 * button comes back to onPermissionsGranted or onPermissionsDenied once onRequestPermissionsResult
 * forwards it to EasyPermissions.
 */
class PhotoViewActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * The photo the screen opened on, read from the "photo" intent extra. The share, save and
     * wallpaper paths dereference it with !!, so they require it to be non-null, and the pager's
     * start position is found by matching its url.
     */
    var photo: Photo? = null

    private var album: String? = null
    /**
     * Mirrors whether the current photo is stored as a favorite. It is set by the index 1 observer
     * and flipped only inside the success callbacks of the insert and delete calls, so it follows
     * what the repository accepted.
     */
    private var isFavorite = false
    /**
     * Passed to EasyPermissions.requestPermissions. onPermissionsGranted does not compare
     * requestCode, so any granted request leads to savePhoto.
     */
    private val storageRequestCode = 110
    /**
     * Filled by the index 0 observer and read live by PhotoPagerAdapter.getItemCount, which is why
     * the adapter is attached only after the list has been appended.
     */
    var photos: MutableList<Photo> = ArrayList()

    /**
     * Holds the activity's own Rx subscriptions for share, wallpaper file, save and setWallpaper.
     * The favorite calls go into viewModel.disposables instead and are not disposed here.
     */
    private val disposables = CompositeDisposable()

    private val repository: PreferencesManager by inject()
    private val viewModel: PhotoViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_view
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a successful UCrop result that carries an output Uri gets applied. An OK result
        // with any other request code falls through to super.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            data?.let {
                UCrop.getOutput(it)?.let { destinationUri: Uri ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        setWallpaper(WallpaperTarget.HOME, destinationUri)
                    } else {
                        // On N and later the dialog lets the user choose HOME, LOCK or BOTH. Each
                        // button applies the same cropped Uri and then dismisses the dialog.
                        val dialog = MaterialDialog(this)
                        dialog.customView(
                            R.layout.dialog_set_wallpaper,
                            scrollable = false,
                            noVerticalPadding = true
                        )
                        val customView = dialog.getCustomView()
                        val setOnHomeScreen =
                            customView.findViewById<LinearLayout>(R.id.btnSetHomeScreen)
                        val setOnLockScreen =
                            customView.findViewById<LinearLayout>(R.id.btnSetLockScreen)
                        val setOnBoth = customView.findViewById<LinearLayout>(R.id.btnBoth)

                        setOnHomeScreen.setOnClickListener {
                            setWallpaper(WallpaperTarget.HOME, destinationUri)
                            dialog.dismiss()
                        }
                        setOnLockScreen.setOnClickListener {
                            setWallpaper(WallpaperTarget.LOCK, destinationUri)
                            dialog.dismiss()
                        }
                        setOnBoth.setOnClickListener {
                            setWallpaper(WallpaperTarget.BOTH, destinationUri)
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            data?.let {
                val error: Throwable? = UCrop.getError(data)
                // With a Throwable, its message is shown for the long duration; without one, a
                // fixed text is shown briefly. For example, a non-null error gives LENGTH_LONG.
                val message = if (error != null) error.message else "Something wrong when cropped an image."
                val duration =
                    if (error != null) {
                        Toast.LENGTH_LONG
                    } else {
                        Toast.LENGTH_SHORT
                    }
                Toast.makeText(this, message, duration).show()

            }
        }
        // Called for every result after the UCrop handling, so other request codes still reach the
        // base class.
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are the two intent extras this screen reads. album must be present, because
        // onCreate later passes album!! to loadAlbum.
        photo = intent.getParcelableExtra("photo")
        album = intent.getStringExtra("album")

        val btnBack = findViewById<AppCompatImageView>(R.id.btnBack)
        btnBack.setOnClickListener {
            onBackPressed()
        }

        val btnSavePhoto = findViewById<LinearLayoutCompat>(R.id.btnSavePhoto)
        btnSavePhoto.setOnClickListener {
            // If storage permission is already held, the photo is saved at once. Otherwise the
            // answer arrives through onRequestPermissionsResult, and if the permission is granted,
            // onPermissionsGranted calls savePhoto.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                savePhoto()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_storage),
                    storageRequestCode,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        val btnShare = findViewById<LinearLayoutCompat>(R.id.btnShare)
        btnShare.setOnClickListener {
            // The loading indicator is shown before the Glide download, and onLoadFailed hides it
            // again.
            showLoading(getString(R.string.please_wait))
            // Glide fetches the photo as a File, and the share work then runs on the io scheduler.
            // With no observeOn in this chain, ShareSuccessConsumer and ShareErrorConsumer are
            // called on that io thread too.
            Glide.with(this)
                .asFile()
                .load(photo!!.url)
                .into(
                    object : CustomTarget<File>() {
                        override fun onResourceReady(
                            resource: File,
                            transition: com.bumptech.glide.request.transition.Transition<in File>?
                        ) {
                            disposables.add(
                                Observable.fromCallable(ShareCallable(this@PhotoViewActivity, resource))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(
                                        ShareSuccessConsumer(this@PhotoViewActivity),
                                        ShareErrorConsumer
                                    )
                            )
                        }

                        // Nothing keeps the File beyond onResourceReady, so there is nothing to
                        // release when Glide clears the load.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            hideLoading()
                            Toast.makeText(this@PhotoViewActivity, R.string.error_title, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
        }

        val btnSetWallpaper = findViewById<LinearLayoutCompat>(R.id.btnSetWallpaper)

        btnSetWallpaper.setOnClickListener {
            // Same Glide-to-File step as share, but with no loading indicator, so onLoadFailed
            // only shows the toast. The File goes to WallpaperFileCallable on the io scheduler.
            Glide.with(this)
                .asFile()
                .load(photo!!.url)
                .into(
                    object : CustomTarget<File>() {
                        override fun onResourceReady(
                            resource: File,
                            transition: com.bumptech.glide.request.transition.Transition<in File>?
                        ) {
                            disposables.add(
                                Observable.fromCallable(
                                    WallpaperFileCallable(
                                        this@PhotoViewActivity,
                                        resource
                                    )
                                )
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(
                                        WallpaperFileSuccessConsumer(this@PhotoViewActivity),
                                        WallpaperFileErrorConsumer
                                    )
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Toast.makeText(this@PhotoViewActivity, R.string.error_title, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
        }
        val btnStartSlideShow = findViewById<LinearLayoutCompat>(R.id.btnFullscreen)
        btnStartSlideShow.setOnClickListener {
            // The viewer is built only in onDismissed of the InterstitialCallback passed to
            // dispatch, so it opens only once that callback fires.
            dispatch(object :
                InterstitialCallback {
                override fun onDismissed() {
                    // The viewer gets a one-item list holding only the current photo's url, which
                    // Glide loads into each ImageView. A null url is passed through as it is.
                    StfalconImageViewer.Builder<String?>(
                        this@PhotoViewActivity,
                        listOf(photo?.url),
                        object : ImageLoader<String?> {
                            override fun loadImage(imageView: ImageView, image: String?) {
                                Glide.with(this@PhotoViewActivity)
                                    .load(image)
                                    .into(imageView)
                            }
                        }
                    ).show()
                }
            })



        }
        // The index 0 observer fills photos and the pager when the album list arrives. loadAlbum
        // below starts that load, and album!! throws if the extra was missing.
        viewModel.photoListLiveData.observe(this, PhotoDataObserver(0, this))
        viewModel.loadAlbum(album!!)

        // Connectivity is checked only once, at creation, through activeNetworkInfo. A null value
        // means no active network and brings up a long Snackbar on the pager, but loading
        // continues anyway.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork =
            connectivityManager.activeNetworkInfo

        if (activeNetwork == null) {
            Snackbar.make(findViewById(R.id.viewPager), getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .show()
        }

        // The index 1 observer reads the favorite state. loadPhoto starts the lookup for the
        // opening photo's id, and only when photo is non-null.
        viewModel.albumListLiveData.observe(this, PhotoDataObserver(1, this))
        photo?.let {
            loadPhoto(it.id)
        }
        val btnFav = findViewById<AppCompatImageView>(R.id.btnFav)
        btnFav.setOnClickListener {
            photo?.let {
                // The button toggles: a stored favorite is deleted, otherwise the photo is
                // inserted. The flag and star icon change only in the success callbacks, so a
                // failed call leaves both as they were.
                if (isFavorite) {
                    val callbackSuccess: () -> Unit = {
                        isFavorite = false
                        btnFav.setImageResource(R.drawable.ic_star_border)
                        Snackbar.make(
                            findViewById(R.id.viewPager),
                            getString(R.string.delete_favorite_message),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    // Uses the view model's repository, scheduler provider and disposables, so
                    // this activity's onDestroy does not dispose these subscriptions.
                    viewModel.disposables.add(
                        viewModel.repository.deleteFavorite(it)
                            .applyCompletableSchedulers(viewModel.schedulerProvider)
                            .subscribe(DeleteFavCompleteAction(callbackSuccess), ErrorLogConsumer)
                    )
                } else {
                    val callbackSuccess: () -> Unit = {
                        isFavorite = true
                        btnFav.setImageResource(R.drawable.ic_star)
                        Snackbar.make(
                            findViewById(R.id.viewPager),
                            getString(R.string.save_favorite_message),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    viewModel.disposables.add(
                        viewModel.repository.insertFavorite(it)
                            .applyCompletableSchedulers(viewModel.schedulerProvider)
                            .subscribe(InsertFavCompleteAction(callbackSuccess), InsertFavErrorConsumer)
                    )
                }
            }

        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that pending share, save and wallpaper callbacks do
        // not run against a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        savePhoto()
    }

    /**
     * A denial only leaves the save undone, and no message is shown.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {

    }


    // index 0 handles the album's photos, index 1 the favorite state of the current photo
    private inner class PhotoDataObserver(private val index: Int, private val owner: PhotoViewActivity) :
        Observer<Any> {
        /**
         * Only Success is acted on; Loading and Error emissions change nothing on screen.
         */
        override fun onChanged(data: Any) {
            when {
                index == 0 -> {
                    when (data) {
                        is Resource.Loading<*> -> {
                        }
                        is Resource.Success<*> -> {
                            // Each Success appends to photos, so a second emission would add the
                            // same photos again. The adapter is also replaced and another page
                            // callback registered each time.
                            owner.photos.addAll((data.data as Iterable<Photo>).toList())
                            owner.findViewById<ViewPager2>(R.id.viewPager).adapter =
                                PhotoPagerAdapter(owner)

                            owner.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(
                                PageChangeListener(owner)
                            )

                            // indexOfFirst gives the position of the first photo whose url equals
                            // the opening photo's url, or -1 if none matches. For urls a, b, c
                            // with photo.url b, it gives 1. The false argument skips the scroll
                            // animation.
                            owner.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(
                                owner.photos.indexOfFirst { it.url == owner.photo?.url },
                                false
                            )
                        }
                        is Resource.Error<*> -> {
                        }
                    }
                }
                index == 1 -> {
                    when (data) {
                        is Resource.Loading<*> -> {
                        }
                        is Resource.Success<*> -> {
                            // Any non-empty result counts as favorite, whatever it holds. An empty
                            // collection clears the flag and shows the empty star.
                            if ((data.data as Collection<*>).isNotEmpty()) {
                                owner.isFavorite = true
                                owner.findViewById<AppCompatImageView>(R.id.btnFav)
                                    .setImageResource(R.drawable.ic_star)
                            } else {
                                owner.isFavorite = false
                                owner.findViewById<AppCompatImageView>(R.id.btnFav)
                                    .setImageResource(R.drawable.ic_star_border)
                            }
                        }
                        is Resource.Error<*> -> {
                        }
                    }
                }
            }

        }
    }

    /**
     * Queries the favorites for this id on the view model's schedulers, and both consumers receive
     * the view model. The star itself is updated by the index 1 observer, not here.
     */
    fun loadPhoto(id: String) {
        viewModel.disposables.add(
            viewModel.repository.findFavorites(id)
                .applySchedulers(viewModel.schedulerProvider)
                .subscribe(FavoriteCheckConsumer(viewModel), FavoriteCheckErrorConsumer(viewModel))
        )
    }

    /**
     * Builds pages on demand from the activity's photos list, and FragmentStateAdapter creates the
     * fragments as pages are needed.
     */
    inner class PhotoPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = photos.size
        override fun createFragment(position: Int): Fragment {
            // Each page gets its own Photo under the "photo" argument key, the same key the
            // activity reads from its intent.
            val photo = photos[position]
            val fragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putParcelable("photo", photo)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun savePhoto() {
        // Shown before the download; onLoadFailed hides it again, as in the share path.
        showLoading(getString(R.string.saving_photo))

        Glide.with(this)
            .asFile()
            .load(photo!!.url)
            .into(
                object : CustomTarget<File>() {
                    override fun onResourceReady(
                        resource: File,
                        transition: com.bumptech.glide.request.transition.Transition<in File>?
                    ) {
                        // subscribeOn puts SavePhotoCallable on the io scheduler wherever it
                        // appears in the chain, while observeOn delivers the success and error
                        // consumers on the main thread.
                        disposables.add(
                            Observable.fromCallable(
                                SavePhotoCallable(
                                    this@PhotoViewActivity,
                                    resource
                                )
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                    SavePhotoSuccessConsumer(this@PhotoViewActivity),
                                    SavePhotoErrorConsumer
                                )
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideLoading()
                        Toast.makeText(this@PhotoViewActivity, R.string.error_title, Toast.LENGTH_SHORT).show()
                    }
                }
            )
    }

    /**
     * Runs the whole decode-and-apply step off the main thread. Failures are shown from inside the
     * callable. On success, the main thread shows a Snackbar, hides the loading indicator and
     * dispatches SetWallpaperDoneAction.
     */
    private fun setWallpaper(target: WallpaperTarget, uri: Uri) {
        showLoading(getString(R.string.setting_wallpaper))
        disposables.add(
            Observable.fromCallable {
                try {
                    // Decodes the full image from the cropped Uri through the content resolver.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    val wallpaperManager = WallpaperManager.getInstance(this)
                    // Before N the bitmap is applied unscaled and the target is ignored. From N on
                    // it is first scaled with BitmapScaler.scaleToScreen.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap)
                    } else {
                        when (target) {
                            // A null crop hint uses the whole bitmap, and true allows the
                            // wallpaper to be backed up. FLAG_SYSTEM sets only the home screen.
                            WallpaperTarget.HOME -> wallpaperManager.setBitmap(
                                BitmapScaler.scaleToScreen(this, bitmap),
                                null,
                                true,
                                WallpaperManager.FLAG_SYSTEM
                            )
                            // FLAG_LOCK sets only the lock screen, with the same hint and backup
                            // arguments.
                            WallpaperTarget.LOCK -> wallpaperManager.setBitmap(
                                BitmapScaler.scaleToScreen(this, bitmap),
                                null,
                                true,
                                WallpaperManager.FLAG_LOCK
                            )
                            // BOTH uses the single-argument setBitmap, which passes no flag.
                            WallpaperTarget.BOTH -> wallpaperManager.setBitmap(
                                BitmapScaler.scaleToScreen(this, bitmap)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // This runs on the io scheduler, so the message is shown on the main thread;
                    // rethrown, so the success branch below doesn't run.
                    Timber.e(e)
                    runOnUiThread { hideLoading(); Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).apply { show() } }
                    throw e
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Snackbar.make(
                        findViewById(R.id.viewPager),
                        getString(R.string.set_wallpaper_success),
                        Snackbar.LENGTH_LONG
                    ).show()
                    hideLoading()
                    dispatch(SetWallpaperDoneAction())
                }, ErrorLogger)
        )

    }

    /**
     * Logs what the callable rethrows after showing it, and any error that escapes it.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
