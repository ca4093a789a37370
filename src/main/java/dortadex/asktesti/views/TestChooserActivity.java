package dortadex.asktesti.views;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.fortune2.Fal;
import app.fortune2.FalAdapter;

import dortadex.asktesti.R;
import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;
import dortadex.asktesti.views.name_test.NameTestActivity;
import dortadex.asktesti.views.question_test.MainActivity;

/**
 * The launcher: a grid of the tests, each opening its own screen.
 */
public class TestChooserActivity extends AppCompatActivity {

    public final ArrayList<Fal> falList = new ArrayList<>();
    public FalAdapter falAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_chooser);

        addFal(R.drawable.ic_question_test, R.string.question_test, MainActivity.class, 0);
        addFal(R.drawable.ic_name_test, R.string.name_test, NameTestActivity.class, 0);
        addFal(R.drawable.ic_star_fortune, R.string.star_fortune, YildizFaliActivity.class, 0);

        falAdapter = new FalAdapter(this, falList);
        GridView grid = findViewById(R.id.falGrid);
        grid.setAdapter(falAdapter);
        grid.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, falList.get(position).getActivity())));
    }

    private void addFal(int image, int title, Class<? extends android.app.Activity> activity, int badgeCount) {
        falList.add(new Fal(BitmapFactory.decodeResource(getResources(), image), getString(title), activity, badgeCount));
    }
}
