/*
 * Plays one YouTube video in a YouTubePlayerSupportFragment, titled in the toolbar with the
 * trailer's name. The two static starters split a string on "=", pick a name and a video key from
 * fixed token positions, and pass them as a serialized Trailer extra. onCreate reads that extra
 * back and, if it exists, sets the title and hands the key to setupYoutube, which creates the
 * player fragment and loads the video once the player has initialized.
 */
package net.lormeria.Activity.News;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import net.lormeria.R;

public class YoutubePlayer extends AppCompatActivity {

    public static final String PLAY_ONLY = "playOnly";
    YouTubePlayerSupportFragment youTubePlayerSupportFragment;
    @BindView(R.id.youtubeplayer_toolbar)
    Toolbar mToolbar;
    /**
     * Read from the VIDEO extra in onCreate. When the extra is missing it stays null, and neither
     * a title nor a player is set up.
     */
    private MovieExploreActivity.Trailer youtubeitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        youtubeitem = (MovieExploreActivity.Trailer) getIntent().getSerializableExtra(VIDEO);
        if (youtubeitem != null) {
            getSupportActionBar().setTitle(youtubeitem.name);
            setupYoutube(youtubeitem.key);
        }
    }

    private void setupYoutube(final String video) {
        youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
        // Initialization is asynchronous. The video id captured in video is loaded only after the
        // success callback hands over a player.
        youTubePlayerSupportFragment.initialize(getString(R.string.youtube_key), new YouTubePlayer.OnInitializedListener() {
                                                    @Override
                                                    public void onInitializationSuccess(YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer youTubePlayer, boolean b) {
                                                        youTubePlayer.loadVideo(video);
                                                    }

                                                    @Override
                                                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                                                    }
                                                }
        );
        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // then the transaction can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.youtubeactivity_frame, youTubePlayerSupportFragment).commitAllowingStateLoss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The extra key shared by the starters that write the trailer and onCreate that reads it.
     */
    public static String VIDEO="video";
    public static void startactivity(Context activity, String url,boolean playOnly) {
        MovieExploreActivity.Trailer trailer = new MovieExploreActivity.Trailer();
        Log.d("Trailer",url);
        // For "a=b=c=d" the tokens are a, b, c and d, so the name is "b" and the key is "d". An
        // input with fewer than four parts throws ArrayIndexOutOfBoundsException here.
        String[] tokens = url.split("=");
        trailer.name = tokens[1];
        trailer.key = tokens[3];
        Intent intent = new Intent(activity, YoutubePlayer.class);
        intent.putExtra(VIDEO,trailer);
        intent.putExtra(PLAY_ONLY,playOnly);
        activity.startActivity(intent);
    }

    public static void startActivityforMoviewTrailer(Context context, String moviesTrailers){
        MovieExploreActivity.Trailer trailer = new MovieExploreActivity.Trailer();
        Log.d("Trailer",moviesTrailers);
        // The key comes from the fifth token, so "a=b=c=d=e" gives the name "b" and the key "e".
        // An input with fewer than five parts throws ArrayIndexOutOfBoundsException.
        String[] tokens = moviesTrailers.split("=");
        trailer.name = tokens[1];
        trailer.key = tokens[4];
        Intent intent = new Intent(context, YoutubePlayer.class);
        intent.putExtra(VIDEO,trailer);
        intent.putExtra(PLAY_ONLY,true);
        context.startActivity(intent);

    }
}
