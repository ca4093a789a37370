/*
 * Displays the result of a QuizEngine passed in the launching intent, and lets the user share it
 * or start over. onCreate restores the engine and sets this activity as its context before asking
 * it for its view. share draws a 1080×1920 picture, writes it as a PNG into the cache, and sends
 * it through a FileProvider URI together with the engine's text. startOver resets the engine and
 * returns to the test chooser.
 */
package dortadex.asktesti.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.fortune.QuizEngine;

import dortadex.asktesti.R;

/**
 * Shows the result of the engine handed over under "manager", shares it, or starts over.
 */
public class ResultActivity extends AppCompatActivity {

    public QuizEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        engine = (QuizEngine) getIntent().getSerializableExtra("manager");
        // The engine is given this activity as its context before getResultView builds anything.
        engine.setContext(this);
        ViewGroup container = findViewById(R.id.resultContainer);
        container.addView(engine.getResultView());
    }

    /** Sends the result's picture and text in one share. The picture is drawn first: the text reads it. */
    public void share(View view) throws IOException {
        Bitmap image = engine.drawShareImage(1080, 1920);
        String text = engine.getShareText();
        File dir = new File(getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority has to match a FileProvider declared under the package name plus
        // ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    public void startOver(View view) {
        engine.startOver();
        // CLEAR_TOP removes every activity above an existing TestChooserActivity, and finish
        // closes this one as well.
        startActivity(new Intent(this, TestChooserActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
