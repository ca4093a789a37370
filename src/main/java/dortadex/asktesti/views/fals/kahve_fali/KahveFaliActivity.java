/*
 * Lists the device's coffee fortunes and uploads new cup photos. Every server call goes through
 * ServerCall, so network work runs off the main thread and results come back on it. The shared
 * fals list backs the adapter: loadFals replaces its contents, an upload appends the returned fal,
 * and each change is followed by notifyDataSetChanged. Opening a fal shows its analysis, and when
 * its stage is FalaBakildi, the activity tells the server it moved to FalOkundu and then reloads
 * the list.
 */
package dortadex.asktesti.views.fals.kahve_fali;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.fortune.model.ExpansionMode;
import app.fortune.model.FalApi;
import app.fortune.model.FalResultAdapter;
import app.fortune.model.FalStage;
import app.fortune.model.KahveFali;
import app.service.DeviceRegistrar;

import dortadex.asktesti.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * My coffee fortunes: the device's fals from the server, each opened once its reader has answered, and new cup
 * photos sent for reading.
 */
public class KahveFaliActivity extends AppCompatActivity implements FalResultAdapter.OnFalClickListener {

    public static final int PICK_PHOTOS = 1;

    public final ArrayList<KahveFali> fals = new ArrayList<>();
    public FalResultAdapter adapter;
    /**
     * This is taken from the network component when the activity is constructed, so AskTestiApp
     * must already have built that component.
     */
    private final FalApi falApi = ServerCall.falApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kahve_fali);
        adapter = new FalResultAdapter(fals, this);
        RecyclerView list = findViewById(R.id.falList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadFals();
    }

    public void loadFals() {
        // The stored push token identifies the device to the server. The list is cleared and
        // refilled on the main thread, in the success callback.
        ServerCall.run(this, () -> falApi.getAllFals(DeviceRegistrar.getToken()), all -> {
            fals.clear();
            fals.addAll(all);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onFalClick(KahveFali fal) {
        // A fal whose analysis is still null ignores the click, and no status update is sent for
        // it.
        if (fal.getAnaliz() == null) return;
        new AlertDialog.Builder(this).setTitle(R.string.falcibot_name).setMessage(fal.getAnaliz())
                .setPositiveButton(android.R.string.ok, null).show();
        if (fal.getStatus() == FalStage.FalaBakildi) {
            // The status change is sent after the dialog is shown. Once it succeeds, the list is
            // reloaded from the server so the fal's new stage is displayed.
            ServerCall.run(this, () -> falApi.updateFalStatus(fal.getFalID(), FalStage.FalOkundu.getValue()), done -> loadFals());
        }
    }

    public void openFaq(View view) {
        startActivity(new Intent(this, FaqActivity.class));
    }

    public void pickPhotos(View view) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_PHOTOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, cancelled picks and results that arrive without an
        // intent.
        if (requestCode != PICK_PHOTOS || resultCode != RESULT_OK || data == null) return;
        List<Uri> photos = new ArrayList<>();
        ClipData clip = data.getClipData();
        // When several photos are picked they arrive in the ClipData. A single pick may set only
        // getData, and if neither is present the upload goes out with no photo parts.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) photos.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            photos.add(data.getData());
        }
        // The fal type is read when the pick returns. It is Auto unless the falManual button is
        // checked.
        ExpansionMode type = ((RadioGroup) findViewById(R.id.falType)).getCheckedRadioButtonId() == R.id.falManual
                ? ExpansionMode.Manual : ExpansionMode.Auto;
        MediaType text = MediaType.parse("text/plain");
        ServerCall.run(this, () -> {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Uri photo : photos) {
                // Photos are read on ServerCall's background thread. A failing read throws out of
                // the Callable, and ServerCall reports that as a retry-later failure.
                try (InputStream in = getContentResolver().openInputStream(photo)) {
                    // Each part is named after the number of parts already added, so the photos
                    // become cup0.jpg, cup1.jpg and so on.
                    parts.add(MultipartBody.Part.createFormData("photos", "cup" + parts.size() + ".jpg",
                            RequestBody.create(in.readAllBytes(), MediaType.parse("image/jpeg"))));
                }
            }
            return falApi.uploadFal(RequestBody.create(DeviceRegistrar.getToken(), text),
                    RequestBody.create(String.valueOf(type.getValue()), text), parts);
        }, fal -> {
            fals.add(fal);
            adapter.notifyDataSetChanged();
        });
    }
}
