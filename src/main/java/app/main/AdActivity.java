package app.main;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.fortune.QuizEngine;

import dortadex.asktesti.R;
import dortadex.asktesti.views.ResultActivity;

/**
 * A screen that shows interstitials: interstitialAd holds the one loaded, or null.
 */
public class AdActivity extends AppCompatActivity {

    /**
     * null until onAdLoaded, and set back to null when a load fails.
     */
    public InterstitialAd interstitialAd;
    /** The engine whose result opens once the interstitial is over. */
    public QuizEngine engine;

    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Runs the engine on the input it was given: shows why it refused the input, or opens its result, after the
     * interstitial (its end reported through afterAd) when one is loaded.
     */
    public void startEngine(QuizEngine engine, FullScreenContentCallback afterAd) {
        // Stored before begin() so onInterstitialFinished can open this engine's result later.
        this.engine = engine;
        try {
            // begin() throws when it refuses the input; its message is what the user sees.
            engine.begin();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a loaded ad the result opens at once, and afterAd is never called.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(afterAd);
            interstitialAd.show(this);
        } else {
            onInterstitialFinished();
        }
    }

    public void onInterstitialFinished() {
        // The engine travels as a Serializable extra, so it must stay serializable.
        startActivity(new Intent(this, ResultActivity.class).putExtra("manager", engine));
    }
}
