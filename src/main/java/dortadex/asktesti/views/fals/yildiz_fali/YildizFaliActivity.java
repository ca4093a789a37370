/*
 * Takes the inputs for the star fortune and hands the shared StarFortune to
 * AdActivity.startEngine, which shows an interstitial first when one is loaded. onCreate starts
 * loading a banner, whose load failures go to AdLoadFailureLogger. It also starts loading an
 * interstitial, which reports to an InterstitialLoadCallback built with this activity.
 */
package dortadex.asktesti.views.fals.yildiz_fali;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.fortune.StarFortune;
import app.main.AdActivity;
import app.yildiz.ui.AdLoadFailureLogger;
import app.yildiz.ui.FullScreenAdCallback;
import app.yildiz.ui.InterstitialLoadCallback;

import dortadex.asktesti.R;

/**
 * Name, mother's name and gender in, the star fortune's result out, after an interstitial when one is loaded.
 */
public class YildizFaliActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yildiz_fali);

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new AdLoadFailureLogger());
        adView.loadAd(new AdRequest.Builder().build());
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));
    }

    public void startFortune(View view) {
        StarFortune fortune = StarFortune.Companion.getInstance();
        // Every input is set on the instance before startEngine, which begins the engine
        // immediately.
        fortune.setContext(this);
        fortune.setYourName(((EditText) findViewById(R.id.yourName)).getText().toString());
        fortune.setMotherName(((EditText) findViewById(R.id.motherName)).getText().toString());
        // 0 is kadin, 1 is erkek
        fortune.setGender(((RadioGroup) findViewById(R.id.gender)).getCheckedRadioButtonId() == R.id.kadin ? 0 : 1);
        // When no interstitial is loaded, the result opens directly and FullScreenAdCallback is
        // never attached.
        startEngine(fortune, new FullScreenAdCallback(this));
    }
}
