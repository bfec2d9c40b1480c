/*
 * A RecyclerView row for a recorded stream. The constructor binds the views and gives the "more
 * videos" list a horizontal layout. bind() stores the stream and loads a profile image into the
 * comment thumbnail. The two click handlers then use that stored stream to open a profile screen
 * or the video player, so bind() must run before any click. setupVideo and the follow-button
 * methods are called on their own to start muted proxy playback or to restyle the button.
 */
package net.lormeria.vh;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.autoviewpager.AutoViewPager;
import com.squareup.picasso.Picasso;
import com.yqritc.scalablevideoview.ScalableVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.Activity.ProfileActivityOther;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.VideoPlayerActivity;

public class RecordedStreamViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.im_recorded_thumbbnail)
    public AutoViewPager autoViewpager;
    @BindView(R.id.tv_userpic)
    public CircleImageView mUserPic;
    @BindView(R.id.tv_reorded_usernsme)
    public TextView mUsername;
    @BindView(R.id.tv_reorded_follow_btn)
    public TextView mfollow;
    @BindView(R.id.item_recorded_morevideos)
    public RecyclerView mRecyclerviewMore;
    @BindView(R.id.item_recorded_commentButton)
    public Button mCommentButton;
    @BindView(R.id.item_recorded_stream_title)
    public TextView mTitle;
    @BindView(R.id.item_recorded_streamType_imagView)
    public ImageView mStreamType;
    @BindView(R.id.item_recorded_stream_views)
    public TextView mViews;
    @BindView(R.id.autoViewapger)
    public ScalableVideoView mVideoView;
    @BindView(R.id.userLayout)
    public LinearLayout userLayout;
    @BindView(R.id.videoCommentLayout)
    public LinearLayout videoCommentLayout;
    @BindView(R.id.more_imageview_thumb)
    RoundedImageView commentUserPic;
    @BindView(R.id.imageViewPinned)
    public ImageView imageViewPinned;
    @BindView(R.id.ratingBarRatingBar)
    public MaterialRatingBar materialRatingBar;
    @BindView(R.id.textViewCount)
    public TextView textViewCount;

    /**
     * Read only inside setupVideo, so it must be set before that call to change whether playback
     * starts once prepared.
     */
    public boolean autoStart = false;
    /**
     * Null until bind() runs; both click handlers dereference it.
     */
    public RecordedStream stream;

    public RecordedStreamViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field and wires the @OnClick methods, so it has to come before the
        // use of mRecyclerviewMore below.
        ButterKnife.bind(this, itemView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerviewMore.setLayoutManager(linearLayoutManager);
    }

    /**
     * The URL in videoUrl goes through the app's proxy before it reaches the player. Playback is muted
     * and looping, and prepareAsync returns at once.
     */
    public void setupVideo(String videoId, String videoUrl) {
        String proxyUrl = MyApplication.app.getProxy().getProxyUrl(videoUrl);
        this.mVideoView.setVisibility(View.VISIBLE);
        try {
            // If setDataSource or a later call throws IOException, the catch below only logs it,
            // and the view stays visible with no prepared source.
            this.mVideoView.setDataSource(proxyUrl);
            this.mVideoView.setLooping(true);
            this.mVideoView.setVolume(0.0f, 0.0f);
            this.mVideoView.autoStart(autoStart);
            this.mVideoView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setfollow() {
        mfollow.setText(R.string.follow_text);
        // The cast requires the button's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) mfollow.getBackground();
        drawable.setColor(mfollow.getContext().getResources().getColor(R.color.follow_background_color));
    }

    public void setUnfollow() {
        // Mirrors setfollow, but the text comes from a literal rather than a string resource.
        mfollow.setText("-  UnFollow");
        GradientDrawable drawable = (GradientDrawable) mfollow.getBackground();
        drawable.setColor(mfollow.getContext().getResources().getColor(R.color.unfollow_background_color));
    }

    @OnClick(R.id.userLayout)
    public void userClicked(View v) {
        // The follow flag is passed as it stands on the bound stream, so it can differ from what
        // the button currently shows.
        ProfileActivityOther.start(v.getContext(), stream.getUserid(), stream.isFollow());
    }

    public void bind(RecordedStream recordedStream) {

        stream = recordedStream;

        // With sub-streams present, the thumbnail shows the first sub-stream's profile image, so a
        // list of 3 uses index 0. An empty list falls back to the stream's own image. The layout
        // is made visible either way.
        if (stream.getSubStreams().size() > 0) {
            videoCommentLayout.setVisibility(View.VISIBLE);
            RecordedStream rStream = stream.getSubStreams().get(0);
            // The same vidcomment drawable serves as both placeholder and error image, so a failed
            // load looks the same as one still in progress.
            Picasso.with(commentUserPic.getContext()).load(rStream.getProfileImage()).fit().centerCrop()
                    .error(R.drawable.vidcomment)
                    .placeholder(R.drawable.vidcomment)
                    .into(commentUserPic);

        } else {
            videoCommentLayout.setVisibility(View.VISIBLE);
            Picasso.with(commentUserPic.getContext()).load(stream.getProfileImage()).fit().centerCrop()
                    .error(R.drawable.vidcomment)
                    .placeholder(R.drawable.vidcomment)
                    .into(commentUserPic);
        }

    }

    public void hideVideoView() {
        // INVISIBLE rather than GONE keeps the video's space in the layout, so the row does not
        // change height.
        mVideoView.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.videoCommentLayout)
    public void videoCommentClicked(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The whole bound stream is attached under the key "stream" for the player screen.
        intent.putExtra("stream", stream);
        Log.d("Intent", intent.toString());
        context.startActivity(intent);

    }
}
