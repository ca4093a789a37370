/*
 * Collects the five text fields of a reader application and sends them to the fortune server
 * through ServerCall. A confirmation toast appears only when the call succeeds.
 */
package dortadex.asktesti.views.fals.kahve_fali;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dortadex.asktesti.R;

/**
 * The reader application form, sent to the fortune server.
 */
public class FalciFormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_falci_form);
    }

    private String field(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    public void send(View view) {
        // The fields are read here on the main thread, because the server call itself runs on
        // ServerCall's background thread and only captures these strings.
        String name = field(R.id.name), mail = field(R.id.mail), phone = field(R.id.phone);
        String experience = field(R.id.experience), bio = field(R.id.bio);
        ServerCall.run(this, () -> ServerCall.falApi().sendFalciContactForm(name, mail, phone, experience, bio), sent ->
                Toast.makeText(this, R.string.form_sent, Toast.LENGTH_LONG).show());
    }
}
