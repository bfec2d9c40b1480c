/*
 * Shows one place chosen on the map, passed in by the launching intent: its name and rating appear
 * at once, and two independent network calls fill in the rest. A POST search by name and address
 * returns video reviews, which fill the RecyclerView and the customer and lead counts. A GET
 * place-details call fills in the phone number, address and photo pager, and makes the comment
 * button visible. Tapping a review plays its video on a loop in a floating card that can be
 * dragged. The nested classes mirror the place-details JSON that Gson reads.
 */
package net.lormeria.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.santalu.autoviewpager.AutoViewPager;
import com.squareup.picasso.Picasso;
import com.yqritc.scalablevideoview.ScalableVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.Tools.API;
import net.lormeria.Tools.JsonParsor;
import net.lormeria.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapDetailActivity extends BaseActivity {


    @BindView(R.id.signup_toolbar)
    Toolbar toolbar;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.textViewLocationName)
    TextView textViewLocationName;
    @BindView(R.id.textViewViewReviews)
    TextView textViewViewReviews;
    @BindView(R.id.textViewContactNumber)
    TextView textViewContactNumber;
    @BindView(R.id.textViewContactLeads)
    TextView textViewContactLeads;
    @BindView(R.id.textViewNumberOfPictures)
    TextView textViewNumberOfPictures;
    @BindView(R.id.textViewUsdoller)
    TextView textViewUsdoller;
    @BindView(R.id.textViewDirection)
    TextView textViewDirection;

    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.viewPgerImages)
    AutoViewPager viewPgerImages;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scaleableVideoViewComment)
    ScalableVideoView scaleableVideoViewComment;
    @BindView(R.id.imageViewCommentExit)
    ImageView imageViewCommentExit;
    @BindView(R.id.imageViewCommentPlayPause)
    ImageView imageViewCommentPlayPause;
    @BindView(R.id.commentProgress)
    ProgressBar commentProgress;
    @BindView(R.id.item_recorded_commentButton)
    Button itemRecordedCommentButton;
    @BindView(R.id.cardViewScaleableComent)
    FrameLayout  cardViewScaleableComent;
    /**
     * The launching intent supplies this place. The details response overwrites its address and
     * appends to its photo_reference list, and vicinity is set just before it is passed on to
     * HomeActivity.
     */
    MapsActivity.MapPost mapPost;
    /**
     * This is null until the details response arrives, and the comment button handler reads its
     * result.
     */
    PhotoDetailResponce photoDetailResponce;
    RecyclerView.Adapter adapterRecycler;
    Handler slideshowHandler = new Handler();

    /**
     * Each successful search replaces this list as a whole instead of filling it in place. The
     * adapter reads this field on every call, so notifyDataSetChanged picks up the new list.
     */
    ArrayList<RecordedStream> streams = new ArrayList<>();

    private String TAG = "MapDetailsActivity";
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_detail);
        SetupActionBar("");
        setupActionbarbackButton();

        mRequestQueue = MyApplication.getRequestQueue();

        // The adapter is created and attached before search is called, so a search response always
        // finds it ready for notifyDataSetChanged.
        adapterRecycler = new RecyclerView.Adapter<VideoComentVH>() {
            @Override
            public VideoComentVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoComentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_comment_list_row, parent, false));
            }

            @Override
            public void onBindViewHolder(VideoComentVH holder, int position) {
                holder.bind(streams.get(position));
                // This runs after bind, which already started a load into the same view. Picasso
                // drops the earlier request for a target when a new one starts, so this request,
                // with the userpic placeholder and centre crop, decides what shows.
                Picasso.with(holder.itemView.getContext()).load(streams.get(position).getProfileImage()).error(R.drawable.userpic).placeholder(R.drawable.userpic).fit().centerCrop().into(holder.circleImageView);

            }

            @Override
            public int getItemCount() {
                return streams.size();
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterRecycler);

        // The launching intent must carry a MapPost under "title", because every later step in
        // onCreate and both network calls read mapPost.
        mapPost = (MapsActivity.MapPost) getIntent().getSerializableExtra("title");

         ratingBar.setRating(mapPost.rating);
        textViewLocationName.setText(mapPost.name);

        // The search uses the address that came with the intent. The details call below runs at
        // the same time, and the address it later writes is not used for this search.
        search(mapPost.name + " " + mapPost.address);

        doCallPlaceDetailsApi();

        // Lets the floating video card be dragged around the screen
        cardViewScaleableComent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Example: a card with x=100 and width 200 has its centre at 200, and a
                        // touch at rawX=250 gives dX=-50. Moving the finger to 350 then sets
                        // x=350-50-100=200, so the card moves the same 100 pixels as the finger.
                        dX = view.getX() + view.getWidth() / 2 - motionEvent.getRawX();
                        dY = view.getY() + view.getHeight() / 2 - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate()
                                .x(motionEvent.getRawX() + dX - view.getWidth() / 2)
                                .y(motionEvent.getRawY() + dY - view.getHeight() / 2)
                                .setDuration(0)
                                .start();
                        break;

                    // Any other action, ACTION_UP included, is reported as not handled.
                    default:
                        return false;
                }
                return true;


            }


        });
    }

    /**
     * Fetches place details for mapPost.id and applies them on the main thread. Network errors are
     * only printed, which leaves the phone, photos and comment button untouched.
     */
    private void doCallPlaceDetailsApi() {

        String placeDetailsApi = API.placeDetailsApi(mapPost.id);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, placeDetailsApi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A response that arrives after the screen began finishing is dropped, because
                // this request carries no tag and onDestroy does not cancel it.
                if (isFinishing()) {
                    return;
                }
                Log.d(TAG, "onResponse: " + response);
                // Gson fills the nested classes by matching JSON keys to field names, so renaming
                // a field stops that key from being read.
                photoDetailResponce = new Gson().fromJson(response, PhotoDetailResponce.class);
                // A status other than OK comes without a result; the screen then stays as on a
                // failure.
                if (photoDetailResponce.result == null) {
                    return;
                }
                // A missing or empty phone number leaves the text the layout already shows.
                if (photoDetailResponce.result.formatted_phone_number != null && !photoDetailResponce.result.formatted_phone_number.isEmpty()) {


                    textViewContactNumber.setText(photoDetailResponce.result.formatted_phone_number);
                }

                mapPost.address = photoDetailResponce.result.formatted_address;

                // The button appears only once a non-null result has been stored, and the button
                // handler relies on that.
                itemRecordedCommentButton.setVisibility(View.VISIBLE);

                List<Photo> photos = photoDetailResponce.result.photos;

                // Without photos no adapter is created, and imagesAdapter stays null.
                if (photos != null && photos.size() > 0) {
                    for (Photo photo : photos) {
                        // References are appended, so any that mapPost already carried stay ahead
                        // of these.
                        mapPost.photo_reference.add(photo.photo_reference);
                    }

                    imagesAdapter = new ImagesAdapter(photos);
                    viewPgerImages.setAdapter(imagesAdapter);
                    circleIndicator.setViewPager(viewPgerImages);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        MyApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * This is null until a details response brings at least one photo. slideShow and
     * movetoNextItem both need it set.
     */
    private ImagesAdapter imagesAdapter;

    /**
     * These hold the offset from the touch point to the card's centre. ACTION_DOWN sets them and
     * ACTION_MOVE keeps them constant.
     */
    private float dX, dY;

    /**
     * Schedules a single page change after two seconds when there are at least two photos. The
     * runnable does not post itself again.
     */
    private void slideShow() {
        if (!isFinishing() && imagesAdapter.getCount() > 1) {
            slideshowHandler.postDelayed(sliderRunable, 2000);
        }
    }

    Runnable sliderRunable = new Runnable() {
        @Override
        public void run() {
            movetoNextItem();
        }
    };

    /**
     * Sends a broadcast with the action "finish", opens HomeActivity with the updated place under
     * "title", and then closes this screen.
     */
    @OnClick(R.id.item_recorded_commentButton)
    public void onItemRecordedCommentButtonClicked() {

        sendBroadcast(new Intent("finish"));
        Intent intent = new Intent(this, HomeActivity.class);
        // This reads photoDetailResponce.result. The details response handler assigns it and is
        // also what makes this button visible.
        mapPost.vicinity = photoDetailResponce.result.vicinity;

        intent.putExtra("title", mapPost);

        startActivity(intent);
        finish();


    }

    /**
     * Stops playback, hides the floating card and resets the icon, so the next review starts from
     * the play state.
     */
    @OnClick(R.id.imageViewCommentExit)
    public void onImageViewCommentExitClicked() {

        if (scaleableVideoViewComment != null) {
            scaleableVideoViewComment.stop();

        }
        cardViewScaleableComent.setVisibility(View.GONE);
        imageViewCommentPlayPause.setImageResource(R.drawable.icon_play);

    }

    /**
     * Toggles the floating video: a playing video is paused, and anything else is resumed, with
     * the icon switched to match.
     */
    @OnClick(R.id.imageViewCommentPlayPause)
    public void onImageViewCommentPlayPauseClicked() {

        if (scaleableVideoViewComment != null && scaleableVideoViewComment.isPlaying()) {

            scaleableVideoViewComment.pause();
            imageViewCommentPlayPause.setImageResource(R.drawable.icon_playy);

        } else {
            scaleableVideoViewComment.resume();
            imageViewCommentPlayPause.setImageResource(R.drawable.icon_pause);


        }

    }

    /**
     * Posts the query to the search API and turns the returned video reviews into list rows and
     * counts. Server errors show a "Server Error" toast, and parse failures are only printed.
     */
    public void search(String search) {


        String searchQuery = search.replaceAll("\u060c", "?");
        StringRequest sr = new StringRequest(Request.Method.POST, API.SEARCH, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject obj = new JSONObject(response);
                    // The server reports failure with an "error" flag, and its "message" is shown
                    // as a toast.
                    if (obj.getBoolean("error")) {

                        MyApplication.app.toast(obj.getString("message"));
                    } else {
                        JSONArray array = obj.getJSONArray("data");
                        ArrayList<RecordedStream> foundStreams = JsonParsor.ParseStream(array);
                        streams = foundStreams;
                        adapterRecycler.notifyDataSetChanged();
                        textViewViewReviews.setText(foundStreams.size() + " Video Reviews");

                        // A review whose count is 0 is a lead, and any other value is a customer.
                        // For example, counts 0, 2 and 5 show "2 Customers" and "1 Leads".
                        int customer = 0;
                        int lead = 0;
                        for (RecordedStream recordedStream : foundStreams) {

                            if (recordedStream.count == 0) {
                                lead++;

                            } else {
                                customer++;
                            }
                        }
                        textViewNumberOfPictures.setText(customer + " Customers");
                        textViewContactLeads.setText(lead + " Leads");


                    }

                } catch (Exception e) {

                    // Malformed JSON or a missing key ends here. Only the stack trace is printed,
                    // and views already updated before the failure keep their new values.
                    e.printStackTrace();

                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                MyApplication.app.toast("Server Error");

            }
        }

        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("title", searchQuery);


                return params;
            }

        };

        // The tag lets onDestroy cancel a search that is still in flight.
        sr.setTag("searchLocaton");
        mRequestQueue.add(sr);
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        // Only the tagged search requests are cancelled. The details request relies on its own
        // isFinishing check.
        mRequestQueue.cancelAll("searchLocaton");
        // A review left playing would loop on after the screen has gone.
        if (scaleableVideoViewComment.isPlaying()) scaleableVideoViewComment.stop();

    }

    @OnClick(R.id.textViewDirection)
    public void onTextViewDirectionClicked() {


        // Passes the same place under "title", and this screen stays open underneath.
        Intent intent = new Intent(this, DirectionActivity.class);

        intent.putExtra("title", mapPost);

        startActivity(intent);
    }

    /**
     * This is the top-level shape of the place-details JSON, and only result is read here.
     */
    public class PhotoDetailResponce {

        public Result result;
        public String status;


    }

    /**
     * This activity reads formatted_phone_number, formatted_address, vicinity and photos; the
     * other fields are parsed but not used here.
     */
    public class Result {

        public List<Address_component> address_components = null;
        public String adr_address;
        public String formatted_address;
        public String formatted_phone_number;
        public String icon;
        public String id;
        public String international_phone_number;
        public String vicinity;
        public Geometry geometry;
        public String name;
        public Float rating;
        public String reference;
        public String scope;
        public List<String> types = null;
        public String url;
        public Integer utc_offset;
        public String website;
        public List<Photo> photos = null;
        public List<Review> reviews = null;
        public String place_id;
        public Opening_hours opening_hours;


    }


    public class Address_component {

        public String long_name;
        public String short_name;
        public List<String> types = null;

    }

    /**
     * The location and the viewport corners mirror the JSON nesting, and no coordinate from them
     * is read in this activity.
     */
    public class Geometry {

        public Location location;
        public Viewport viewport;

    }

    public class Location {

        public Float lat;
        public Float lng;

    }

    public class Northeast {

        public Float lat;
        public Float lng;

    }

    /**
     * Only photo_reference is used: API.photoRefranceAPI turns it into an image URL, and it is
     * also copied into mapPost.
     */
    public class Photo {

        public Integer height;
        public List<String> html_attributions = null;
        public String photo_reference;
        public Integer width;
    }

    /**
     * These reviews are parsed but not displayed, since the review list on screen comes from the
     * search call.
     */
    public class Review {

        public String author_name;
        public String author_url;
        public String language;
        public String profile_photo_url;
        public Integer rating;
        public String relative_time_description;
        public String text;
        public Integer time;

    }

    public class Southwest {

        public Float lat;
        public Float lng;

    }

    public class Viewport {

        public Northeast northeast;
        public Southwest southwest;

    }

    public class Open {

        public Integer day;
        public String time;

    }

    public class Opening_hours {


        public Boolean open_now;
        public List<Period> periods = null;
        public List<String> weekday_text = null;


    }

    /**
     * Each period pairs an open and a close entry, each holding a day number and a time string, as
     * in the JSON.
     */
    public class Period {
        public Close close;
        public Open open;


    }

    public class Close {

        public Integer day;
        public String time;

    }

    /**
     * Builds one plain ImageView per photo, with no view reuse, and loads each image from its
     * photo reference.
     */
    private class ImagesAdapter extends PagerAdapter {

        private final List<Photo> photos;

        @Override
        public int getCount() {
            // The list is never null here, because the adapter is only created after a non-empty
            // photo list was checked.
            return photos.size();
        }

        public ImagesAdapter(List<Photo> photos) {
            this.photos = photos;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String photoUrl = API.photoRefranceAPI(photos.get(position).photo_reference);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.list_location).error(R.drawable.list_location);
            // Glide is tied to the activity, so its requests follow the activity lifecycle. Failed
            // loads show the same image as the placeholder.
            Glide.with(MapDetailActivity.this).load(photoUrl).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    slideshowHandler.removeCallbacks(null);
                    // A tap moves to the next page at once and wraps to the first page after the
                    // last.
                    movetoNextItem();
                }
            });

            // The pager expects instantiateItem to add the view to the container itself. Returning
            // that same view is what lets isViewFromObject match by identity.
            container.addView(imageView);


            return imageView;
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((ImageView) object);
        }
    }

    /**
     * The fields are filled by MapDetailActivity$VideoComentVH_ViewBinding when the constructor
     * calls ButterKnife.bind.
     */
    public class VideoComentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.circleImageView)
        CircleImageView circleImageView;
        @BindView(R.id.textVieName)
        TextView textViewName;

        public VideoComentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the name and avatar, and replaces the row's click listener so that a recycled row
         * plays the review it now shows.
         */
        public void bind(final RecordedStream recordedStream) {

            textViewName.setText(recordedStream.getUsername());

            Picasso.with(circleImageView.getContext()).load(recordedStream.getProfileImage()).error(R.drawable.vidcomment).placeholder(R.drawable.vidcomment).into(circleImageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MapDetailActivity.this.playVideoComment(recordedStream.getUrl());

                }
            });
        }
    }

    /**
     * Opens the floating card with a spinner and the play icon, then prepares the proxied video in
     * the background. Once prepared, it loops the video and switches to the pause icon.
     */
    private void playVideoComment(final String url) {


        try {
            // Play the video through the app's proxy URL
            String proxyUrl = MyApplication.app.getProxy().getProxyUrl(url);
            commentProgress.setVisibility(View.VISIBLE);
            imageViewCommentPlayPause.setImageResource(R.drawable.icon_play);


            cardViewScaleableComent.setVisibility(View.VISIBLE);

            scaleableVideoViewComment.setDataSource(proxyUrl);


            scaleableVideoViewComment.requestFocus();
            scaleableVideoViewComment.prepareAsync(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {


                    commentProgress.setVisibility(View.GONE);


                    // Looping keeps the review repeating until the exit button, the pause button
                    // or onDestroy stops it.
                    mp.setLooping(true);

                    mp.start();
                    imageViewCommentPlayPause.setImageResource(R.drawable.icon_pause);

                }
            });

            scaleableVideoViewComment.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });

            // An empty URL hides the card that was just shown above.
            if (url != null && url.isEmpty()) {
                cardViewScaleableComent.setVisibility(View.GONE);

            }


        } catch (IOException e) {
            // If setDataSource fails, control ends here and the card stays visible with the
            // spinner running.
            e.printStackTrace();
        }

    }

    /**
     * This needs imagesAdapter, which exists only after a details response that had photos.
     */
    private void movetoNextItem() {

        int lastIndex = imagesAdapter.getCount() - 1;
        int currentItem = viewPgerImages.getCurrentItem();



        // Wraps to the first page after the last. Example: 3 photos give lastIndex=2; page 1 goes to
        // 2, and page 2 goes to 0.
        if (lastIndex > currentItem) {
            viewPgerImages.setCurrentItem(++currentItem, true);

        } else {
            viewPgerImages.setCurrentItem(0, true);
        }
    }


    @OnClick(R.id.textViewContactNumber)
    public void onTextViewContactNumberClicked() {
    }

    @OnClick(R.id.textViewViewReviews)
    public void onTextViewViewReviewsClicked() {
    }

    @OnClick(R.id.textViewNumberOfPictures)
    public void onTextViewNumberOfPicturesClicked() {
    }

    @OnClick(R.id.textViewUsdoller)
    public void onTextViewUsdollerClicked() {
    }

    @OnClick(R.id.textViewContactLeads)
    public void onTextViewContactLeadsClicked() {
        // Opens SubscriptionActivity with no extras, and this screen stays open underneath.
        startActivity(new Intent(this, SubscriptionActivity.class));
    }
}
