/*
 * Checks the ICustomTabsService proxy against a hand-written Binder service in the same process,
 * where transact reaches onTransact directly. The service answers code 2 (keepAlive) with whether
 * the long it reads is positive, and code 3 (bindCallback) by storing the binder it reads. Each
 * reply is a no-exception marker followed by an int 1 or 0, which the proxy turns back into a
 * Boolean.
 */
package customtabs.ipc

import android.app.Application
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ICustomTabsServiceTest {

    /** The service end: checks the token, answers keepAlive(n) with n > 0 and keeps the bound callback. */
    private class ServiceBinder : Binder() {
        /**
         * Holds the binder from the last bindCallback, so the test can compare it with the
         * callback it sent.
         */
        var callback: IBinder? = null

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Parcel.enforceInterface throws SecurityException if the proxy wrote a different
            // descriptor.
            data.enforceInterface("android.support.customtabs.ICustomTabsService")
            val result = when (code) {
                2 -> data.readLong() > 0
                3 -> { callback = data.readStrongBinder(); true }
                else -> return false
            }
            // Writing the no-exception marker first matches how the proxy reads the reply, marker
            // then result.
            reply!!.writeNoException()
            reply.writeInt(if (result) 1 else 0)
            return true
        }
    }

    @Test
    fun proxyCallsTheServiceOverItsBinder() {
        val service = ServiceBinder()
        val proxy = ICustomTabsService.Stub.Proxy(service)

        // 5 is greater than 0, so the answer is true, while 0 gives false.
        assertTrue(proxy.keepAlive(5))
        assertFalse(proxy.keepAlive(0))

        val callback = ICustomTabsCallback.Proxy()
        assertTrue(proxy.bindCallback(callback))
        // queryLocalInterface returns the callback object itself, showing the proxy sent the
        // callback's own local binder.
        assertSame(callback, service.callback!!.queryLocalInterface("android.support.customtabs.ICustomTabsCallback"))
        assertEquals(service, proxy.asBinder())
    }
}
