package dortadex.asktesti.views;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.fortune2.Fal;
import app.fortune2.FalAdapter;
import app.service.DeviceRegistrar;

import dortadex.asktesti.R;
import dortadex.asktesti.views.fals.kahve_fali.KahveFaliActivity;
import dortadex.asktesti.views.fals.kahve_fali.ServerCall;
import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;
import dortadex.asktesti.views.name_test.NameTestActivity;
import dortadex.asktesti.views.question_test.MainActivity;

/**
 * The launcher: a grid of the tests, each opening its own screen.
 */
public class TestChooserActivity extends AppCompatActivity {

    /** The coffee fortune's position in the grid. */
    public static final int COFFEE = 3;

    public final ArrayList<Fal> falList = new ArrayList<>();
    public FalAdapter falAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_chooser);

        // Order matters: the coffee fortune must be the fourth entry, at index COFFEE.
        addFal(R.drawable.ic_question_test, R.string.question_test, MainActivity.class, 0);
        addFal(R.drawable.ic_name_test, R.string.name_test, NameTestActivity.class, 0);
        addFal(R.drawable.ic_star_fortune, R.string.star_fortune, YildizFaliActivity.class, 0);
        addFal(R.drawable.ic_coffee_fortune, R.string.kahve_fali, KahveFaliActivity.class, 0);

        falAdapter = new FalAdapter(this, falList);
        GridView grid = findViewById(R.id.falGrid);
        grid.setAdapter(falAdapter);
        grid.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, falList.get(position).getActivity())));
    }

    /** The coffee fortune's badge: how many of the device's fals were read and not yet opened. */
    @Override
    protected void onResume() {
        super.onResume();
        String token = DeviceRegistrar.getToken();
        // Without a token there is nothing to ask the server for, and the badge keeps its last
        // count.
        if (token == null) return;
        ServerCall.run(this, () -> ServerCall.falApi().getUnreadFalCount(token), count -> {
            Fal coffee = falList.get(COFFEE);
            // The Fal is replaced rather than changed, keeping its image, title and activity with
            // the new count.
            falList.set(COFFEE, new Fal(coffee.getImage(), coffee.getTitle(), coffee.getActivity(), count));
            falAdapter.notifyDataSetChanged();
        });
    }

    private void addFal(int image, int title, Class<? extends android.app.Activity> activity, int badgeCount) {
        // Each image is decoded to a bitmap once, when the grid is built.
        falList.add(new Fal(BitmapFactory.decodeResource(getResources(), image), getString(title), activity, badgeCount));
    }
}
