package dortadex.asktesti.views.question_test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import c.b.c.j_2;

import com.google.android.gms.ads.AdView;

import d.b.b.b.a.f_2;

import dortadex.asktesti.R;

/**
 * Uses the shared AdInitListener.INSTANCE and an AdErrorLogger, so banner load failures are only
 * logged.
 */
public final class QuestionTestIntro extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_test_intro);

        // Initialize mobile ads.
        c.r.a.l(this, AdInitListener.INSTANCE);

        // Banner code.
        AdView adView = findViewById(R.id.adView);
        f_2 adRequest = new f_2(new f_2.a());
        adView.a(adRequest);

        adView.setAdListener(new AdErrorLogger());
    }

    public final void startQuestionTest(View view) {
        startActivity(new Intent(this, Question.class));
    }
}
