/*
 * Turns one Alert from a Bundle into a high-importance status-bar notification. It reads the alert
 * and, on Android 8 and later, registers the channel, because a notification without one is not
 * shown there. It then builds the notification from the alert's title and description and posts
 * it. The class keeps no state between calls.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import weather.forecast.channel.live.R
import weather.forecast.channel.live.db.alert.Alert

/**
 * Posts the weather alert under "key_target_alert" as a notification on its own channel, one
 * notification per alert id.
 */
class AlertNotificationHelper {
    fun showAlertNotification(context: Context, bundle: Bundle) {
        // A bundle without an Alert under this key makes the cast throw before anything is posted.
        val alert = bundle.getSerializable("key_target_alert") as Alert
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.alert_channel_name), NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle(alert.title)
            .setContentText(alert.description)
            .setAutoCancel(true)
            .build()
        manager.notify(alert.id.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "weather_alert"
    }
}
