/*
 * Calls TouchHandler on one ImageViewerView with an ACTION_UP event, changing view fields between
 * calls. With 0 it expects false and, over three calls with u and m_3.d0 varied, one call of the
 * click listener in total. With 1 it expects false, t set after the first call, and t cleared once
 * m_3.scaleX is 2.
 */
package unnamed

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import com.stfalcon.imageviewer.viewer.view.ImageViewerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TouchHandlerTest {

    @Test
    fun singleTapPassesOnWhileThePagerIsIdleAndDoubleTapFollowsTheScale() {
        val view = ImageViewerView(RuntimeEnvironment.getApplication())
        var taps = 0
        view.setOnClickListener { taps++ }
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0)

        assertFalse(TouchHandler(0, view).invoke(event))
        view.u = true
        TouchHandler(0, view).invoke(event)
        view.u = false
        view.m_3.d0 = false
        TouchHandler(0, view).invoke(event)
        assertEquals(1, taps)

        assertFalse(TouchHandler(1, view).invoke(event))
        assertTrue(view.t)
        view.m_3.scaleX = 2f
        TouchHandler(1, view).invoke(event)
        assertFalse(view.t)
    }
}
