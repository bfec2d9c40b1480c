/*
 * Base RecyclerView holder for one recorded-stream row; the subclass for each stream type calls
 * its bind first and then adds its own media. The constructor binds the views through ButterKnife,
 * lays out the more-videos list horizontally and hides the video comment area. bind stores the
 * stream and callbacks in fields, fills in follow state, author, views, title and a thumbnail, and
 * builds a fresh MoreAdapter over the sub-streams. A tap on the row opens VideoPlayerActivity with
 * playComment set to -1, and a tap on a sub-stream opens it with playComment set to that
 * sub-stream's position.
 */
package net.lormeria.vh;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.RecordedStreamFrament;
import net.lormeria.VideoPlayerActivity;
import net.lormeria.interfaces.MoreClickListner;
import net.lormeria.interfaces.OnVideoPreparedListner;
import net.lormeria.interfaces.StreamClickListner;

public class BaseVH extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_reorded_follow_btn)
    public TextView mfollow;
    @BindView(R.id.tv_userpic)
    public CircleImageView mUserPic;
    @BindView(R.id.tv_reorded_usernsme)
    public TextView mUsername;
    @BindView(R.id.imageViewPinned)
    public ImageView imageViewPinned;
    @BindView(R.id.item_recorded_stream_views)
    public TextView mViews;
    @BindView(R.id.item_recorded_morevideos)
    public RecyclerView mRecyclerviewMore;
    @BindView(R.id.item_recorded_commentButton)
    public Button mCommentButton;
    @BindView(R.id.item_recorded_stream_title)
    public TextView mTitle;
    @BindView(R.id.item_recorded_streamType_imagView)
    public ImageView mStreamType;
    @BindView(R.id.more_imageview_thumb)
    RoundedImageView commentUserPic;
    @BindView(R.id.videoCommentLayout)
    public LinearLayout videoCommentLayout;

    /**
     * The stream from the latest bind; subclasses read it afterwards, for example when preparing a
     * video again.
     */
    protected RecordedStream recordedStream;
    protected OnVideoPreparedListner onVideoPreparedListner;
    /**
     * Replaced on every bind and set before bind returns, so subclasses can adjust it right after
     * calling super.bind.
     */
    protected RecordedStreamFrament.MoreAdapter adapter;
    protected StreamClickListner listner;


    public BaseVH(View itemView) {
        super(itemView);
        // ButterKnife picks the binding for the runtime class, so a subclass's own views are also
        // bound here, before the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
        mRecyclerviewMore.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        videoCommentLayout.setVisibility(View.GONE);
    }


    public void bind(final RecordedStream recordedStream, StreamClickListner clickListner,
              OnVideoPreparedListner onVideoPreparedListner) {
        this.recordedStream = recordedStream;
        this.listner = clickListner;
        this.onVideoPreparedListner = onVideoPreparedListner;
        // The follow control shows only on other users' streams, and its style depends on whether
        // the stream is already followed.
        if (!recordedStream.getUserid().equals(MyApplication.sharedPref.getUserid())) {
           if(recordedStream.isFollow()){
               setUnfollow();
           }else {
               setfollow();
           }
            mfollow.setVisibility(View.VISIBLE);
        } else {
            mfollow.setVisibility(View.GONE);
        }

        Picasso.with(mUserPic.getContext()).load(recordedStream.getProfileImage())
                .error(R.drawable.userpic).placeholder(R.drawable.userpic).fit().centerCrop().into(mUserPic);

        mUsername.setText(recordedStream.getUsername());
        // For example, 12 views are shown as "12 views".
        mViews.setText(recordedStream.getViews() + " views");
        String[] fields;
        // Titles can hold '='-separated fields, and only the second is shown; "a=Hello=x" shows
        // "Hello", and "a=" shows nothing.
        if (recordedStream.getTitle().contains("=")) {
            fields = recordedStream.getTitle().split("=");
            mTitle.setText(fields.length>1 ? fields[1] : "");
        } else {
            mTitle.setText(recordedStream.getTitle());
        }
        // The round thumbnail shows the first sub-stream's author picture, or the stream author's
        // own picture when there are no sub-streams.
        if(recordedStream.getSubStreams().size()>0){
            RecordedStream firstSubStream=recordedStream.getSubStreams().get(0);
            Picasso.with(commentUserPic.getContext()).load(firstSubStream.getProfileImage())
                    .fit().centerCrop()
                    .error(R.drawable.vidcomment).placeholder(R.drawable.vidcomment).into(commentUserPic);
        }else{
            Picasso.with(commentUserPic.getContext()).load(recordedStream.getProfileImage())
                    .fit().centerCrop()
                    .error(R.drawable.vidcomment).placeholder(R.drawable.vidcomment).into(commentUserPic);
        }


        // A new adapter is built on each bind, so clicks always refer to the stream bound now. It
        // gets a copy, so a row's removeLast leaves the stream's own sub-streams whole.
        adapter = new RecordedStreamFrament.MoreAdapter(mRecyclerviewMore.getContext(),
                new ArrayList<>(recordedStream.getSubStreams()), getAdapterPosition(), clickListner);
        // Sub-stream taps go to itemClicked with the tapped position and the stream captured from
        // this bind.
        adapter.setOnClicketListner(new MoreClickListner() {
            @Override
            public void moreItemClicked(int pos) {
                itemClicked(pos, recordedStream);
            }
        });
        mRecyclerviewMore.setAdapter(adapter);

        // A tap on the row sends the stream with playComment -1, while itemClicked stores the
        // tapped sub-stream's position instead.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordedStream.playComment = -1;
                Intent i = new Intent(itemView.getContext(), VideoPlayerActivity.class);
                i.putExtra("stream", recordedStream);
                itemView.getContext().startActivity(i);
            }
        });

    }

    /**
     * Sets playComment on the stream object itself before it goes into the intent, so the value
     * also stays on the bound stream after the tap.
     */
    protected void itemClicked(int pos, RecordedStream recordedStream) {
        Intent i = new Intent(itemView.getContext(), VideoPlayerActivity.class);
        recordedStream.playComment = pos;
        i.putExtra("stream", recordedStream);
        mRecyclerviewMore.getContext().startActivity(i);
    }


    /**
     * Both styles cast the background to GradientDrawable and recolor it, so the follow control's
     * background must be a GradientDrawable or this throws ClassCastException.
     */
    public void setfollow() {
        mfollow.setText(R.string.follow_text);
        GradientDrawable gd = (GradientDrawable) mfollow.getBackground();
        gd.setColor(mfollow.getContext().getResources().getColor(R.color.follow_background_color));
    }

    /**
     * Shows the unfollow text and color for a stream that is already followed.
     */
    public void setUnfollow() {
        mfollow.setText("-  UnFollow");
        GradientDrawable gd = (GradientDrawable) mfollow.getBackground();
        gd.setColor(mfollow.getContext().getResources().getColor(R.color.unfollow_background_color));
    }


}
