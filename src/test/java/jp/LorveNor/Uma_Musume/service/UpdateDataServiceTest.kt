/*
 * Starts UpdateDataService twice against a local photo board server and expects four more photos
 * under "uma-musume" per run, eight in all, with board pages 1 and then 2 each requested once.
 * count() uses the global Koin context, which tearDown stops along with the server.
 */
package jp.LorveNor.Uma_Musume.service

import app.config.DefaultSearchConfig
import app.domain.repository.PhotoRepository
import app.gallery.core.config.AppConstants
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.photos.PhotoBoardServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateDataServiceTest {
    private val photos = PhotoBoardServer(File("stubs/server/photos"), 4)

    @After
    fun tearDown() {
        photos.stop()
        stopKoin()
    }

    private fun count() =
        GlobalContext.get().get<PhotoRepository>().getPhotoCount("uma-musume").subscribeOn(Schedulers.io()).blockingGet()

    private fun update(expectedCount: Int) {
        Robolectric.buildService(UpdateDataService::class.java).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 20 ms for up to 30 s; on timeout it returns quietly, and the assertions
        // below report the failure.
        while (count() != expectedCount && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun eachRunFetchesTheNextPageOfEveryKeywordIntoRoom() {
        AppConstants.photoApiUrl = photos.url()
        DefaultSearchConfig.defaultUsername = "sample_pinner"
        DefaultSearchConfig.searchKeywords = listOf("Uma Musume")
        DefaultSearchConfig.defaultPageSize = 4
        update(4)
        update(8)
        assertEquals(8, count())
        // The test expects keyword "Uma Musume" to map to board uma-musume with the page number
        // appended: uma-musume1, then uma-musume2.
        assertEquals(listOf(1, 2).map { "/pidgets/boards/sample_pinner/uma-musume$it/pins/" }, photos.requests)
    }
}
