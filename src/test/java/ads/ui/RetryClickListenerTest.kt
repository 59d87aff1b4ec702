/*
 * Runs under Robolectric. A ReloadClickListener click and then a RetryClickListener click go to
 * the same AdView, and the main looper is drained after each. Both must leave one child in the
 * view, and only the retry click may raise the counter behind RetryListener.
 */
package ads.ui

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RetryClickListenerTest {
    @After
    fun tearDown() {
        // Clears the global Koin context, so the next test's application can start a new one.
        stopKoin()
    }

    @Test
    fun reloadAndRetryPlaceABannerAndOnlyRetryTellsTheListener() {
        val adView = AdView(RuntimeEnvironment.getApplication())
        var retries = 0
        adView.retryListener = AdView.RetryListener { retries++ }

        ReloadClickListener(adView).onClick(adView)
        // Work posted by the click runs only when the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adView.childCount)
        assertEquals(0, retries)

        RetryClickListener(adView).onClick(adView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adView.childCount)
        assertEquals(1, retries)
    }
}
