/*
 * Delivers data messages to MyFirebaseMessagingService by putting the data pairs into its start
 * intent as string extras and running one start command. receive() expects exactly one
 * notification with a fixed title and body, so every test must send those two values, and it
 * returns the intent that tapping the notification would launch. The tests then check that tap
 * target and whether the update service was started.
 */
package jp.LorveNor.Uma_Musume.service

import android.app.NotificationManager
import android.content.Intent
import jp.LorveNor.Uma_Musume.presentation.main.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Data messages delivered as the messaging stand-in delivers them: the start intent's extras. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun receive(vararg data: Pair<String, String>): Intent {
        val message = Intent()
        data.forEach { (key, value) -> message.putExtra(key, value) }
        // The service is created and then given a single start command with id 1 and no flags.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New wallpapers", shadowOf(notification).contentTitle)
        assertEquals("20 more", shadowOf(notification).contentText)
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aLinkMessageOpensTheLinkAndUpdateYesStartsTheUpdateService() {
        val tap = receive("title" to "New wallpapers", "body" to "20 more", "moreapp" to "market://details?id=x", "update" to "yes")
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("market://details?id=x", tap.dataString)
        // An update value of yes starts UpdateDataService, as recorded on the application.
        assertEquals(UpdateDataService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun withoutALinkTheSplashOpensAndWithoutUpdateNothingStarts() {
        val tap = receive("title" to "New wallpapers", "body" to "20 more")
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // With no link the tap goes to SplashActivity, and with no update key no service is
        // started.
        assertNull(shadowOf(app).nextStartedService)
    }
}
