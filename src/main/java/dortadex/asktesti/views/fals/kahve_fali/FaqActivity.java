/*
 * Builds FAQ items from two string arrays and shows them in a RecyclerView, with this activity
 * registered as the adapter's click listener. onFaqClick opens the reader application form for
 * whichever item it is given.
 */
package dortadex.asktesti.views.fals.kahve_fali;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.fortune.model.FaqAdapter;
import app.fortune.model.FaqItem;

import dortadex.asktesti.R;

/**
 * Questions and answers about the coffee fortune; the last answer opens the reader application form.
 */
public class FaqActivity extends AppCompatActivity implements FaqAdapter.OnFaqClickListener {

    public FaqAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        String[] titles = getResources().getStringArray(R.array.faq_titles);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        ArrayList<FaqItem> items = new ArrayList<>();
        // Titles and answers are paired by index, so faq_answers needs at least as many entries as
        // faq_titles. The third argument is true only for the last title; with five titles, only
        // item 4 gets true.
        for (int i = 0; i < titles.length; i++) items.add(new FaqItem(titles[i], answers[i], i == titles.length - 1));
        RecyclerView list = findViewById(R.id.faqList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FaqAdapter(list, items);
        adapter.listener = this;
        list.setAdapter(adapter);
    }

    @Override
    public void onFaqClick(FaqItem item) {
        startActivity(new Intent(this, FalciFormActivity.class));
    }
}
