/*
 * Drives the star fortune from the chooser through its form to the result view and the read-more
 * screen. It also checks the missing-name messages, the gender-specific text and the sign for long
 * names. StarFortune is one shared instance reset before each test; submit fills both names,
 * clicks the given gender view and presses start.
 */
package dortadex.asktesti.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.fortune.StarFortune;
import app.fortune.model.FalResult;
import app.fortune2.ZodiacSign;
import app.yildiz.ui.FortuneResultView;
import dortadex.asktesti.R;
import dortadex.asktesti.views.fals.yildiz_fali.ReadMoreActivity;
import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;

@RunWith(RobolectricTestRunner.class)
public class StarFortuneFlowTest {

    private final StarFortune fortune = StarFortune.Companion.getInstance();

    @Before
    public void fresh() {
        fortune.startOver();
        fortune.setContext(RuntimeEnvironment.getApplication());
    }

    private static YildizFaliActivity submit(Intent intent, String yourName, String motherName, int gender) {
        YildizFaliActivity activity = Robolectric.buildActivity(YildizFaliActivity.class, intent).setup().get();
        // Setup work posted to the main looper runs before the form is filled.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.yourName)).setText(yourName);
        ((EditText) activity.findViewById(R.id.motherName)).setText(motherName);
        // gender is a view id, R.id.kadin or R.id.erkek, clicked to choose it.
        activity.findViewById(gender).performClick();
        activity.findViewById(R.id.startFortuneButton).performClick();
        return activity;
    }

    @Test
    public void chooserThroughTheResultToReadMore() {
        // Chooser item 2 opens the star fortune.
        Intent open = QuestionTestFlowTest.openChooserItem(2);
        assertEquals(YildizFaliActivity.class.getName(), open.getComponent().getClassName());
        // AYŞE 1+10+0+5 = 16, FATMA 8+1+4+4+1 = 18: 34 leaves 10 by 12, oglak
        YildizFaliActivity activity = submit(open, "Ayşe", "Fatma", R.id.kadin);
        // A filled form starts the result screen.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        FortuneResultView view = (FortuneResultView) ((ViewGroup) screen.findViewById(R.id.resultContainer)).getChildAt(0);
        // The result view shows the sign OĞLAK and its image.
        assertEquals("OĞLAK", view.getHoroscopeText());
        assertEquals(R.drawable.oglak, view.getHoroscopeImage());

        // The action button opens the read-more screen.
        view.binding.actionButton.performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReadMoreActivity.class.getName(), more.getComponent().getClassName());
        ReadMoreActivity readMore = Robolectric.buildActivity(ReadMoreActivity.class, more).setup().get();
        // Read more repeats the sign and shows the full result text.
        assertEquals("OĞLAK", ((TextView) readMore.findViewById(R.id.horoscopeText)).getText().toString());
        assertEquals(view.getResult().getSonuc(), ((TextView) readMore.findViewById(R.id.fullText)).getText().toString());
        // The text opens with the sign's sentence.
        assertTrue(view.getResult().getSonuc().startsWith("Yıldızın Oğlak."));
        // what the share button sends (the FileProvider part is checked by the question test)
        assertEquals(1920, fortune.drawShareImage(1080, 1920).getHeight());
    }

    @Test
    public void eachMissingNameShowsItsMessage() {
        YildizFaliActivity activity = submit(null, "", "FATMA", R.id.kadin);
        // A missing name of your own is reported with pls_enter_name.
        assertEquals(activity.getString(R.string.pls_enter_name), ShadowToast.getTextOfLatestToast());
        activity = submit(null, "AYŞE", "", R.id.kadin);
        // A missing mother's name is reported with pls_enter_mother_name, and no screen is
        // started.
        assertEquals(activity.getString(R.string.pls_enter_mother_name), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theGenderChoosesTheKadinOrErkekText() {
        // Each submit builds a fresh activity, but the result stays in the shared StarFortune,
        // which is read after the click.
        submit(null, "AYŞE", "FATMA", R.id.erkek);
        assertTrue(fortune.getYildizFaliResult().getSonuc().contains("Bir erkek olarak"));
        submit(null, "AYŞE", "FATMA", R.id.kadin);
        // The same names with kadin give the kadın text.
        assertTrue(fortune.getYildizFaliResult().getSonuc().contains("Bir kadın olarak"));
    }

    @Test
    public void longNamesStillHaveASign() {
        // 238 leaves 10 by 12; divided by 12 it gave 19, which has no sign
        fortune.setYourName("MUHAMMED ABDURRAHMAN YILDIRIM");
        fortune.setMotherName("HATİCE YILDIRIM");
        // begin computes the result directly, without the activity.
        fortune.begin();
        FalResult result = fortune.getYildizFaliResult();
        // This is the same sign as 34 in the first test, since both totals leave 10 by 12.
        assertEquals(ZodiacSign.oglak, result.getHoroscope());
    }
}
