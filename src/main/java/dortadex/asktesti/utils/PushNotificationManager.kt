/*
 * Handles Firebase messaging callbacks. A new token is logged and passed to a DeviceRegistrar.
 * Data messages whose "ops" value is "Notification" or "kahve-fali" are posted as a local
 * notification built from their "title" and "body" entries, which opens TestChooserActivity with
 * its parent stack when tapped. The two branches differ only in the small icon on Lollipop and
 * newer. The init block requires AskTestiApp's component to have a networkModule before the
 * registrar is created.
 */
package dortadex.asktesti.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.service.DeviceRegistrar

import java.util.Objects

import dortadex.asktesti.R
import dortadex.asktesti.views.TestChooserActivity

class PushNotificationManager : FirebaseMessagingService() {

    /**
     * Assigned in init, so it is set before any callback such as onNewToken can run.
     */
    lateinit var generalService: DeviceRegistrar


    /**
     * Firebase calls this when the registration token changes.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG,  "New Token: $token")
        generalService.registerDevice(token)
    }

    init{
        // Runs at construction. It throws if the app component is not set or its
        // networkModule is null, so the service never starts without it.
        Objects.requireNonNull(AskTestiApp.component.networkModule)
        generalService = DeviceRegistrar()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage)  {
        val ops = remoteMessage.data
        if(ops!=null)
        {
            Log.d(TAG, "Message Received from " + remoteMessage.from + ", message: " + remoteMessage.data)
            // Messages without an "ops" key skip the dispatch, and "ops" values other than the two
            // handled ones fall through the when with no action.
            ops.takeIf {
                ops.containsKey("ops")
            } ?.let {
                when(ops.get("ops"))
                {
                    "Notification"->
                    {
                        // Both title and body must be present, or the !! operator throws a
                        // NullPointerException.
                        val title = ops.get("title")!!
                        val message = ops.get("body")!!
                        val subtitle = ops.get("body")!!
                        // The channel id joins the package name and the app_name string with a
                        // dash, for example a package "x.y" named "Z" gives "x.y-Z".
                        val channelId = AskTestiApp.appContext.getPackageName() + "-" + AskTestiApp.appContext.getString(R.string.app_name)
                        val intent = Intent(AskTestiApp.appContext, TestChooserActivity::class.java)
                        val stackBuilder = TaskStackBuilder.create(AskTestiApp.appContext)
                        stackBuilder.addNextIntentWithParentStack(intent)
                        // Request code 0 with FLAG_UPDATE_CURRENT keeps an existing matching
                        // PendingIntent and updates its extras rather than creating a new one.
                        val notifyPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT)
                        // Lollipop and later use the logo drawable as the small icon, and older
                        // versions use the launcher icon.
                        val ico =
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                R.drawable.logo
                            else
                                R.mipmap.ic_launcher

                        var notBuild = NotificationCompat.Builder(AskTestiApp.appContext, channelId)
                        notBuild.apply{
                            setSmallIcon(ico)
                            setLargeIcon(BitmapFactory.decodeResource(AskTestiApp.appContext.getResources(), R.mipmap.ic_launcher))
                            setContentTitle(title)
                            setContentText(message)
                            setAutoCancel(true)
                            setContentIntent(notifyPendingIntent)
                            // The expanded view shows the full body text, which the collapsed
                            // content text may truncate.
                            setStyle(NotificationCompat.BigTextStyle().bigText(subtitle))
                            priority = android.app.Notification
                            .PRIORITY_DEFAULT
                        }
                        val notf = notBuild.build()
                        var notificationManager = AskTestiApp.appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        // With the fixed id 0, each new notification replaces the previous one
                        // posted by this service.
                        notificationManager.notify(0,notf)
                    }
                    "kahve-fali"->
                    {
                        val title = ops.get("title")!!
                        val message = ops.get("body")!!
                        val subtitle = ops.get("body")!!
                        val channelId = AskTestiApp.appContext.getPackageName() + "-" + AskTestiApp.appContext.getString(R.string.app_name)
                        val intent = Intent(AskTestiApp.appContext, TestChooserActivity::class.java)
                        val stackBuilder = TaskStackBuilder.create(AskTestiApp.appContext)
                        stackBuilder.addNextIntentWithParentStack(intent)
                        val notifyPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT)
                        val ico =
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                // Same flow as the "Notification" branch, except for the
                                // ic_notification small icon on Lollipop and later.
                                R.drawable.ic_notification
                            else
                                R.mipmap.ic_launcher

                        var notBuild = NotificationCompat.Builder(AskTestiApp.appContext, channelId)
                        notBuild.apply{
                            setSmallIcon(ico)
                            setLargeIcon(BitmapFactory.decodeResource(AskTestiApp.appContext.getResources(), R.mipmap.ic_launcher))
                            setContentTitle(title)
                            setContentText(message)
                            setAutoCancel(true)
                            setContentIntent(notifyPendingIntent)
                            setStyle(NotificationCompat.BigTextStyle().bigText(subtitle))
                            priority = android.app.Notification
                                    .PRIORITY_DEFAULT
                        }
                        val notf = notBuild.build()
                        var notificationManager = AskTestiApp.appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        // This also uses id 0, so a notification from either branch replaces one
                        // from the other.
                        notificationManager.notify(0,notf)
                    }
                }
            }
        }
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            // The body is only logged, and no notification is built from this payload here.
            Log.d(TAG, "Message Notification Body: " + it.body)
        }
    }

    companion object {

        /**
         * Tag used by every Log call in this service.
         */
        private val TAG = "PushNotificationManager"
    }
}
