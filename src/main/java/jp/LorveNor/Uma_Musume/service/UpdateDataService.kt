/*
 * Runs as a foreground IntentService. For each configured search keyword it asks the repository
 * for a photo count, then fetches one more page of photos under a tag made of the keyword and a
 * page number. onCreate posts the notification through startForeground, and onHandleIntent
 * subscribes to the count queries. Each count result reaches PhotoPageLoader, which adds the page
 * request to the same CompositeDisposable. The repository is resolved from Koin on first use, and
 * onDestroy disposes every subscription still held.
 */
package jp.LorveNor.Uma_Musume.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.config.DefaultSearchConfig
import app.data.repository.PhotoRepository
import app.rx.UpdateLogger
import app.rx.ErrorLogger as AppErrorLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.presentation.main.SplashActivity
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import java.util.Random
import kotlin.math.ceil

class UpdateDataService : IntentService("UpdateDataService") {
    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Resolved on first access, from onHandleIntent or PhotoPageLoader, through DataSourceLookup,
     * so Koin is not queried when the service is constructed.
     */
    private val repository: PhotoRepository by lazy(DataSourceLookup(this))

    /**
     * Shared by the count subscriptions and the page subscriptions that PhotoPageLoader adds, so
     * one dispose in onDestroy cancels both kinds.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        val intent_pending = PendingIntent.getActivity(this,0, Intent(this, SplashActivity::class.java),PendingIntent.FLAG_UPDATE_CURRENT)
        val channelID = getString(R.string.update_notification_channel_id)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this,channelID)
        builder.setSmallIcon(R.drawable.logo)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
        builder.setContentTitle(getString(R.string.app_name))
        builder.setContentText(getString(R.string.update_photo))
        builder.setAutoCancel(false)
        builder.setSound(alarmSound)
        builder.setContentIntent(intent_pending)
        val notification = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val channel = NotificationChannel(channelID, getString(R.string.update_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            notification.createNotificationChannel(channel)
        }
        // Called in onCreate so the service is in the foreground before any work starts, as
        // Android requires after startForegroundService.
        startForeground(Random().nextInt(60000), builder.build())
    }


    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }


    override fun onHandleIntent(intent: Intent?) {

        for (keyword in DefaultSearchConfig.searchKeywords) {
            // Lowercased so the count query and the page tag both use the same form, for example
            // "Cat" becomes "cat".
            val keyword = keyword.lowercase()

            disposables.add(repository.getPhotoCount(keyword)
                .subscribe(PhotoPageLoader(keyword, this), CountErrorLogger))
        }


    }

    /**
     * Error consumer for the count queries; it casts to Throwable because RxJava hands error
     * consumers the failure.
     */
    private object CountErrorLogger : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(`object`: Any) {
            Timber.e(`object` as Throwable)
        }
    }

    private class PhotoPageLoader(
        private val prefix: String,
        private val service: UpdateDataService
    ) : Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(`object`: Any) {
            val pageSize = DefaultSearchConfig.defaultPageSize.toDouble()

            // Assumes the count query emits an Int; any other value throws ClassCastException
            // inside the consumer.
            val resultCount = `object` as Int

            // page following the last one that holds results
            val page = ceil((resultCount / pageSize)).toInt() + 1

            // With page size 20 and a count of 45, 45/20 is 2.25, ceil gives 3, plus 1 is 4, so
            // the tag is "cat4". A count of 0 gives page 1.
            val tag = prefix + page
            service.disposables.add(
                service.repository.getPhoto(DefaultSearchConfig.defaultUsername, tag)
                    .subscribe(UpdateLogger, AppErrorLogger)
            )
        }
    }

    /**
     * Adapts the Koin lookup to the Function0 that lazy expects; getKoin is an extension on
     * ComponentCallbacks, which the service implements.
     */
    private class DataSourceLookup(private val callbacks: ComponentCallbacks) :
        Function0<PhotoRepository> {
        override fun invoke(): PhotoRepository {
            return callbacks.getKoin().get<PhotoRepository>()
        }
    }
}
