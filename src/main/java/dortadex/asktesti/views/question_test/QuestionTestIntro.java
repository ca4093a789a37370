/*
 * Intro screen for the question test. It starts the ads SDK with the shared no-op AdInitListener
 * and loads a banner whose load failures go to AdErrorLogger. startQuestionTest opens the Question
 * quiz screen.
 */
package dortadex.asktesti.views.question_test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import dortadex.asktesti.R;

public final class QuestionTestIntro extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_test_intro);

        // Initialize mobile ads.
        MobileAds.initialize(this, AdInitListener.INSTANCE);

        // Banner code.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdErrorLogger());
    }

    /**
     * Click handler that ignores its View argument. Each call opens a new Question activity.
     */
    public final void startQuestionTest(View view) {
        startActivity(new Intent(this, Question.class));
    }
}
