package net.lormeria.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import net.lormeria.Fragments.FollowingFragment;
import net.lormeria.Fragments.LiveBrodcast2Fragment;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.RecordedStreamFrament;
import net.lormeria.SearchUSerActivity;
import net.lormeria.ShareWebview;
import net.lormeria.Signin;
import net.lormeria.base.BaseActivity;

/**
 * The feed (page 0), the followed users' streams and the live tab. A post handed in under "title"
 * goes to the live tab once that tab's view exists.
 */
public class HomeActivity extends BaseActivity {

    private static final int LIVE_TAB = 2;
    private static final String[] TABS = {"Home", "Following", "Live"};

    public ViewPager viewPager;
    private LiveBrodcast2Fragment liveFragment;
    private Intent pendingPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SetupActionBar(getString(R.string.app_name));
        viewPager = findViewById(R.id.home_viewpager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new RecordedStreamFrament();
                    case 1:
                        return new FollowingFragment();
                    default:
                        return new LiveBrodcast2Fragment();
                }
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(viewPager);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof LiveBrodcast2Fragment) {
                    liveFragment = (LiveBrodcast2Fragment) f;
                    deliverPost();
                }
            }
        }, false);
        showPost(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPost(intent);
    }

    /**
     * Opens the live tab with this stream as the post.
     */
    public void doComment(RecordedStream stream) {
        Intent intent = new Intent();
        intent.putExtra(LiveBrodcast2Fragment.POST, stream);
        showPost(intent);
    }

    private void showPost(Intent intent) {
        if (intent.getSerializableExtra(LiveBrodcast2Fragment.POST) == null) return;
        pendingPost = intent;
        viewPager.setCurrentItem(LIVE_TAB);
        deliverPost();
    }

    private void deliverPost() {
        if (pendingPost != null && liveFragment != null && liveFragment.getView() != null) {
            Intent post = pendingPost;
            pendingPost = null;
            liveFragment.obJectRecieved(post);
        }
    }

    @Override
    public void onBackPressed() {
        if (liveFragment != null && liveFragment.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search_users:
                startActivity(new Intent(this, SearchUSerActivity.class));
                return true;
            case R.id.menu_profile:
                ProfileActivityOther.start(this, sharedPref.getUserid(), false);
                return true;
            case R.id.menu_change_password:
                ChangePasswordActivity.start(this);
                return true;
            case R.id.menu_share:
                startActivity(new Intent(this, ShareWebview.class));
                return true;
            case R.id.menu_sign_out:
                sharedPref.Clear();
                Intent intent = new Intent(this, Signin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
