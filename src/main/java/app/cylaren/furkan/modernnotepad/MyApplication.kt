/*
 * Sets up process-wide state when the app starts. On Android 8.0 (API 26) and above it registers
 * one high-importance notification channel with lights and vibration. It also gives WorkManager a
 * default configuration through Configuration.Provider.
 */
package app.cylaren.furkan.modernnotepad

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.work.Configuration

class MyApplication : Application(), Configuration.Provider {
    /**
     * A new default Configuration is built on each read; WorkManager reads it when it initializes
     * through this provider.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26, so older versions register nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.notification_channel_name)
            val description: String = getString(R.string.notification_channel_desc)
            // Notifications must be posted with the ID "1002" to use this channel; creating it
            // again on each start keeps any settings the user has changed.
            val channel = NotificationChannel("1002", name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = Color.BLUE
            val notificationmanager:NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationmanager.createNotificationChannel(channel)
        }
    }
}
