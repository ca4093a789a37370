/*
 * Quiz screen. onCreate starts ads, preloads an interstitial, takes the shared QuizManager, begins
 * a quiz and shows the first question. Each answer button calls answerQuestion, which records the
 * answer and calls showQuestion again. showQuestion turns quizManager.currentQuestion into a
 * zero-based index. When that index reaches questionCount, it shows a final interstitial whose
 * dismissal or failure opens ResultActivity. Otherwise it preloads an interstitial at indexes
 * divisible by 4 and shows one at positive multiples of 13.
 */
package dortadex.asktesti.views.question_test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.fortune.QuizManager;
import app.main.AdActivity;

import androidx.core.content.ContextCompat;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import com.transitionseverywhere.ChangeText;

import es.dmoral.toasty.Toasty;

import dortadex.asktesti.R;
import dortadex.asktesti.views.ResultActivity;

public class Question extends AdActivity {

    /**
     * This is filled from QuizManager in onCreate. showQuestion compares the zero-based index
     * against it to detect the end of the quiz.
     */
    public int questionCount = 0;

    public QuizManager quizManager;
    public AdView adView;

    public void showQuestion() {
        // Worked example: with questionCount 20, currentQuestion 1 gives index 0, and
        // currentQuestion 21 gives index 20, which matches questionCount and ends the quiz.
        int index = quizManager.currentQuestion - 1;

        Log.i("index", Integer.toString(index));

        if (index == questionCount) {
            Log.i("Soru bitti", "index: " + index + ", questionCount: " + questionCount);
            // Game ended, show final ad.
            showInterstitial(true);
        } else {
            // Show ad before question.
            if (index > 0 && index % 13 == 0) showInterstitial(false);
            // Load ad before question.
            else if (index % 4 == 0) loadInterstitialAd();

            // Halfway message.
            if (index > 0 && questionCount / (double) index == 2) {
                // This runs only when index is exactly half of questionCount, e.g. index 10 of 20.
                // With an odd count such as 15, no whole index gives a ratio of exactly 2, so no
                // message appears.
                Toasty.custom(Question.this, getString(R.string.halfway_message), null, ContextCompat.getColor(Question.this, R.color.normalColor), ContextCompat.getColor(Question.this, R.color.defaultTextColor), Toast.LENGTH_SHORT, false, true).show();
            }

            // This is read before nextQuestion() is called, so the counter shows the value from
            // before that call.
            int currentQuestion = quizManager.currentQuestion;
            app.fortune2.Question question = quizManager.nextQuestion();

            ViewGroup group = findViewById(R.id.questionLayout);
            TextView questionText = (TextView) group.findViewById(R.id.questionText);
            TextView questionTotal = (TextView) group.findViewById(R.id.questionTotal);

            TransitionSet set = new TransitionSet();
            set.addTransition(new Slide(Gravity.RIGHT));
            ChangeText transition = new ChangeText();
            transition.setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN);
            set.addTransition(transition);

            // This must come before the setText calls below so that those changes animate: the
            // layout slides in from the right while ChangeText fades the old text out and the new
            // text in.
            TransitionManager.beginDelayedTransition(group, set);

            // A single-digit number gets a leading zero: question 7 of 20 reads 07/20, while
            // question 12 reads 12/20.
            questionTotal.setText((String.valueOf(currentQuestion).length() == 1 ? "0" + currentQuestion : String.valueOf(currentQuestion)) + "/" + questionCount);
            questionText.setText(question.getSoru());
        }
    }

    /**
     * Shows the loaded interstitial, if any, and clears interstitialAd when that ad is dismissed
     * or fails to show. With finishAfterAd true, the results open in either outcome, and also open
     * immediately when no ad is loaded.
     */
    public final void showInterstitial(final Boolean finishAfterAd) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was dismissed.");
                    if (finishAfterAd) openResults();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null;
                    Log.d("TAG", "The ad failed to show.");
                    if (finishAfterAd) openResults();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("TAG", "The ad was shown.");
                }
            });
            // The callback is set before show, so dismissal and failure are both caught.
            interstitialAd.show(Question.this);
        } else {
            if (finishAfterAd) openResults();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_question);

        MobileAds.initialize(this);

        // Banner code.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Load interstitial ad.
        loadInterstitialAd();

        // setContext and begin run before getQuestionCount and showQuestion, both of which read
        // the manager's state.
        quizManager = QuizManager.getInstance();
        quizManager.setContext(this);
        quizManager.begin();
        questionCount = quizManager.getQuestionCount();

        showQuestion();

        // This overwrites the counter just set by showQuestion with the total, e.g. "20 Soru",
        // until the first answer calls showQuestion again.
        TextView questionTotal = (TextView) findViewById(R.id.questionTotal);
        questionTotal.setText(questionCount + " Soru");
    }

    public void openResults() {
        try {
            Intent intent = new Intent(this, ResultActivity.class);
            // putExtra with an object requires quizManager to be Serializable or Parcelable. Any
            // exception while starting is only printed, which leaves the user on this screen.
            intent.putExtra("manager", this.quizManager);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void answerQuestion(View v) {
        Button button = (Button) v;
        // Each answer button's tag must hold an integer string. A tag that is not numeric makes
        // parseInt throw NumberFormatException.
        quizManager.answer(Integer.parseInt(button.getTag().toString()));

        showQuestion();
    }

}
