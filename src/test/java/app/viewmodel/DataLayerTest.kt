/*
 * Drives the data layer built from AppModules under a plain Application, so the test starts and
 * stops Koin itself. Each test gets fresh photo and ads config servers. The static settings in
 * AppConstants and DefaultSearchConfig are filled before startKoin. Work runs on background
 * schedulers while LiveData posts to the paused main looper, so waitFor, await and settle
 * alternate looper drains with short sleeps. Afterwards the tests compare the request paths the
 * photo server saw and the values that reach LiveData, the database and the static config objects.
 */
package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.resource.Resource
import app.config.DefaultSearchConfig
import app.data.repository.PhotoRepository
import app.di.AppModules
import app.domain.model.Photo
import app.gallery.core.config.AppConstants
import io.reactivex.schedulers.Schedulers
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ads.AdsConfigServer
import server.photos.PhotoBoardServer
import java.io.File

/** The data layer as Koin builds it (AppModules), against the stand-in photo and ads config servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private lateinit var photos: PhotoBoardServer
    private lateinit var ads: AdsConfigServer
    /**
     * Read through GlobalContext on each use, so it always refers to the Koin instance started in
     * setUp.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // The 4 equals defaultPageSize below, which the page arithmetic in the album test relies
        // on.
        photos = PhotoBoardServer(File("stubs/server/photos"), 4)
        ads = AdsConfigServer.start()
        AppConstants.photoApiUrl = photos.url()
        DefaultSearchConfig.defaultUsername = "sample_pinner"
        DefaultSearchConfig.defaultPageSize = 4
        DefaultSearchConfig.maxPageSize = 8
        // Started after the static settings are written, so anything the modules read while being
        // built sees the test's values.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.appModules)
        }
    }

    @After
    fun tearDown() {
        // The database is closed while Koin can still hand it out, before stopKoin drops it.
        koin.get<AppDatabase>().close()
        stopKoin()
        photos.stop()
        ads.stop()
    }

    /**
     * Polls for up to 30 s. Each round drains the main looper so that posted values land, then
     * sleeps 10 ms for the io threads. On timeout, check throws IllegalStateException with "still"
     * and what() at that moment.
     */
    private fun waitFor(what: () -> Any?, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "still ${what()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> await(data: LiveData<T>, until: (T?) -> Boolean): T? {
        waitFor({ data.value }) { until(data.value) }
        return data.value
    }

    /**
     * About 30 rounds of 10 ms let late background requests reach the server before
     * photos.requests is compared exactly.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * For example, pins("uma-musume", 1, 2) gives the paths for boards uma-musume1 and
     * uma-musume2, with the page number appended to the board name.
     */
    private fun pins(board: String, vararg pages: Int) = pages.map { "/pidgets/boards/sample_pinner/$board$it/pins/" }

    @Suppress("UNCHECKED_CAST")
    private fun photosOf(resource: Resource<*>?) = (resource as Resource.Success<List<Photo>>).data

    @Test
    fun loadAlbumShowsTheCachedPhotosThenStoresTheNextPagesUpToTheMaximum() {
        val viewModel = koin.get<PhotoViewModel>()
        viewModel.loadAlbum("Uma Musume")
        val loaded = photosOf(await(viewModel.photoListLiveData) { it is Resource.Success && it.data.size == 8 })
        settle()
        // empty cache -> page 1; 4 photos of 8 -> page ceil(4 / 4) + 1 = 2; 8 photos -> no more
        assertEquals(pins("uma-musume", 1, 2), photos.requests)
        // The ids expected are 560101 to 560108, from "5601%02d". Photo 560107 expects its url
        // from images/embed rather than images/1200x.
        assertEquals((1..8).map { "5601%02d".format(it) }, loaded.map { it.id }.sorted())
        val first = loaded.first { it.id == "560101" }
        assertEquals("uma-musume", first.album)
        assertEquals("Uma Musume wallpapers", first.created)
        assertEquals(photos.url() + "images/1200x/560101.png", first.url)
        assertEquals(photos.url() + "images/474x/560101.png", first.imageThumbUrl)
        assertEquals(photos.url() + "images/embed/560107.png", loaded.first { it.id == "560107" }.url)

        val again = koin.get<PhotoViewModel>()
        again.loadAlbum("Uma Musume")
        // The second view model gets the same set, and the request count stays at 2, so no new
        // page is fetched.
        assertEquals(loaded.toSet(), photosOf(await(again.photoListLiveData) { it is Resource.Success }).toSet())
        settle()
        assertEquals(2, photos.requests.size)
    }

    @Test
    fun emptyAlbumAsksForPageOneOnceAndStaysEmpty() {
        val viewModel = koin.get<PhotoViewModel>()
        viewModel.loadAlbum("Empty")
        await(viewModel.photoListLiveData) { it is Resource.Success }
        waitFor({ photos.requests }) { photos.requests.isNotEmpty() }
        settle()
        // Page 1 is requested once and, coming back empty, leads to no further page.
        assertEquals(pins("empty", 1), photos.requests)
        assertEquals(emptyList<Photo>(), photosOf(viewModel.photoListLiveData.value))
    }

    @Test
    fun storedAlbumNamesLoseDigitsAndSpacesAndLookUpsDoTheSame() {
        val repository = koin.get<PhotoRepository>()
        // The album "uma musume2" is requested as board uma-musume page 2 and returns photos
        // 560105 to 560108.
        val page = repository.getPhoto("sample_pinner", "uma musume2").subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(pins("uma-musume", 2), photos.requests)
        assertEquals((5..8).map { "5601%02d".format(it) }, page.map { it.id })
        val stored = repository.getAlbum("uma musume2").subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(page.map { it.id }, stored.map { it.id })
        assertEquals(setOf("uma-musume"), stored.map { it.album }.toSet())
        // The count lookup by the same raw name finds the four rows stored under uma-musume.
        assertEquals(4, repository.getPhotoCount("uma musume2").subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun favoritesAreInsertedFoundByIdListedAndDeleted() {
        val viewModel = koin.get<PhotoViewModel>()
        val photo = Photo("560103", "Uma Musume", "Uma Musume wallpapers", "http://x/1200x/3.png", "http://x/474x/3.png")
        // The stored favorite keeps the letter case of its album but turns the space into a
        // hyphen, giving Uma-Musume.
        val stored = photo.copy(album = "Uma-Musume")
        viewModel.repository.insertFavorite(photo).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(stored), viewModel.repository.findFavorites("560103").subscribeOn(Schedulers.io()).blockingGet())
        viewModel.getFavoritePhoto()
        assertEquals(listOf(stored), photosOf(await(viewModel.albumListLiveData) { it is Resource.Success }))

        viewModel.repository.deleteFavorite(photo).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(emptyList<Photo>(), viewModel.repository.findFavorites("560103").subscribeOn(Schedulers.io()).blockingGet())
        await(viewModel.albumListLiveData) { it is Resource.Success && it.data.isEmpty() }
    }

    @Test
    fun adsConfigFillsTheAppSettingsAndTheAdsModule() {
        // A successful config sets search keywords, maxPageSize and the ad ids in both AdConfig
        // objects, app.config and app.ads.
        AppConstants.adsConfigUrl = ads.url("ads.json")
        val viewModel = koin.get<AdsViewModel>()
        viewModel.getAdsUrl()
        await(viewModel.getAdsLiveData()) { it is Resource.Success }
        assertEquals(listOf("uma musume", "uma"), DefaultSearchConfig.searchKeywords)
        assertEquals(50, DefaultSearchConfig.maxPageSize)
        assertEquals("ca-app-pub-0000000000000001/1000000001", app.config.AdConfig.bannerAdUnitId)
        assertEquals("1", app.config.AdConfig.configVersion)
        assertEquals("ca-app-pub-0000000000000001/1000000001", app.ads.AdConfig.bannerAdUnitId)
        assertEquals("100000000000001_200000000000003", app.ads.AdConfig.fanNativePlacementId)
        assertEquals("200000001", app.ads.AdConfig.startAppId)
        assertEquals(listOf("ADMOB", "FAN", "STARTAPP"), app.ads.AdConfig.adNetworks)
    }

    @Test
    fun unreachableOrMalformedConfigGivesAnErrorAndStillLoadsTheAdsModule() {
        // A server that is started and stopped at once leaves a URL with nothing listening. The
        // second URL returns a PNG instead of JSON.
        val gone = AdsConfigServer.start().apply { stop() }.url("ads.json")
        for (url in listOf(gone, photos.url() + "images/564x/560101.png")) {
            app.config.AdConfig.startAppId = "built-in"
            // The ads module's id is blanked before each round, so "built-in" after the error
            // shows it was filled from app.config.AdConfig.
            app.ads.AdConfig.startAppId = ""
            AppConstants.adsConfigUrl = url
            val viewModel = koin.get<AdsViewModel>()
            viewModel.getAdsUrl()
            await(viewModel.getAdsLiveData()) { it is Resource.Error }
            assertEquals("built-in", app.ads.AdConfig.startAppId)
        }
    }
}
