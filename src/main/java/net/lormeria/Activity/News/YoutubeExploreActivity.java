/*
 * Displays a YouTube explore screen. onCreate inflates its layout, and ButterKnife then binds the
 * toolbar, the video frame and the comment icon and routes their clicks to the three click
 * handlers.
 */
package net.lormeria.Activity.News;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.lormeria.R;

public class YoutubeExploreActivity extends AppCompatActivity {

    @BindView(R.id.youtubeexploreactivity_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.youtubeexploreactivity_youtubeframe)
    FrameLayout frame;
    @BindView(R.id.youtubeactivity_comment)
    ImageView mComment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_explore);
        // Has to follow setContentView, because binding looks the views up in the layout that call
        // inflated.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.youtubeexploreactivity_youtubeframe)
    public void onFrameClicked() {
    }

    @OnClick(R.id.youtubeactivity_comment)
    public void onMCommentClicked() {
    }

    @OnClick(R.id.youtubeexploreactivity_toolbar)
    public void onMToolbarClicked() {
    }
}
