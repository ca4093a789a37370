/*
 * Follows the question test from the chooser through its start screen and twenty questions to the
 * result, then sharing and starting over. QuizManager is one shared instance, reset with the
 * application context before each test. openChooserItem is also used by the other flow tests to
 * open chooser entries by position.
 */
package dortadex.asktesti.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.HashMap;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.fortune.QuizManager;
import app.questiontest.ui.ResultView;
import dortadex.asktesti.R;
import dortadex.asktesti.views.question_test.MainActivity;
import dortadex.asktesti.views.question_test.Question;

@RunWith(RobolectricTestRunner.class)
public class QuestionTestFlowTest {

    @Before
    public void freshQuiz() {
        QuizManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        QuizManager.getInstance().startOver();
    }

    /** Opens the chooser's item at position and returns the intent it started. */
    static Intent openChooserItem(int position) {
        TestChooserActivity chooser = Robolectric.buildActivity(TestChooserActivity.class).setup().get();
        GridView grid = chooser.findViewById(R.id.falGrid);
        // performItemClick needs the item's view, taken from the grid's adapter; the position also
        // serves as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // null when the click started no activity.
        return shadowOf(chooser).getNextStartedActivity();
    }

    private static void answer(Activity activity, String tag) {
        // Answer buttons are found by tag; idling the looper lets the next question show before
        // the following answer.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String counter(Activity activity) {
        ViewGroup group = activity.findViewById(R.id.questionLayout);
        // The counter reads as a two-digit position over the total, as in 01/20.
        return ((TextView) group.findViewById(R.id.questionTotal)).getText().toString();
    }

    @Test
    public void chooserOpensTheTestWhoseStartOpensTheQuestions() {
        Intent home = openChooserItem(0);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // openQuestions is called directly with a null view.
        main.openQuestions(null);
        assertEquals(Question.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answeringEveryQuestionOpensTheResultTheCountsGive() {
        // Question is built without an intent from the chooser.
        Question question = Robolectric.buildActivity(Question.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("01/20", counter(question));
        // 7 yes, 5 no, 8 don't know: the result id is 7%3, 5%3, 8%3 = "122"
        String answers = "11111112222233333333";
        // Each character of answers is the tag of the button clicked for that question, in order.
        for (int i = 0; i < 20; i++) {
            // After six answers the counter shows the seventh question.
            if (i == 6) assertEquals("07/20", counter(question));
            // There is no toast before the tenth answer; after ten, one shows halfway_message.
            if (i == 9) assertNull(ShadowToast.getLatestToast());
            if (i == 10) {
                Toast toast = ShadowToast.getLatestToast();
                assertNotNull("no halfway message", toast);
                // The toast's view is a TextView holding the message.
                assertEquals(question.getString(R.string.halfway_message), ((TextView) toast.getView()).getText().toString());
            }
            answer(question, answers.substring(i, i + 1));
        }
        Intent results = shadowOf(question).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, results).setup().get();
        ResultView view = (ResultView) ((ViewGroup) result.findViewById(R.id.resultContainer)).getChildAt(0);
        assertEquals("122", QuizManager.getInstance().getResult().getId());
        // The result view's label shows the result's sonuc.
        assertEquals(QuizManager.getInstance().getResult().getSonuc(), view.binding.label.getText().toString());
    }

    @Test
    public void resultSharesItsImageAndTextThenStartsOver() throws Exception {
        // One answer of 1 gives counts 1, 0, 0 and so the id 100.
        QuizManager.getInstance().answer(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("manager", QuizManager.getInstance());
        // as on a device, the intent reaches the result screen through a Parcel
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // each test has its own cache dir, while FileProvider keeps the roots of the first one it saw
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        result.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream uri is opened through the content resolver; a non-null decode proves it holds
        // an image.
        try (InputStream image = result.getContentResolver().openInputStream(stream)) {
            assertNotNull(BitmapFactory.decodeStream(image));
        }
        assertEquals(QuizManager.getInstance().getShareText(), send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing leaves the answers as they were.
        assertEquals("100", QuizManager.getInstance().getResult().getId());

        result.findViewById(R.id.startOverButton).performClick();
        // Start over goes back to the chooser.
        assertEquals(TestChooserActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        QuizManager.getInstance().answer(2);
        // Start over cleared the earlier answer: one answer of 2 now gives 0, 1, 0, not 1, 1, 0.
        assertEquals("010", QuizManager.getInstance().getResult().getId());
    }
}
