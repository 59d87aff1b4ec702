package jp.LorveNor.Uma_Musume

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.core.config.AppConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ads.AdsConfigServer
import server.photos.PhotoBoardServer
import server.wordpress.WordPressServer

/**
 * The README's start command, a launcher (not a test):
 *   mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dconfig=down|blank]
 * Starts the stand-in servers of stubs/, points AppConstants at them, runs the app under Robolectric
 * from its launcher intent (App, then SplashActivity), follows each screen it opens to the dashboard
 * (the gallery with a blank config URL), presses the dashboard's two buttons and prints every screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val photos = PhotoBoardServer.start()
        val ads = AdsConfigServer.start()
        val wordpress = WordPressServer.start()
        try {
            AppConstants.photoApiUrl = photos.url()
            AppConstants.wordpressUrl = wordpress.url()
            AppConstants.adsConfigUrl = when (System.getProperty("config")) {
                "blank" -> ""
                "down" -> ads.url("ads.json").also { ads.stop() }
                else -> ads.url("ads.json")
            }
            val app = RuntimeEnvironment.getApplication()
            // Android starts the manifest's content providers (Picasso's) with the process; Robolectric on request.
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            println("App: ${app.javaClass.name}; ads config ${AppConstants.adsConfigUrl.ifEmpty { "(blank: built-in)" }}")
            var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            while (screen is jp.LorveNor.Uma_Musume.presentation.main.SplashActivity) {
                screen = open(next(screen) ?: return)
            }
            if (screen is DashboardActivity) {
                for (button in listOf(R.id.wallpaper, R.id.guide)) {
                    screen.findViewById<View>(button).performClick()
                    open(next(screen) ?: continue)
                }
            }
        } finally {
            photos.stop(); runCatching { ads.stop() }; wordpress.stop()
        }
    }

    /** Runs the main thread (and time) until the activity starts another one, for at most 20 s. */
    private fun next(from: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(from).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        println("(${from.javaClass.simpleName} opened no other screen)")
        return null
    }

    /** Starts the activity the intent names, lets it load for 3 s, prints what it shows. */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }
        println("\n== ${type.simpleName}")
        print(activity.window.decorView, "  ")
        return activity
    }

    /** Visible texts (buttons with their kind) and the views the app's libraries add, e.g. banners. */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val kind = view.javaClass
        var inner = indent
        when {
            view is TextView && view.text.isNotBlank() -> println("$indent${kind.simpleName}: ${view.text}")
            view is RecyclerView -> println("$indent[${kind.simpleName}: ${view.adapter?.itemCount ?: 0} items]")
            listOf("android", "com.android", "com.google.android.material").none { kind.name.startsWith(it) } ->
                println("$indent[${kind.simpleName}]").also { inner = "$indent  " }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), inner)
    }
}
