/*
 * Plays one RecordedStream, passed as the "stream" extra, in a looping main player and offers its
 * sub-streams as video comments that play in a floating card over it. onCreate wires both lists
 * and the controls first, and only then starts playback, the comment chosen by playComment, the
 * view count and the text comment load, so every network reply finds its adapter already in place.
 * Text comments are read from and posted to the two Comments endpoints through the shared Volley
 * queue. Both players stream through the application's cache proxy, pause in onPause and are
 * released in onDestroy.
 */
package net.lormeria;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.yqritc.scalablevideoview.ScalableVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Tools.API;
import net.lormeria.base.BaseActivity;
import net.lormeria.interfaces.MoreClickListner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the stream under "stream" with its video comments (sub-streams) and text comments.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Form fields video_id, user_id, comment; replies {"message":"Comment added."}.
     */
    public static String URLAddComment = API.BaseURL + "/Comments/add";
    /**
     * Form field video_id; replies {"comment":[...]}.
     */
    public static String URLAllComment = API.BaseURL + "/Comments/list";

    @BindView(R.id.commentProgress)
    ProgressBar commentProgress;
    @BindView(R.id.vitamio_videoView)
    ScalableVideoView mVideoView;
    @BindView(R.id.videoplayer_edittest_comment)
    EditText commentbox;
    @BindView(R.id.videoplayer_button_comment)
    Button submit;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.videoplayer_progress)
    ProgressBar VideoLoadPRogess;
    @BindView(R.id.recyclerViewVideoComments)
    RecyclerView mVideoComments;
    @BindView(R.id.scaleableVideoViewComment)
    ScalableVideoView scalableVideoViewComment;
    @BindView(R.id.cardViewScaleableComent)
    FrameLayout cardViewScaleableComent;
    @BindView(R.id.linearLayoutOpenClose)
    LinearLayout linearLayoutOpenClose;
    @BindView(R.id.textViewOpenClose)
    TextView textViewOpenClose;
    @BindView(R.id.imageViewCommentExit)
    ImageView imageViewCommentExit;
    @BindView(R.id.imageViewCommentPlayPause)
    ImageView imageViewCommentPlayPause;
    @BindView(R.id.imageViewVideoCommentsArrow)
    ImageView imageViewVideoCommentsArrow;
    @BindView(R.id.linearLayoutVideoComments)
    LinearLayout linearLayoutVideoComments;
    @BindView(R.id.circulerImageViewBack)
    CircleImageView circulerImageViewBack;
    @BindView(R.id.item_recorded_commentButton)
    Button item_recorded_commentButton;

    private RecordedStream stream;
    /**
     * commentsAdapter holds this same list; loadComments refills it in place and then notifies, so
     * the field must never point to a new list.
     */
    private ArrayList<Commenter> comments = new ArrayList<>();
    private AdapterRecycler commentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Every later step reads this stream, so the activity needs the extra to be present.
        stream = (RecordedStream) getIntent().getSerializableExtra("stream");

        commentsAdapter = new AdapterRecycler(this, comments);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(commentsAdapter);

        // getSubStreams never returns null, so a stream without comments still gets an empty list;
        // positions reported by the horizontal adapter index this same list.
        final ArrayList<RecordedStream> subStreams = stream.getSubStreams();
        RecordedStreamFrament.MoreAdapter videoComments = new RecordedStreamFrament.MoreAdapter(this, subStreams, 0, null);
        videoComments.setOnClicketListner(new MoreClickListner() {
            @Override
            public void moreItemClicked(int pos) {
                playVideoComment(subStreams.get(pos).getUrl());
            }
        });
        mVideoComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mVideoComments.setAdapter(videoComments);
        // Three sub-streams, for example, show "3 Video Comments".
        textViewOpenClose.setText(subStreams.size() + " Video Comments");
        linearLayoutOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible panel is hidden with the arrow at 0 degrees; a hidden panel is shown
                // with the arrow turned to 180.
                boolean open = linearLayoutVideoComments.getVisibility() == View.VISIBLE;
                linearLayoutVideoComments.setVisibility(open ? View.GONE : View.VISIBLE);
                imageViewVideoCommentsArrow.setRotation(open ? 0 : 180);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment();
            }
        });

        playStream();
        // The default playComment of -1 skips this; only an index inside the list opens a comment,
        // so 2 with two sub-streams is ignored.
        if (stream.playComment >= 0 && stream.playComment < subStreams.size())
            playVideoComment(subStreams.get(stream.playComment).getUrl());
        // The view report and the comment load run at once, without waiting for playback.
        reportView();
        loadComments();
    }

    private void playStream() {
        try {
            // The spinner stays until onPrepared; if setDataSource throws, the exception is only
            // printed and the spinner remains.
            VideoLoadPRogess.setVisibility(View.VISIBLE);
            // The address is rewritten by the cache proxy, so the video is cached while it plays.
            mVideoView.setDataSource(MyApplication.app.getProxy().getProxyUrl(stream.getUrl()));
            mVideoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    VideoLoadPRogess.setVisibility(View.GONE);
                    // Looping and start happen only in the prepared callback, since a MediaPlayer
                    // can't start before it is prepared.
                    mp.setLooping(true);
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a video comment in the floating card.
     */
    private void playVideoComment(String url) {
        try {
            commentProgress.setVisibility(View.VISIBLE);
            // The card opens with the play icon, and the icon turns to pause only in onPrepared,
            // so the pause icon marks a comment that is really playing.
            cardViewScaleableComent.setVisibility(View.VISIBLE);
            imageViewCommentPlayPause.setImageResource(R.drawable.icon_play);
            scalableVideoViewComment.setDataSource(MyApplication.app.getProxy().getProxyUrl(url));
            scalableVideoViewComment.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    commentProgress.setVisibility(View.GONE);
                    mp.setLooping(true);
                    mp.start();
                    imageViewCommentPlayPause.setImageResource(R.drawable.icon_pause);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageViewCommentExit)
    public void onExitClicked() {
        // Only the comment player is stopped and its card hidden; the main video keeps playing.
        scalableVideoViewComment.stop();
        cardViewScaleableComent.setVisibility(View.GONE);
        imageViewCommentPlayPause.setImageResource(R.drawable.icon_play);
    }

    @OnClick(R.id.imageViewCommentPlayPause)
    public void onPalyPauseClicked() {
        // The branch follows the player's own isPlaying state, not the icon: pausing shows
        // icon_playy and resuming shows icon_pause.
        if (scalableVideoViewComment.isPlaying()) {
            scalableVideoViewComment.pause();
            imageViewCommentPlayPause.setImageResource(R.drawable.icon_playy);
        } else {
            scalableVideoViewComment.resume();
            imageViewCommentPlayPause.setImageResource(R.drawable.icon_pause);
        }
    }

    @OnClick(R.id.circulerImageViewBack)
    public void onbackPress() {
        // The round back image behaves like the system back key.
        onBackPressed();
    }

    /**
     * Records a video comment: the live tab opens with this stream.
     */
    @OnClick(R.id.item_recorded_commentButton)
    public void onCommentClicked() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a HomeActivity already in the stack and hands it
        // this intent instead of stacking a new one; the stream goes under "title" and this player
        // finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", stream);
        startActivity(intent);
        finish();
    }

    /**
     * Counts one view of this stream.
     */
    private void reportView() {
        JSONObject body = new JSONObject();
        try {
            // The body holds only Stream_Name; the reply is ignored and failures are only printed,
            // so playback never depends on the count.
            body.put("Stream_Name", stream.getStreamName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, API.VIEWS_URL, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }));
    }

    private void loadComments() {
        StringRequest request = new StringRequest(Request.Method.POST, URLAllComment, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // getJSONArray runs before clear, so a reply without "comment" throws first
                    // and the comments already on screen stay.
                    JSONArray array = new JSONObject(response).getJSONArray("comment");
                    comments.clear();
                    // Each array element becomes one Commenter, in the order the server sent them.
                    for (int i = 0; i < array.length(); i++)
                        comments.add(new Commenter(array.getJSONObject(i)));
                    commentsAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // video_id is the stream name, the same value that reportView sends as
                // Stream_Name.
                params.put("video_id", stream.getStreamName());
                return params;
            }
        };
        MyApplication.getRequestQueue().add(request);
    }

    private void addComment() {
        final String comment = commentbox.getText().toString();
        // Text that is only whitespace is rejected; accepted text is sent as typed, untrimmed.
        if (comment.trim().isEmpty()) {
            commentbox.setError("Write a comment");
            return;
        }
        // The button stays disabled until a reply or an error arrives, so a second tap can't post
        // the same comment twice; both listeners enable it again.
        submit.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.POST, URLAddComment, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                submit.setEnabled(true);
                try {
                    String message = new JSONObject(response).getString("message");
                    // Only this exact message counts as success: the box is cleared and the whole
                    // list reloaded. Any other message is shown as a toast and the text stays in
                    // the box; a reply that isn't JSON or lacks "message" shows the retry toast.
                    if (message.equals("Comment added.")) {
                        commentbox.setText("");
                        loadComments();
                    } else {
                        MyApplication.app.toast(message);
                    }
                } catch (JSONException e) {
                    MyApplication.app.toast("Comment Failed. Retry!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                submit.setEnabled(true);
                MyApplication.app.toast("Network Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("video_id", stream.getStreamName());
                // The user id comes from the signed-in user stored in SharedPref.
                params.put("user_id", sharedPref.getUserid());
                params.put("comment", comment);
                return params;
            }
        };
        MyApplication.getRequestQueue().add(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each player is paused only if it is playing when the screen leaves the foreground.
        if (mVideoView.isPlaying()) mVideoView.pause();
        if (scalableVideoViewComment.isPlaying()) scalableVideoViewComment.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released after super.onDestroy, freeing their media resources.
        mVideoView.release();
        scalableVideoViewComment.release();
    }
}
