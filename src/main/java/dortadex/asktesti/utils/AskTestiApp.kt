/*
 * Sets up app-wide state when the process starts. It stores the application context and the
 * network component, which DeviceRegistrar and ServerCall read through the companion, and it
 * creates the notification channel.
 */
package dortadex.asktesti.utils

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import app.di.AppComponentImpl
import app.di.NetworkModule

import dortadex.asktesti.R

class AskTestiApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both companion properties are lateinit, so reading either one before this point throws.
        appContext = applicationContext
        component = AppComponentImpl(NetworkModule(getString(R.string.server_url)))
        // The channel the push notifications post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O onward. The channel id joins the
            // package name and the app name.
            val channel = NotificationChannel(packageName + "-" + getString(R.string.app_name),
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context

        lateinit var component: AppComponentImpl
    }
}
