/*
 * Exercises the photo viewer, opened on the third photo of an album that setUp fetches through the
 * repository from a local PhotoBoardServer, with page sizes forced to 4. Helpers poll while
 * advancing the shadow clock, walk the window's view tree to find shown text, read which drawable
 * the favorite star uses, and run the UCrop screen and hand its result back. The tests cover the
 * pager position, the offline snackbar, favorites kept in Room, saving and sharing the downloaded
 * image, failed downloads, the crop-then-wallpaper path and the fullscreen viewer after an
 * interstitial. tearDown closes the database, stops Koin and the server, and restores the page
 * sizes.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.config.DefaultSearchConfig
import app.data.repository.PhotoRepository
import app.domain.model.Photo
import app.gallery.core.config.AppConstants
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import io.reactivex.schedulers.Schedulers
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.photos.PhotoBoardServer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** The photo view as the gallery opens it: extras "photo" and "album", over the stand-in photo server. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewActivityTest {
    private lateinit var server: PhotoBoardServer
    private lateinit var album: List<Photo>
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<PhotoRepository>()
    /**
     * These values are read when the test instance is built, before setUp changes them, so
     * tearDown can put the old values back.
     */
    private val pageSizes = DefaultSearchConfig.defaultPageSize to DefaultSearchConfig.maxPageSize

    @Before
    fun setUp() {
        server = PhotoBoardServer(File("stubs/server/photos"), 4)
        AppConstants.photoApiUrl = server.url()
        DefaultSearchConfig.defaultPageSize = 4
        DefaultSearchConfig.maxPageSize = 4
        // Blocks on io for the first emission, so album holds the photos before any activity
        // starts; the pager test expects four of them.
        album = repository.getPhoto("sample_pinner", "uma musume1").subscribeOn(Schedulers.io()).blockingFirst()
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
        server.stop()
        DefaultSearchConfig.defaultPageSize = pageSizes.first
        DefaultSearchConfig.maxPageSize = pageSizes.second
    }

    private fun waitFor(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // the clock moves too, so animations (a snackbar replacing an earlier one) finish
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Lets pending io work (Room look-ups) reach the main thread. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** Opens the third photo of the album, as a tap in the gallery does. */
    private fun open(): PhotoViewActivity {
        val intent = Intent(app, PhotoViewActivity::class.java).putExtra("photo", album[2]).putExtra("album", "Uma Musume")
        return Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the pager has an adapter, which the tests treat as the album being shown.
     */
    private fun launch() = open().also { activity -> waitFor { activity.findViewById<ViewPager2>(R.id.viewPager).adapter != null } }

    /**
     * Walks the tree depth-first: the view itself, then each child's subtree in order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun Activity.shows(text: String) = views(window.decorView).any { it is TextView && it.text.toString() == text }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun favorites(photo: Photo) = repository.findFavorites(photo.id).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * createdFromResId tells which drawable resource the star button currently shows.
     */
    private fun star(activity: Activity) = shadowOf(activity.findViewById<ImageView>(R.id.btnFav).drawable).createdFromResId

    @Test
    fun pagerShowsTheAlbumAtTheLaunchedPhoto() {
        val pager = launch().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        // The current item is index 2 because open() passes album[2].
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun noNetworkShowsASnackbarAndStillLoads() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null active network info makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // looked for before the album is in: the snackbar goes after its few seconds of the clock
        val activity = open()
        waitFor { activity.shows(app.getString(R.string.no_internet)) }
        waitFor { activity.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount == 4 }
    }

    @Test
    fun starFollowsRoomForTheShownPageAndATapTogglesItsFavorite() {
        // Only album[2] is a favorite before launch, so the starting page shows a filled star.
        repository.insertFavorite(album[2]).subscribeOn(Schedulers.io()).blockingAwait()
        val activity = launch()
        waitFor { star(activity) == R.drawable.ic_star }
        settle()
        // Page 1 holds album[1], which is not a favorite, so the star turns to the border
        // drawable.
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        waitFor { star(activity) == R.drawable.ic_star_border }
        settle()

        activity.click(R.id.btnFav)
        waitFor { activity.shows(app.getString(R.string.save_favorite_message)) }
        assertEquals(R.drawable.ic_star, star(activity))
        // The tap stores the photo on the shown page, album[1], not the one the viewer was
        // launched with.
        assertEquals(listOf(album[1].id), favorites(album[1]).map { it.id })

        activity.click(R.id.btnFav)
        waitFor { activity.shows(app.getString(R.string.delete_favorite_message)) }
        assertEquals(R.drawable.ic_star_border, star(activity))
        assertEquals(0, favorites(album[1]).size)
        // Removing album[1] leaves the seeded album[2] favorite in place.
        assertEquals(1, favorites(album[2]).size)
    }

    @Test
    fun saveAsksForStorageAndWritesThePhotoIntoPicturesOnlyWhenGranted() {
        val activity = launch()
        activity.click(R.id.btnSavePhoto)
        val request = shadowOf(activity).lastRequestedPermission
        // Only write access to external storage is requested.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name))

        // A denial is passed back by hand, and the folder must not be created.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertFalse(folder.exists())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // single() also checks that exactly one file was written.
        val saved = folder.listFiles()!!.single()
        assertEquals(app.getString(R.string.photo_saved, folder.path), ShadowToast.getTextOfLatestToast())
        assertTrue(saved.name.endsWith(".png"))
        // The saved bytes must equal the served pin.png, so the image is written unchanged.
        assertEquals(File("stubs/server/photos/pin.png").readBytes().toList(), saved.readBytes().toList())
    }

    @Test
    fun shareSendsAChooserWithTheImage() {
        val activity = launch()
        activity.click(R.id.btnShare)
        // The chooser starts only once the download is done, so the test waits for it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // A content URI, read back through the resolver, must give the served image bytes.
        assertEquals("content", uri.scheme)
        val bytes = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals(File("stubs/server/photos/pin.png").readBytes().toList(), bytes.toList())
    }

    @Test
    fun aFailedDownloadForShareOrSaveIsToldAndTheLoadingCloses() {
        val activity = launch()
        server.stop()
        // Glide refuses to clear its disk cache on the main thread, so this runs on its own thread
        // and is joined. With the cache empty and the server down, the download has to fail.
        thread { Glide.get(app).clearDiskCache() }.join()
        activity.click(R.id.btnShare)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_title) }
        // The loading dialog must be closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Clearing the toast keeps the next wait from passing on the error left by the share
        // attempt.
        ShadowToast.reset()
        activity.click(R.id.btnSavePhoto)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_title) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Runs the crop screen the activity started and hands its result back. */
    private fun crop(activity: PhotoViewActivity, started: Intent) {
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started).setup().get()
        // A crop screen that is already finishing, as with a missing source, has no button to
        // press; otherwise its single Button confirms the crop.
        if (!crop.isFinishing) views(crop.window.decorView).filterIsInstance<Button>().single().performClick()
        // The crop screen's result code and intent are delivered to the viewer the way
        // onActivityResult would receive them.
        shadowOf(activity).receiveResult(started, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun setWallpaperGoesThroughTheCropAndTheScreenDialogToWallpaperManager() {
        val activity = launch()
        activity.click(R.id.btnSetWallpaper)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The request code must be UCrop's own, since the result is handed back under it.
        assertEquals(UCrop.REQUEST_CROP, started.requestCode)
        crop(activity, started.intent)

        // Choosing the lock screen only sets the lock bitmap, and the system bitmap stays null.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSetLockScreen).performClick()
        waitFor { activity.shows(app.getString(R.string.set_wallpaper_success)) }
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals(null, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun aCropErrorIsToldAndNoDialogOpens() {
        val activity = launch()
        // Starting UCrop by hand on a file that does not exist makes the crop fail.
        UCrop.of(Uri.fromFile(File(app.cacheDir, "gone.png")), Uri.fromFile(File(app.cacheDir, "out.jpg"))).start(activity)
        crop(activity, shadowOf(activity).nextStartedActivityForResult.intent)
        // The error toast names the missing file, and no wallpaper dialog may follow.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("gone.png"))
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun fullscreenOpensTheViewerOnceTheInterstitialIsClosed() {
        val activity = launch()
        AdManager.loadAdmobInterstitial()
        // The wait lasts until the AdMob interstitial reports it has loaded, so the fullscreen tap
        // shows it.
        waitFor { AdManager.admobManager.interstitialAd?.isLoaded == true }
        activity.click(R.id.btnFullscreen)
        // the plain interstitial is shown and closes on the next main loop turn: no viewer before that
        assertEquals(null, ShadowDialog.getLatestDialog())
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
