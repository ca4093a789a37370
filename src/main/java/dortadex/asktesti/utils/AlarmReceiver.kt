/*
 * Broadcast receiver that posts the Notification carried in the received intent, under the id from
 * its "notification-id" extra.
 */
package dortadex.asktesti.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // On receive, display the notification passed in the intent.
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = intent
                .getParcelableExtra<Notification>("notification")
        // A missing id extra falls back to 0, so notifications sent without one replace each
        // other.
        val id = intent.getIntExtra("notification-id", 0)

        notificationManager.notify(id, notification)
    }
}
