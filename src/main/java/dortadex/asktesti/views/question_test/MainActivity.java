/*
 * Start screen. On creation it shows activity_main, starts the Mobile Ads SDK, requests a banner
 * and logs failed banner loads. Two click handlers open the credits screen and the quiz screen.
 */
package dortadex.asktesti.views.question_test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dortadex.asktesti.R;
import dortadex.asktesti.views.Credits;

public class MainActivity extends AppCompatActivity {

    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Initialize mobile ads.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization before the
            // banner request below.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner code.
        adView = findViewById(R.id.adView);
        // A default request with no extras or targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("onAdFailedToLoad()", adError.getMessage());
            }
        });
    }

    /**
     * Click handler that ignores the clicked View and opens Credits on top of this activity.
     */
    public void credits(View view) {
        startActivity(new Intent(MainActivity.this, Credits.class));
    }

    /**
     * Opens the Question quiz screen. The View argument is unused.
     */
    public void openQuestions(View view) {
        startActivity(new Intent(MainActivity.this, Question.class));
    }
}
