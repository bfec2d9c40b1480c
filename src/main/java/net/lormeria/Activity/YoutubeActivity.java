package net.lormeria.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import net.lormeria.Activity.News.Fragments.YoutubeFragment;
import net.lormeria.Adapter.CommentsAdapter;
import net.lormeria.R;

/**
 * Plays the YoutubeItem passed under VIDEO, with related videos below it.
 */
public class YoutubeActivity extends AppCompatActivity {

    public static final String VIDEO = "video";
    @BindView(R.id.youtubeactivity_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.youtubeactivity_comment)
    ImageView mComment;
    @BindView(R.id.youtubefragment_commentsss)
    RecyclerView mCOmmentsRecycler;
    YouTubePlayerSupportFragment youTubePlayerSupportFragment;
    YoutubeFragment.YoutubeItem item;
    private CommentsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        item = (YoutubeFragment.YoutubeItem) getIntent().getSerializableExtra(VIDEO);
        getSupportActionBar().setTitle(item.title);
        setupYoutube(item.videoId);
        adapter = new CommentsAdapter(this, item.title);
        mCOmmentsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCOmmentsRecycler.setAdapter(adapter);
    }

    private void setupYoutube(final String video) {
        youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
        youTubePlayerSupportFragment.initialize(getString(R.string.youtube_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                youTubePlayer.loadVideo(video);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.youtubeactivity_frame, youTubePlayerSupportFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Closes the content screens and hands the video to HomeActivity under "title".
     */
    @OnClick(R.id.youtubeactivity_comment)
    public void comment() {
        sendBroadcast(new Intent("finish"));
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("title", item);
        startActivity(intent);
    }
}
