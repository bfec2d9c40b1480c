/*
 * An abstract holder that plays a muted, looping video through the app proxy and tracks whether
 * its player is prepared. setupVideo shows a progress bar and prepares the player asynchronously.
 * onPrepared hides the bar, marks the holder prepared, leaves the player paused and reports it to
 * the prepared listener. start, pause and stop do nothing until then. A playback error clears the
 * state and hands recovery to the subclass's prepareAgain.
 */
package net.lormeria.vh;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

import net.lormeria.MyApplication;
import net.lormeria.R;

public abstract class VideoVHBase extends BaseVH implements MediaPlayer.OnErrorListener {

    private static final String TAG = "vIDEOhOLDERbSE";
    @BindView(R.id.scaleableVideoView)
    ScalableVideoView scalableVideoView;
    private boolean playbackError = true;
    @BindView(R.id.videoplayer_progress)
    ProgressBar videoplayer_progress;
    /**
     * Set only in onPrepared and cleared by stop(), release() and onError(). It gates every player
     * call that needs a prepared player.
     */
    private boolean prepared = false;

    public VideoVHBase(View itemView) {
        super(itemView);
        prepared = false;
    }

    public void start() {
        // The prepared player is already started and paused, so resume continues from that point
        // rather than starting over.
        if (prepared)
            scalableVideoView.resume();
    }

    public void pause() {
        if (prepared)
            scalableVideoView.pause();
    }

    public void stop() {
        if (prepared) {
            scalableVideoView.stop();
            // After a stop, start and pause do nothing until another setupVideo completes
            // preparation.
            prepared = false;
        }
    }

    protected void setupVideo(String videoId, String videoUrl) {

        String proxyUrl = MyApplication.app.getProxy().getProxyUrl(videoUrl);

        try {
            // The progress bar stays up until onPrepared or the first buffering update hides it.
            videoplayer_progress.setVisibility(View.VISIBLE);
            scalableVideoView.setDataSource(proxyUrl);
            scalableVideoView.setLooping(true);
            scalableVideoView.setVolume(0.0f, 0.0f);
            scalableVideoView.autoStart(true);
            scalableVideoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    videoplayer_progress.setVisibility(View.GONE);
                    playbackError = false;
                    prepared = true;
                    mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            videoplayer_progress.setVisibility(View.GONE);
                        }
                    });
                    // Starting and then pausing straight away means that, even with
                    // autoStart(true), playback waits for a caller to use start().
                    mediaPlayer.start();
                    mediaPlayer.pause();
                    // Passes this holder and its player so the listener can decide which row
                    // plays.
                    onVideoPreparedListner.onVideoPrepared(VideoVHBase.this, mediaPlayer);
                    scalableVideoView.invalidate();
                }
            });
            // The error listener is attached only after prepareAsync has been called.
            scalableVideoView.setOnErrorListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError: PlayBack Error");
        playbackError = true;
        prepared = false;
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        prepareAgain();
        return true;
    }

    abstract void prepareAgain();

    public void release() {
        prepared = false;
        scalableVideoView.release();
    }
}
