/*
 * Invokes AdLoadCallback with 0, 1 and 2 and expects the listener's onError to receive ADMOB, FAN
 * and STARTAPP, in that order.
 */
package unnamed

import app.ads.BannerErrorListener
import org.junit.Assert.assertEquals
import org.junit.Test

class AdLoadCallbackTest {
    @Test
    fun passesItsNetworkNameToTheListener() {
        val names = mutableListOf<String>()
        val listener = object : BannerErrorListener {
            override fun onError(msg: String) {
                names += msg
            }
        }
        (0..2).forEach { AdLoadCallback(it, listener).invoke() }
        assertEquals(listOf("ADMOB", "FAN", "STARTAPP"), names)
    }
}
