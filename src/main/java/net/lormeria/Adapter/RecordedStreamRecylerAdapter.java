/*
 * Feeds a paged, mixed list of streams to a RecyclerView, choosing a row layout by each stream's
 * type and driving at most one video row at a time. Items arrive through add() and addAll(), which
 * drop titles containing Constants.SUB. onScrolled asks a listener for the next page when the last
 * visible row nears the end, and the public loading flag then blocks repeat requests until it is
 * cleared from outside the adapter. Rows bind follow and comment buttons; a successful follow post
 * flips the follow state on every row of that user. The owner forwards scroll and lifecycle calls
 * so the first visible video row is started, paused, stopped or released.
 */
package net.lormeria.Adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Constants;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.SharedPref;
import net.lormeria.Tools.API;
import net.lormeria.interfaces.FollowCallback;
import net.lormeria.interfaces.OnVideoPreparedListner;
import net.lormeria.interfaces.StreamClickListner;
import net.lormeria.vh.BaseVH;
import net.lormeria.vh.ImagesVH;
import net.lormeria.vh.LocationVH;
import net.lormeria.vh.MediaVH;
import net.lormeria.vh.NewsVH;
import net.lormeria.vh.VideoVHBase;
import net.lormeria.vh.YoutubeVH;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordedStreamRecylerAdapter extends RecyclerView.Adapter<BaseVH> implements OnVideoPreparedListner {
    StreamClickListner clickListner;
    AppCompatActivity context;
    FollowCallback followCallback;
    private static final String PLAYBACK_PLAY = "play";
    private static final String PAUSE_PLAYBACK = "pausePlayback";
    /**
     * The video holder found first visible when scrolling last stopped; all start, pause and stop
     * calls go to it.
     */
    private VideoVHBase oldVideoVH;
    private String TAG = "Adapter";
    /**
     * add() counts only streams it keeps, while addAll() counts every stream offered, kept or
     * filtered.
     */
    public int size = 0;
    public boolean loading = false;
    /**
     * With 20 items and the last visible row at position 17, 20 <= 17 + 3, so the next page is
     * requested.
     */
    private int visibleThreshold = 3;
    /**
     * Starts at 1, goes up by one on each addAll() and returns to 1 on clear().
     */
    public int pageNo = 1;
    /**
     * A value of 1 turns on the pinned marker in onBindViewHolder.
     */
    public int type = 0;
    private OnLoadMorelistner onLoadMorelistner;
    private RequestQueue mRequestQueue;
    private SharedPref sharedPref;
    private LayoutInflater inflatorr;
    private ArrayList<RecordedStream> recordedStreamsList;
    StringRequest mFollowRequest;

    public RecordedStreamRecylerAdapter(AppCompatActivity context) {
        inflatorr = LayoutInflater.from(context);
        this.context = context;
        recordedStreamsList = new ArrayList<>();
        sharedPref = new SharedPref(context);
        mRequestQueue = MyApplication.getRequestQueue();
    }

    public void setClickListner(StreamClickListner clickListner) {
        this.clickListner = clickListner;
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is the stream's own type: 4 and 5 share the YouTube row, type 3 reuses the
        // images layout with a NewsVH, and any other type gets no holder.
        switch (i) {
            case 0:
                return new ImagesVH(inflatorr.inflate(R.layout.images_row, viewGroup, false));
            case 1:
                return new MediaVH(inflatorr.inflate(R.layout.media_row, viewGroup, false));
            case 2:
                return new LocationVH(inflatorr.inflate(R.layout.location_row, viewGroup, false));
            case 3:
                return new NewsVH(inflatorr.inflate(R.layout.images_row, viewGroup, false));
            case 4:
                return new YoutubeVH(inflatorr.inflate(R.layout.youtube_row, viewGroup, false));
            case 5:
                return new YoutubeVH(inflatorr.inflate(R.layout.youtube_row, viewGroup, false));
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final BaseVH holder, final int position) {
        if (holder == null) {
            return;
        }
        // Reads the item by the holder's current adapter position. The follow button reads it again
        // when tapped, so a list changed since binding does not follow another user.
        final RecordedStream recordedStream = recordedStreamsList.get(holder.getAdapterPosition());
        // In list type 1, posts of this one account are marked as pinned
        if (type == 1) {
            if (recordedStream.getUserid().equals("51154")) {
                holder.imageViewPinned.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewPinned.setVisibility(View.GONE);
            }
        } else {
            holder.imageViewPinned.setVisibility(View.GONE);
        }
        // The adapter passes itself, as the OnVideoPreparedListner it implements, so prepared
        // videos report back to onVideoPrepared.
        holder.bind(recordedStream, clickListner,this);
        // Set anew on every bind; each tap builds and queues a fresh request.
        holder.mfollow.setOnClickListener(view -> {
            final RecordedStream followed = recordedStreamsList.get(holder.getAdapterPosition());

            // The field keeps only the most recently queued follow request.
            mFollowRequest = new StringRequest(Request.Method.POST, API.follo, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, response);


                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A response with no "error" key changes nothing and shows nothing.
                        if (jsonObject.has("error")) {
                            if (jsonObject.getBoolean("error")) {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                            } else {
                                // Flips the tapped stream, then copies the new state to every row
                                // from the same user, wherever the list has moved them meanwhile.
                                if (recordedStreamsList.size() > 0) {
                                    // A followed stream goes to 0 and an unfollowed one to 1.
                                    followed.setFollow(
                                            !followed.isFollow() ? 1 : 0
                                    );
                                    notifyItemChanged(recordedStreamsList.indexOf(followed));
                                    changeFollowed(followed.getUserid(),
                                            followed.isFollow());

                                }
                                // The callback receives the user id and the follow state read
                                // after the flip.
                                if (followCallback != null)
                                    followCallback.followed(followed.getUserid(),
                                            followed.isFollow());
                            }

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON shows a short error toast instead.
                        Toast.makeText(context, "Invalid Responce", Toast.LENGTH_SHORT).show();
                    }


                }
            }, new Response.ErrorListener() {


                // Network failures are dropped silently; the follow state stays as it was.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    // The sender is the logged-in user stored in SharedPref.
                    params.put("sender_id", sharedPref.getUserid());
                    // The receiver is the user of the stream tapped.
                    params.put("reciever_id", followed.getUserid());
                    return params;
                }
            };
            // Tagged with the endpoint, so the queue can cancel all follow requests by that tag;
            // clear() cancels only "more".
            mFollowRequest.setTag(API.follo);
            mRequestQueue.add(mFollowRequest);

        });
        // Unlike the follow button, this uses the stream captured at bind time.
        holder.mCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // from another screen the live tab is reached by starting HomeActivity with the stream
                if (context instanceof HomeActivity) ((HomeActivity) context).doComment(recordedStream);
                else context.startActivity(new Intent(context, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("title", recordedStream));
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Must be a type onCreateViewHolder handles, 0 to 5.
        return recordedStreamsList.get(position).getStreamType();
    }

    @Override
    public int getItemCount() {
        return recordedStreamsList.size();
    }

    /**
     * Scans the whole list and notifies each row of that user, so three rows by one user give
     * three item updates.
     */
    public void changeFollowed(String userid, boolean followed) {
        for (int i = 0; i < recordedStreamsList.size(); i++) {
            if (recordedStreamsList.get(i).getUserid().equals(userid)) {
                recordedStreamsList.get(i).setFollow(followed ? 1 : 0);
                notifyItemChanged(i);

            }

        }

    }

    public void add(RecordedStream stream) {

        // A stream whose title contains Constants.SUB is skipped and leaves the size unchanged.
        if (!stream.getTitle().contains(Constants.SUB)) {
            recordedStreamsList.add(stream);
            notifyDataSetChanged();

            size += 1;
        }
    }

    /**
     * Resets the paging counters and cancels queued requests tagged "more"; the loading flag is
     * left as it is.
     */
    public void clear() {
        size = 0;
        pageNo = 1;
        mRequestQueue.cancelAll("more");
        recordedStreamsList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<RecordedStream> streams) {
        for (RecordedStream stream : streams) {
            if (!stream.getTitle().contains(Constants.SUB)) {
                recordedStreamsList.add(stream);
            }
            size += 1;
        }
        // Advances even when every stream was filtered out or the list was empty.
        pageNo += 1;
        notifyDataSetChanged();
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a LinearLayoutManager is supported; any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = linearLayoutManager.getItemCount();

        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
            if (onLoadMorelistner != null) {
                // Sends the next page number and the count of streams kept so far.
                onLoadMorelistner.onLoadMore(pageNo, recordedStreamsList.size());
            }
            loading = true;
        }

    }

    public void setonLoadMoreListner(OnLoadMorelistner onLoadMorelistner) {
        this.onLoadMorelistner = onLoadMorelistner;
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    /**
     * Dragging pauses the current video, settling does nothing, and only the idle state picks a
     * video to play.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.ViewHolder holder;
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && oldVideoVH != null) {
                oldVideoVH.pause();
            }
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition >= 0) {
            holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
            // Only the first visible row is checked; if it is not a video row, the previous holder
            // stays current and is not restarted.
            if (holder instanceof VideoVHBase) oldVideoVH = (VideoVHBase) holder;
            else return;
        } else return;

        oldVideoVH.start();
    }


    public void onResume() {
        // Resumes the current video, for example when the host screen comes back.
        if (oldVideoVH != null) oldVideoVH.start();
    }

    public void onStop() {
        if (oldVideoVH != null) oldVideoVH.stop();
    }

    public void onPause() {
        if (oldVideoVH != null) oldVideoVH.pause();
    }

    /**
     * A recycled video row releases its player, so a row bound again must prepare it anew.
     */
    @Override
    public void onViewRecycled(@NonNull BaseVH holder) {

        super.onViewRecycled(holder);
        if (holder instanceof VideoVHBase)
            ((VideoVHBase) holder).release();
    }

    /**
     * Starts or pauses the current video as the host page becomes visible or hidden.
     */
    public void setUserVisibleHint(boolean isVisible) {
        if (oldVideoVH != null) {
            if (isVisible) oldVideoVH.start();
            else oldVideoVH.pause();
        }
    }

    public interface OnLoadMorelistner {
        /**
         * Gets the page to load next and the number of items held now.
         */
        void onLoadMore(int pageNo, int itemCount);
    }

    @Override
    public void onVideoPrepared(VideoVHBase videoVHBase, MediaPlayer mediaPlayer) {
        // Only the current holder may start once prepared, so a video that finishes preparing
        // after being scrolled away stays silent.
        if (oldVideoVH == videoVHBase)
            videoVHBase.start();
    }
}
