/*
 * Drives the name test from the chooser through the form to the result card. It also checks the
 * input messages and the harmony rules LoveNameTest computes. LoveNameTest is a single shared
 * instance that NameTestActivity also fetches, so each test resets it first and can read what the
 * screen computed.
 */
package dortadex.asktesti.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.fortune.LoveNameTest;
import app.fortune2.Priority;
import app.nametest.ui.ResultCardView;
import dortadex.asktesti.R;
import dortadex.asktesti.views.name_test.NameTestActivity;

@RunWith(RobolectricTestRunner.class)
public class NameTestFlowTest {

    private final LoveNameTest test = LoveNameTest.Companion.getInstance();

    @Before
    public void fresh() {
        // startOver clears what an earlier test left in the shared instance.
        test.startOver();
        test.setContext(RuntimeEnvironment.getApplication());
    }

    private static NameTestActivity submit(Intent intent, String yourName, String lovedOneName) {
        NameTestActivity activity = Robolectric.buildActivity(NameTestActivity.class, intent).setup().get();
        // Work posted during setup runs before the names are typed.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.yourName)).setText(yourName);
        ((EditText) activity.findViewById(R.id.lovedOneName)).setText(lovedOneName);
        // Clicking the start button takes the same path as a user's tap.
        activity.findViewById(R.id.startTestButton).performClick();
        return activity;
    }

    @Test
    public void chooserToResultCardWithEmojiAndLoveMeter() {
        // Chooser item 1 opens the name test.
        Intent open = QuestionTestFlowTest.openChooserItem(1);
        assertEquals(NameTestActivity.class.getName(), open.getComponent().getClassName());
        NameTestActivity activity = submit(open, "MEHMET", "AYŞE");
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        ResultCardView card = (ResultCardView) ((ViewGroup) screen.findViewById(R.id.resultContainer)).getChildAt(0);
        assertEquals(R.drawable.asik, card.getEmojiImage());
        // The result image is the love meter for the model's emoji, which for MEHMET and AYŞE is
        // cok_uyumlu.
        assertEquals(test.getLoveMeter(test.getResultModel().getEmoji()), card.getSonucImage());
        assertEquals(R.drawable.cok_uyumlu, card.getSonucImage());
        // what the share button sends (the FileProvider part is checked by the question test)
        assertEquals(1920, test.drawShareImage(1080, 1920).getHeight());
    }

    @Test
    public void eachInputProblemShowsItsMessage() {
        // Each row holds your name, the loved one's name, and the name of the string resource
        // expected in the toast.
        String[][] cases = {{"", "AYŞE", "pls_enter_name"}, {"MEHMET", "", "pls_enter_loved_one_name"}, {"ALİ", "ALİ", "two_names_same"}};
        for (String[] c : cases) {
            NameTestActivity activity = submit(null, c[0], c[1]);
            // getIdentifier turns the resource name into its id at run time.
            int message = activity.getResources().getIdentifier(c[2], "string", activity.getPackageName());
            assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
            // No activity is started when an input is rejected.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * Sets the names and calls begin directly, without the activity, then checks the harmony and
     * the result title.
     */
    private void assertHarmony(String yourName, String lovedOneName, Priority harmony, String sonuc) {
        test.setYourName(yourName);
        test.setLovedOneName(lovedOneName);
        test.begin();
        assertEquals(harmony, test.getNameTestResult().getHarmony());
        assertEquals(sonuc, test.getResultModel().getSonuc());
    }

    @Test
    public void harmonyOfYourNumberWithTheLovedOnes() {
        // MEHMET is 1; AYŞE 5, CAN 9, BURAK 8 and ALİ 4 fall in 1's high, medium, neutral and low lists
        assertHarmony("MEHMET", "AYŞE", Priority.HIGH, "RUH EŞİ");
        assertHarmony("MEHMET", "CAN", Priority.MED, "GERÇEK AŞK");
        assertHarmony("MEHMET", "BURAK", Priority.NOTR, "AYRI DÜNYALAR");
        assertHarmony("MEHMET", "ALİ", Priority.LOW, "UMUTSUZ VAKA");
    }

    /**
     * With ZEYNEP İREM reduced to 1, ALİ gives the same low result it gives for MEHMET.
     */
    @Test
    public void aTwoDigitTotalIsReducedToOneDigit() {
        // ZEYNEP 37 gives 10, İREM 27 gives 9: the total 19 reduces to 10 and then to 1
        assertHarmony("ZEYNEP İREM", "ALİ", Priority.LOW, "UMUTSUZ VAKA");
    }
}
