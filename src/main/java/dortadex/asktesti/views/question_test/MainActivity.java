package dortadex.asktesti.views.question_test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import c.b.c.j_2;

import com.google.android.gms.ads.AdView;

import d.b.b.b.a.f_2;
import d.b.b.b.a.l_2;

import dortadex.asktesti.R;
import dortadex.asktesti.views.Credits;

public class MainActivity extends j_2 {

    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Initialize mobile ads.
        c.r.a.l(this, new d.b.b.b.a.x.c_2() {
            @Override
            public void a(d.b.b.b.a.x.b_2 initializationStatus) {
            }
        });

        // Banner code.
        adView = findViewById(R.id.adView);
        // The banner is requested without waiting for the initialization callback, which does
        // nothing.
        f_2 adRequest = new f_2(new f_2.a());
        adView.a(adRequest);

        // Load failures are only logged, leaving the banner empty.
        adView.setAdListener(new d.b.b.b.a.c_2() {
            @Override
            public void c(l_2 adError) {
                Log.i("onAdFailedToLoad()", adError.b);
            }
        });
    }

    /**
     * Takes a View so it has the signature layout onClick handlers require.
     */
    public void credits(View view) {
        startActivity(new Intent(MainActivity.this, Credits.class));
    }

    public void openQuestions(View view) {
        startActivity(new Intent(MainActivity.this, Question.class));
    }
}
