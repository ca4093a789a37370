/*
 * Shows a star fortune result passed in as a serializable extra. The shared StarFortune instance,
 * given this activity as its context, supplies the sign's drawable and name, and the result
 * supplies the full text.
 */
package dortadex.asktesti.views.fals.yildiz_fali;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.fortune.StarFortune;
import app.fortune.model.FalResult;

import dortadex.asktesti.R;

/**
 * The whole star fortune of the FalResult handed over under "manager": the sign's image and name and its text.
 */
public class ReadMoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_more);
        FalResult result = (FalResult) getIntent().getSerializableExtra("manager");
        StarFortune fortune = StarFortune.Companion.getInstance();
        fortune.setContext(this);
        ((ImageView) findViewById(R.id.horoscopeImage)).setImageResource(fortune.getHoroscopeImage(result.getHoroscope()));
        ((TextView) findViewById(R.id.horoscopeText)).setText(fortune.getHoroscopeSignNames().get(result.getHoroscope()));
        ((TextView) findViewById(R.id.fullText)).setText(result.getSonuc());
    }
}
