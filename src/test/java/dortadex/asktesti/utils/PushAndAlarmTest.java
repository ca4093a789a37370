/*
 * Tests PushNotificationManager, AlarmReceiver and DeviceRegistrar under Robolectric. They run
 * against a FortuneServer started on the app's server_url before each test and stopped after it.
 * Posted notifications are read back through the shadow of the system NotificationManager.
 */
package dortadex.asktesti.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import app.fortune2.FortuneException;
import app.fortune2.FortuneResult;
import app.service.DeviceRegistrar;
import dortadex.asktesti.R;
import dortadex.asktesti.views.TestChooserActivity;
import fortuneserver.FortuneServer;

@RunWith(RobolectricTestRunner.class)
public class PushAndAlarmTest {

    private FortuneServer server;
    private PushNotificationManager service;
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        server = new FortuneServer(app.getString(R.string.server_url));
        // create runs the service's onCreate before the tests call its callbacks directly.
        service = Robolectric.buildService(PushNotificationManager.class).create().get();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static RemoteMessage message(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm");
        // keyValues holds key, value pairs; an odd count fails on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) builder.addData(keyValues[i], keyValues[i + 1]);
        return builder.build();
    }

    @Test
    public void aNewTokenRegistersTheDevice() {
        service.onNewToken("token-1");
        // The server records the OS per token, and DeviceRegistrar keeps the token it sent.
        assertEquals("android", server.deviceOs.get("token-1"));
        assertEquals("token-1", DeviceRegistrar.getToken());
    }

    @Test
    public void bothPushKindsPostANotificationOpeningTheChooser() {
        for (String ops : new String[] {"Notification", "kahve-fali"}) {
            service.onMessageReceived(message("ops", ops, "title", "Başlık " + ops, "body", "Metin " + ops));
            // Both kinds are read under notification id 0.
            Notification posted = notifications.getNotification(0);
            assertEquals("Başlık " + ops, posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Metin " + ops, posted.extras.getString(Notification.EXTRA_TEXT));
            // The saved intent of contentIntent is what tapping the notification starts.
            Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(TestChooserActivity.class.getName(), opens.getComponent().getClassName());
        }
    }

    @Test
    public void aMessageWithoutOrWithAnUnknownOpsPostsNothing() {
        // Neither a message without ops nor one with an unknown ops value posts anything.
        service.onMessageReceived(message("title", "t", "body", "b"));
        service.onMessageReceived(message("ops", "other", "title", "t", "body", "b"));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void theAlarmPostsTheNotificationItIsHandedUnderItsId() {
        Context app = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(app, "alarm").setContentTitle("Alarm").build();
        // The receiver takes the Notification and its id from the notification and notification-id
        // extras.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("notification", notification).putExtra("notification-id", 7));
        // The broadcast is only delivered once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("Alarm", notifications.getNotification(7).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aStoppedServerMeansNoConnection() throws Exception {
        // With the server stopped, registration cannot connect.
        server.stop();
        FortuneResult<Void, FortuneException> result = new DeviceRegistrar().registerDevice("token-2");
        // Failure is compared by equals and carries the single NoConnectionException instance.
        assertEquals(new FortuneResult.Failure<>(FortuneException.NoConnectionException.INSTANCE), result);
        // A new server is started so that stop in the @After method acts on a running one.
        server = new FortuneServer(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }
}
