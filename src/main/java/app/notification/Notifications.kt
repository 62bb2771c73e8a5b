/*
 * Posts a notification on channel "1002" with the given title and text; when expanded, it shows
 * bigText.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.cylaren.furkan.modernnotepad.R

fun showNotification(context: Context, title: String, text: String, bigText: String) {
    val notification = NotificationCompat.Builder(context, "1002")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(text)
        .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        .build()
    // Cutting the millisecond clock to Int gives calls made in different milliseconds different
    // ids, so a new notification appears beside earlier ones instead of replacing them.
    NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), notification)
}
