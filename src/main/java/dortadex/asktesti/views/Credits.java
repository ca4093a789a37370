/*
 * A screen that only shows the credits layout and has no behaviour of its own.
 */
package dortadex.asktesti.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dortadex.asktesti.R;

public class Credits extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
    }
}
