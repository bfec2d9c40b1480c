package net.lormeria.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.lormeria.Model.DefaultBrodcast;
import net.lormeria.R;
import net.lormeria.base.BaseActivity;

/**
 * Lists the stream categories; the chosen one goes to HomeActivity under "title".
 */
public class SelectVideoCatagorie extends BaseActivity {

    // 29 is the category the built-in post kinds use.
    String[] titles = {"General", "Music", "Sports", "Education", "Entertainment"};
    int[] ids = {29, 30, 31, 32, 33};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_catagorie);
        SetupActionBar("Select Category");
        setupActionbarbackButton();
        ListView listView = findViewById(R.id.selectcatagorie_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(SelectVideoCatagorie.this, HomeActivity.class);
                // Brings back the HomeActivity below this screen, which gets it in onNewIntent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("title", new DefaultBrodcast(titles[position], ids[position]));
                startActivity(intent);
                finish();
            }
        });
    }
}
