/*
 * Seeds favorites through the repository, opens the favorites screen and waits for its list to
 * catch up. It then checks the rows, the empty text and the tap that opens a photo. launch does
 * the seeding and waiting, and tearDown closes the Room database and stops Koin.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.PhotoRepository
import app.domain.model.Photo
import io.reactivex.schedulers.Schedulers
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {
    @After
    fun tearDown() {
        // The database is resolved through Koin, so it has to be closed before stopKoin drops the
        // container.
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
    }

    private fun launch(vararg favorites: Photo): Pair<FavoriteActivity, RecyclerView> {
        favorites.forEach {
            // Each insert blocks on an io thread until it is written, so the rows exist before the
            // activity first queries them.
            GlobalContext.get().get<PhotoRepository>().insertFavorite(it).subscribeOn(Schedulers.io()).blockingAwait()
        }
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPhoto)
        val deadline = System.currentTimeMillis() + 30_000
        // The loop continues while the adapter has fewer rows than were seeded, or, when nothing
        // was seeded, while the empty text is still hidden. For example, launch() with no photos
        // exits only once txtEmpty turns visible, and two photos exit at itemCount 2.
        while (list.adapter!!.itemCount < favorites.size || activity.findViewById<View>(R.id.txtEmpty).visibility != View.VISIBLE && favorites.isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity to list
    }

    @Test
    fun listsTheFavoritesAndATapOpensThePhotoView() {
        val photo = Photo("560103", "uma-musume", "Uma Musume wallpapers", "http://127.0.0.1:1/3.png", "http://127.0.0.1:1/t3.png")
        val (activity, list) = launch(photo, photo.copy(photoId = "560104"))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtEmpty).visibility)

        // Laying the list out by hand gives it bounds, so a view holder exists at position 0 to be
        // clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, opened.component!!.className)
        // The test does not rely on row order, so either seeded id is accepted.
        assertTrue(opened.getParcelableExtra<Photo>("photo")!!.id in setOf("560103", "560104"))
        assertEquals("uma-musume", opened.getStringExtra("album"))
    }

    @Test
    fun showsTheEmptyTextWithoutFavorites() {
        val (activity, list) = launch()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtEmpty).visibility)
    }
}
