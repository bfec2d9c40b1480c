/*
 * Hosts a three-page pager of news, YouTube and movie fragments, under a toolbar holding a search
 * box, and sends each submitted query to the fragment on the page being shown. onCreate binds the
 * views, wires the search box's editor action to search(), sets up the pager and its tabs, and
 * registers a receiver for the "finish" broadcast so another component can close this screen. That
 * receiver and onDestroy both unregister it, so onDestroy has to tolerate the receiver already
 * being gone.
 */
package net.lormeria.Activity.News;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import net.lormeria.Activity.News.Fragments.BaseFragment;
import net.lormeria.Activity.News.Fragments.MoviesFragment;
import net.lormeria.Activity.News.Fragments.NewsFragment;
import net.lormeria.Activity.News.Fragments.YoutubeFragment;
import net.lormeria.R;

public class NewsYoutubeMoviesActivity extends AppCompatActivity implements Serializable {

    @BindView(R.id.newsyoutubemovies_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.newsyoutubemovies_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.newsyoutubemovies_searchview)
    EditText mSearchView;
    @BindView(R.id.newsyoutubemovies_toolbar)
    Toolbar mToolbar;

    /**
     * Built once in onCreate and read by search(), which asks it for the fragment behind the
     * current page.
     */
    Adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_youtube_movies);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hides any soft keyboard that opened for the search box as the screen appeared.
        HideKeyboard(mSearchView);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_NULL is what a hardware Enter key sends, so both the custom IME action and
                // Enter run the search. Other actions fall through to the default handling.
                if (i == R.id.searchimeid || i == EditorInfo.IME_NULL) {
                    HideKeyboard(textView);
                    // Appending "" turns the CharSequence into a String, so an empty box still
                    // runs a search, with "".
                    search(textView.getText() + "");
                    return true;
                }
                return false;
            }
        });
        adapter = new Adapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // A limit of 3 on each side of the current page keeps all three fragments alive while the
        // user swipes, so each keeps its state and can take a search.
        mViewpager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's getPageTitle, so the tabs follow the pager's page
        // order.
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.requestFocus();
        // Must be matched by an unregister, here done by the receiver itself or in onDestroy.
        registerReceiver(finishReciever, new IntentFilter("finish"));
    }

    /**
     * Uses the given view's window token, so the keyboard for the window holding that view is
     * hidden. The flags value 0 sets no hide options.
     */
    private void HideKeyboard(TextView textView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    private void search(String query) {
        // The current pager index picks the fragment the pager holds for it (after a recreation the
        // restored one, not the list's), so the order of the fragments list must match the page
        // order and the titles.
        ((BaseFragment) adapter.instantiateItem(mViewpager, mViewpager.getCurrentItem())).Search(query);
    }


    BroadcastReceiver finishReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters before finishing, so the later call in onDestroy finds nothing
            // registered.
            unregisterReceiver(finishReciever);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Android throws IllegalArgumentException when a receiver is not registered, which happens
        // when finishReciever already unregistered itself.
        try {
            unregisterReceiver(finishReciever);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, and the super result is returned in
        // every case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the three pages. getCount, the fragments list and getPageTitle have to agree on
     * both the number of pages and their order.
     */
    private class Adapter extends FragmentStatePagerAdapter {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        /**
         * Filled in the constructor with exactly three fragments, one for each position from 0 to
         * 2.
         */
        public ArrayList<BaseFragment> fragments = new ArrayList<>();
        @Override
        public int getCount() {
            // Fixed at 3, which matches the size of fragments, so getItem never indexes past the
            // list.
            return 3;
        }

        public Adapter(FragmentManager fm) {
            super(fm);
            fragments.add(new NewsFragment());
            fragments.add(new YoutubeFragment());
            fragments.add(new MoviesFragment());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "NEWS";
                case 1:
                    return "YOUTUBE";
                case 2:
                    return "MOVIES";
            }
            // Reached only for a position outside 0 to 2, giving an empty title.
            return "";
        }


    }
}
