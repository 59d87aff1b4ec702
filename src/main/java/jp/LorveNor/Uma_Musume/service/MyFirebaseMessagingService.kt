/*
 * Handles incoming push messages from the data payload. When "update" is "yes" it starts
 * UpdateDataService, as a foreground service on Android O and later. It then always posts a
 * notification built from the "title" and "body" entries. Tapping the notification opens the
 * "moreapp" URI in a viewer when one was sent, and the splash screen otherwise. On O and later the
 * notification channel is created before each notify call.
 */
package jp.LorveNor.Uma_Musume.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.presentation.main.SplashActivity
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService(){
    override fun onMessageReceived(remotemessages: RemoteMessage) {
        val data = remotemessages.data
        // A missing key gives null, and null.toString() is "null", so only an explicit "yes"
        // starts the update.
        if(data["update"].toString() == "yes"){
            val intentService = Intent(this, UpdateDataService::class.java)
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                startForegroundService(intentService)
            }
            else {
                startService(intentService)
            }
        }
        // orEmpty turns absent keys into empty strings, so the builder never receives null text.
        val title = data["title"].orEmpty()
        val body = data["body"].orEmpty()
        val moreapp = data["moreapp"].orEmpty()
        val intented:Intent
        if(moreapp.isNotEmpty()){
            intented = Intent(Intent.ACTION_VIEW)
            intented.data = Uri.parse(moreapp)
        }
        else{
            intented = Intent(this, SplashActivity::class.java)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier pending intent is
        // reused with its extras replaced, not duplicated.
        val intent_pending = PendingIntent.getActivity(this,0,intented,PendingIntent.FLAG_UPDATE_CURRENT)
        val channelID = getString(R.string.app_notification_channel_id)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this,channelID)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
        builder.setSmallIcon(R.drawable.logo)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setAutoCancel(true)
        builder.setSound(alarmSound)
        builder.setContentIntent(intent_pending)
        val notification = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val channel = NotificationChannel(channelID, getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            notification.createNotificationChannel(channel)
        }
        // A random id in 0 to 59999 lets successive messages stack as separate notifications; an
        // id that repeats replaces the earlier one.
        notification.notify(Random().nextInt(60000), builder.build())
    }
}
