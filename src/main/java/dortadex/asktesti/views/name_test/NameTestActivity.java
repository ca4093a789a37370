/*
 * Shows the name test form and starts loading an interstitial when created. The button handler
 * startTest fills the shared LoveNameTest instance with this activity as context and both typed
 * names, then passes it to startEngine with a NameTestAdCallback bound to this activity.
 */
package dortadex.asktesti.views.name_test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.fortune.LoveNameTest;
import app.main.AdActivity;
import app.nametest.ui.NameTestAdCallback;

import dortadex.asktesti.R;

/**
 * Two names in, the love name test's result out, after an interstitial when one is loaded.
 */
public class NameTestActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_test);
        loadInterstitialAd();
    }

    public void startTest(View view) {
        LoveNameTest test = LoveNameTest.Companion.getInstance();
        test.setContext(this);
        test.setYourName(((EditText) findViewById(R.id.yourName)).getText().toString());
        test.setLovedOneName(((EditText) findViewById(R.id.lovedOneName)).getText().toString());
        startEngine(test, new NameTestAdCallback(this));
    }
}
