/*
 * Runs with native graphics so the launched screen can be drawn into a real bitmap; all output is
 * printed to standard output. The server replacement is started on the app's server_url before any
 * step and stopped in finally, so it is released even when a step throws. launcher is also used by
 * LauncherTest.
 */
package dortadex.asktesti;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import dortadex.asktesti.utils.PushNotificationManager;
import fortuneserver.FortuneServer;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the fortune server replacement, registers a
 * push token as the push service would, starts the launcher activity the manifest names, prints the visible texts
 * of its screen, writes its picture to target/start.png, then delivers one push message of each kind.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The launcher activity as the manifest declares it. */
    public static Class<? extends Activity> launcher() throws ClassNotFoundException {
        // MAIN plus LAUNCHER, limited by setPackage to this app, selects the activity the manifest
        // marks as the entry point.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // resolveActivity returns null when nothing matches, which fails here with this message.
        assertNotNull("no launcher activity in the manifest", info);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FortuneServer server = new FortuneServer(app.getString(R.string.server_url));
        try {
            // the push service's part: it hands the app a token
            PushNotificationManager push = Robolectric.buildService(PushNotificationManager.class).create().get();
            push.onNewToken("start-device-token");
            // deviceOs maps each registered token to its OS, so the printed map shows whether
            // onNewToken reached the server.
            System.out.println("Devices registered on the fortune server replacement: " + server.deviceOs);
            // setup takes the launcher through create, start and resume before it is drawn.
            show(Robolectric.buildActivity(launcher()).setup().get());
            // ... and delivers one push message of each kind
            push.onMessageReceived(new RemoteMessage.Builder("start").addData("ops", "Notification")
                    .addData("title", "Aşk Testi").addData("body", "Yeni testler seni bekliyor.").build());
            // Each print lists every notification the manager holds at that point, not only the
            // newest.
            printNotifications(app);
            push.onMessageReceived(new RemoteMessage.Builder("start").addData("ops", "kahve-fali")
                    .addData("title", "Kahve Falı").addData("body", "Falına bakıldı.").build());
            printNotifications(app);
        } finally {
            server.stop();
        }
    }

    private static void printNotifications(Context app) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.app.Notification posted : shadowOf(manager).getAllNotifications()) {
            System.out.println("Notification: " + posted.extras.getString(android.app.Notification.EXTRA_TITLE)
                    + " - " + posted.extras.getString(android.app.Notification.EXTRA_TEXT));
        }
    }

    private static void show(Activity activity) throws Exception {
        // Runs tasks posted to the main looper so the screen is settled before it is measured.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at exactly 1080 by 1920, matching the bitmap the view is drawn
        // into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream fails if target does not
        // exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are not printed; buttons are included, being TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
