package dortadex.asktesti.views.fals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.NetworkModule;
import app.fortune.model.FaqAdapter;
import app.fortune.model.FalStage;
import app.fortune.model.KahveFali;
import app.fortune2.FortuneException;
import app.service.DeviceRegistrar;
import dortadex.asktesti.R;
import dortadex.asktesti.views.TestChooserActivity;
import dortadex.asktesti.views.fals.kahve_fali.FalciFormActivity;
import dortadex.asktesti.views.fals.kahve_fali.FaqActivity;
import dortadex.asktesti.views.fals.kahve_fali.KahveFaliActivity;
import dortadex.asktesti.views.fals.kahve_fali.ServerCall;
import fortuneserver.FortuneServer;
import net.cachapa.expandablelayout.ExpandableLayout;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class KahveFaliTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private FortuneServer server;

    @Before
    public void start() throws Exception {
        // The server listens on the host and port of server_url, so the app's real calls reach it.
        // Each test gets a new one, so fal and device ids start again at 1.
        server = new FortuneServer(app.getString(R.string.server_url));
        // The token "device-1" is registered first on a new server, so it gets device id 1. The
        // fals below are uploaded under that token.
        new DeviceRegistrar().registerDevice("device-1");
    }

    @After
    public void stop() {
        // Frees the port for the next test's server.
        server.stop();
    }

    /** Lets the server calls end and the main looper run what they post, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits about 5 s at most (250 rounds of 20 ms). Each round idles the main looper so that
        // callbacks posted from the network threads can run. The assert then fails the test if the
        // condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Gives the view a fixed 1080×1920 size. A list makes no child views or view holders until it
     * has been laid out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Two fals of this device; the reader answers the first. */
    private void twoFalsOneAnswered() throws Exception {
        // The uploads run synchronously through execute(), so the server holds fal ids 1 and 2
        // before the reader answers fal 1.
        for (int i = 0; i < 2; i++) {
            ServerCall.falApi().uploadFal(RequestBody.create("device-1", MediaType.parse("text/plain")),
                    RequestBody.create("1", MediaType.parse("text/plain")), new ArrayList<>()).execute();
        }
        server.answerFal(1, 1, "Yolun açık, kısmetin bol.");
    }

    private static String status(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.falStatus)).getText().toString();
    }

    @Test
    public void theListShowsTheDevicesFalsAndAnAnsweredOneOpensAndIsMarkedRead() throws Exception {
        twoFalsOneAnswered();
        KahveFaliActivity activity = Robolectric.buildActivity(KahveFaliActivity.class).setup().get();
        // Waits until the list has loaded the fals asynchronously.
        await(() -> activity.fals.size() == 2);
        RecyclerView list = activity.findViewById(R.id.falList);
        layOut(list);
        // The test does not assume the order the list shows. The answered fal is found by its id.
        int answered = activity.fals.get(0).getFalID() == 1 ? 0 : 1;
        assertEquals(app.getString(R.string.fal_status_bakildi), status(list, answered));
        assertEquals(app.getString(R.string.fal_status_bekliyor), status(list, 1 - answered));

        list.findViewHolderForAdapterPosition(answered).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yolun açık, kısmetin bol.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Opening the answer makes the app report the fal as read. The report is asynchronous, so
        // the test waits until the server holds FalOkundu.
        await(() -> server.fals.get(1).getStatus() == FalStage.FalOkundu);
    }

    @Test
    public void aFalWithoutAStatusIsSent() {
        KahveFali fal = new GsonBuilder().setDateFormat(NetworkModule.DATE_FORMAT).create().fromJson("{\"ID\":7}", KahveFali.class);
        assertEquals(FalStage.Gonderildi, fal.getStatus());
    }

    @Test
    public void sentCupPhotosBecomeANewFal() throws Exception {
        KahveFaliActivity activity = Robolectric.buildActivity(KahveFaliActivity.class).setup().get();
        // The fal type is picked before sending, and the last assert checks that it reached the
        // server.
        activity.findViewById(R.id.falManual).performClick();
        activity.findViewById(R.id.sendFalButton).performClick();
        // Sending opens a content picker and waits for its result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        List<Uri> photos = new ArrayList<>();
        // each test has its own cache dir, while FileProvider keeps the roots of the first one it saw
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        File dir = new File(app.getCacheDir(), "share");
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            File photo = new File(dir, "cup" + i + ".jpg");
            Files.write(photo.toPath(), new byte[] {1, 2, 3, (byte) i});
            // a photo picker answers with content:// URIs
            photos.add(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo));
        }
        // Both photos go in one ClipData, as from a picker that allows more than one choice.
        ClipData clip = ClipData.newRawUri("cups", photos.get(0));
        clip.addItem(new ClipData.Item(photos.get(1)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        await(() -> activity.fals.size() == 1);
        assertEquals(FalStage.Gonderildi, activity.fals.get(0).getStatus());
        // The server keeps each uploaded file part under the new fal's id, so both photos must
        // arrive.
        assertEquals(2, server.photos.get(activity.fals.get(0).getFalID()).size());
        assertEquals("Manual", activity.fals.get(0).getFalType().name());
    }

    /** The numbers of the badges on the coffee icon once the chooser shows the count it awaited. */
    private static List<Integer> coffeeBadges(TestChooserActivity chooser, int count) throws Exception {
        // Waits until the chooser's count matches, then lays out the grid so the coffee cell
        // exists.
        await(() -> chooser.falList.get(TestChooserActivity.COFFEE).getBadgeCount() == count);
        GridView grid = chooser.findViewById(R.id.falGrid);
        layOut(grid);
        View coffee = grid.getChildAt(TestChooserActivity.COFFEE).findViewById(R.id.imgFal);
        return badges(coffee);
    }

    /** The numbers of the badges on an icon once it has been laid out. */
    private static List<Integer> badges(View icon) {
        // Runs the global-layout listeners as a real layout pass would.
        icon.getViewTreeObserver().dispatchOnGlobalLayout();
        List<Integer> numbers = new ArrayList<>();
        // Badges live in private overlay fields that nothing public lists. A null drawable list
        // counts as no badge.
        List<?> drawables = ReflectionHelpers.getField(ReflectionHelpers.getField(icon.getOverlay(), "mOverlayViewGroup"), "mDrawables");
        if (drawables != null) for (Object badge : drawables) numbers.add(((BadgeDrawable) badge).getNumber());
        return numbers;
    }

    @Test
    public void theChooserBadgeShowsTheCurrentUnreadCountOnceOnEachResume() throws Exception {
        twoFalsOneAnswered();
        ActivityController<TestChooserActivity> controller = Robolectric.buildActivity(TestChooserActivity.class).setup();
        // One of the two fals is answered and unread, so one badge shows 1.
        assertEquals(List.of(1), coffeeBadges(controller.get(), 1));
        // a row recycled for the question test before it was laid out shows no badge of the coffee fortune
        View row = controller.get().falAdapter.getView(TestChooserActivity.COFFEE, null, controller.get().findViewById(R.id.falGrid));
        controller.get().falAdapter.getView(0, row, controller.get().findViewById(R.id.falGrid));
        assertEquals(List.of(), badges(row.findViewById(R.id.imgFal)));
        // Answering the second fal makes two unread. The count is only reloaded on resume.
        server.answerFal(2, 1, "Bir haber alacaksın.");
        // Pausing and resuming must replace the badge, not add a second one, so the list holds a
        // single number.
        assertEquals(List.of(2), coffeeBadges(controller.pause().resume().get(), 2));
        // The server reads the status as a 1-based position in FalStage. Marking both fals read
        // brings the count to 0, and the badge goes away.
        for (int id = 1; id <= 2; id++) ServerCall.falApi().updateFalStatus(id, FalStage.FalOkundu.getValue()).execute();
        assertEquals(List.of(), coffeeBadges(controller.pause().resume().get(), 0));
    }

    @Test
    public void aTappedQuestionExpandsAndCollapsesTheOpenOneAndTheLastOpensTheForm() throws Exception {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        RecyclerView list = faq.findViewById(R.id.faqList);
        layOut(list);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        first.findViewById(R.id.expand_button).performClick();
        // One second is enough for the expand animation to end, with the 300 ms default duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ((ExpandableLayout) first.findViewById(R.id.expandable_layout)).getVisibility());
        second.findViewById(R.id.expand_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening the second question closes the one that was open, so only one stays expanded.
        assertEquals(View.GONE, first.findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(1, ((FaqAdapter) list.getAdapter()).expandedPosition);

        // Only the last question opens the application form.
        View last = list.getChildAt(list.getChildCount() - 1);
        last.findViewById(R.id.faqContent).performClick();
        assertEquals(FalciFormActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
        // the same row recycled for the first question no longer opens the form
        ((FaqAdapter) list.getAdapter()).onBindViewHolder((FaqAdapter.FaqViewHolder) list.getChildViewHolder(last), 0);
        last.findViewById(R.id.faqContent).performClick();
        assertEquals(null, shadowOf(faq).getNextStartedActivity());
    }

    @Test
    public void theReaderApplicationReachesTheServer() throws Exception {
        FalciFormActivity form = Robolectric.buildActivity(FalciFormActivity.class).setup().get();
        int[] fields = {R.id.name, R.id.mail, R.id.phone, R.id.experience, R.id.bio};
        // Each field gets a value that includes its own id, so the server's fields can be matched
        // to them.
        for (int field : fields) ((EditText) form.findViewById(field)).setText("değer " + field);
        form.findViewById(R.id.sendFormButton).performClick();
        await(() -> !server.readerApplications.isEmpty());
        assertEquals("değer " + R.id.bio, server.readerApplications.get(0).get("bio"));
        await(() -> app.getString(R.string.form_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServerThatIsDownShowsTheNoConnectionMessage() throws Exception {
        // The server is stopped before the screen loads its fals, so that first call finds nothing
        // listening.
        server.stop();
        Robolectric.buildActivity(KahveFaliActivity.class).setup();
        String message = FortuneException.NoConnectionException.INSTANCE.getMessage();
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // Starts a new server so that the after step has one to stop.
        server = new FortuneServer(app.getString(R.string.server_url));
    }
}
