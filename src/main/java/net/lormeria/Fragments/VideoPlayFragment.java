/*
 * Plays one video on a loop inside a fragment, sending its address through the application's proxy
 * before handing it to the player. Callers must call setUrl, and setProgressbar if they want a
 * loading indicator, before the view is created, because onViewCreated reads both fields only
 * once. ButterKnife fills mVideoView in onCreateView, then onViewCreated starts asynchronous
 * preparation. The progress bar stays visible until the player reports it is ready.
 */
package net.lormeria.Fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.base.BaseFragmnet;

public class VideoPlayFragment extends BaseFragmnet {

    @BindView(R.id.videoView)
    public ScalableVideoView mVideoView;

    /**
     * The caller supplies this optional progress bar; every use checks it for null, so the
     * fragment works without one.
     */
    private ProgressBar VideoLoadPRogess;

    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play, container, false);
        // This binding must run before onViewCreated, which uses mVideoView straight away.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(VideoLoadPRogess!=null) VideoLoadPRogess.setVisibility(View.VISIBLE);
        // A null or empty url skips playback entirely, and any progress bar shown just above stays
        // visible.
        if (url != null && !url.isEmpty()) {
            try {
                // The player receives the proxy's address for the url rather than the url itself.
                String proxUrl = MyApplication.app.getProxy().getProxyUrl(url);
                mVideoView.setDataSource(proxUrl);
                mVideoView.requestFocus();
                // Preparation runs asynchronously; only the callback hides the indicator, enables
                // looping and starts playback.
                mVideoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if(VideoLoadPRogess!=null) VideoLoadPRogess.setVisibility(View.GONE);
                        mp.setLooping(true);
                        mp.start();
                    }
                });
            } catch (IOException e) {
                // An IOException from the try block is only printed, so playback never starts and
                // the progress bar stays visible.
                e.printStackTrace();
            }
        }
    }

    /**
     * This value is read only in onViewCreated, so setting it after the view exists has no effect
     * on the current playback.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgressbar(ProgressBar VideoLoadPRogess) {
        this.VideoLoadPRogess = VideoLoadPRogess;
    }
}
