/*
 * Shows one user's profile header and a list of their recorded streams, and lets the signed-in
 * user follow or unfollow that user. onCreate wires the views and starts JSONAsyncTask, which
 * posts the profile id and viewer id to the recordings endpoint off the main thread. Its
 * onPostExecute fills the counters, badge, avatar and follow icon, then replaces
 * recordedStreamsList and notifies the adapter. The adapter reads that activity field directly, so
 * swapping the list is what refreshes the rows. Tapping the follow button runs tooglefollow, which
 * disables the button and starts FavoratesyncTask; that task's result updates the follower count
 * and icon and re-enables the button.
 */
package net.lormeria;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lormeria.Tools.JsonParsor;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificUserRecordedActivity extends AppCompatActivity {
    /**
     * Endpoint JSONAsyncTask posts to for the profile object and the stream list; it is handed to
     * the task as the first parameter.
     */
    String url = "https://recordings.example/api/v1/Recordinglist";
    /**
     * Endpoint for FavoratesyncTask; the message in the server's reply decides whether the toggle
     * counted as a follow or an unfollow.
     */
    String URLFevorate = "https://favourites.example/api/Favourite/add";
    /**
     * Shared by the activity and its inner adapter: onPostExecute replaces this reference, and the
     * adapter reads the field on every bind and count, so the replacement plus
     * notifyDataSetChanged is what updates the list.
     */
    ArrayList<RecordedStream> recordedStreamsList;
    /**
     * Rebuilt from the server's follower and following arrays on each profile load.
     */
    ArrayList<Follow> FollowersArraylist, FollowingArraylist;

    private RecyclerView mRecyclerView;
    Context context;
    JsonParsor jsonParsor;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    String userid, user_name;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_Followers, tv_Following, tv_username;
    LinearLayout Following, Follower;
    SharedPref sharedPref;
    CircleImageView iv_UserPic;
    ImageButton Follow;
    /**
     * True when the profile being viewed belongs to the signed-in user.
     */
    boolean IsthatMe = false;
    ImageView iv_badge;
    /**
     * Reads the profile's userid and username from the launching intent, binds the views and
     * starts the first load. The adapter is attached with the still-empty list, so the
     * RecyclerView shows no rows until data arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_recorded_stream);
        setActionBar();
        sharedPref = new SharedPref(getApplicationContext());
        context = this;
        recordedStreamsList = new ArrayList<>();
        jsonParsor = new JsonParsor();
        userid = getIntent().getStringExtra("userid");
        user_name = getIntent().getStringExtra("username");
        tv_username = findViewById(R.id.specific_user_textview_username);

        Follow = findViewById(R.id.specific_user_imageButton_follow);
        tv_Followers = findViewById(R.id.specific_recorded_tv_followers);
        tv_Following = findViewById(R.id.specific_recorded_tv_following);
        iv_UserPic = findViewById(R.id.specific_recorded_userpic);
        Following = findViewById(R.id.specific_recorded_stream_following_linear);
        Follower = findViewById(R.id.specific_recorded_stream_follower_linear);
        iv_badge = findViewById(R.id.specific_user_badge);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView = findViewById(R.id.specific_recorded_recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter does not keep the list argument; it gets its rows from recordedStreamsList
        // through the outer activity.
        mAdapter = new RecordedStreamRecylerAdapter(getApplicationContext(), recordedStreamsList);
        mRecyclerView.setAdapter(mAdapter);
        swipeRefreshLayout = findViewById(R.id.specific_swipe_refresh_layout);
        // A pull sends the same request again; JSONAsyncTask turns the spinner on and off itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadProfileAndStreams();
            }
        });


        // the follow button is only shown on other users' profiles
        if (sharedPref.getUserid().equals(userid)) {
            IsthatMe = true;
        } else {
            Follow.setVisibility(View.VISIBLE);
        }
        // Concatenating with an empty string turns a null extra into the text "null" for the log.
        Log.d("user_name", user_name + "");
        Log.d("user_id", userid + "");
        tv_username.setText(user_name);

        // Any exception while starting the follow request is caught and printed here instead of
        // reaching the click dispatch.
        Follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    tooglefollow();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens the following list only when the shown count parses above zero. The text comes
        // from no_of_following in the last profile response, so for example "0" leaves the tap
        // inert.
        Following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(tv_Following.getText().toString()) > 0) {
                    Intent intent = new Intent(getApplicationContext(), FollowinfList.class);
                    intent.putExtra("userid", userid);
                    intent.putExtra("follow", "following");
                    startActivity(intent);
                }
            }
        });
        // The request runs in the background and its result is posted to the main thread, so the
        // follower listener below is attached before any result is applied.
        loadProfileAndStreams();
        // Same as the following panel, but opens the list in follower mode and checks the follower
        // count.
        Follower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(tv_Followers.getText().toString()) > 0) {
                    Intent intent = new Intent(getApplicationContext(), FollowinfList.class);
                    intent.putExtra("userid", userid);
                    intent.putExtra("follow", "follower");
                    startActivity(intent);
                }
            }
        });

    }

    // loads the user's profile and recorded streams from the server
    private void loadProfileAndStreams() {
        // The endpoint and profile id reach doInBackground as params[0] and params[1].
        new JSONAsyncTask().execute(url, userid);
    }

    /**
     * Uses the toolbar as the action bar, with an Up arrow and the title Back; getSupportActionBar
     * returns it once setSupportActionBar has run.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.specific_user_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Back");
    }

    /**
     * Finishes on any menu item, not only Up, so every action in this bar returns to the previous
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds each RecordedStream to an item_livestream row. It keeps only an inflater and a
     * context, and takes its rows from the activity's recordedStreamsList.
     */
    public class RecordedStreamRecylerAdapter extends RecyclerView.Adapter<RecordedStreamViewHolder> {
        private LayoutInflater inflatorr;
        Context context;

        public RecordedStreamRecylerAdapter(Context context, ArrayList<RecordedStream> recordedStreams) {
            inflatorr = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public RecordedStreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflatorr.inflate(R.layout.item_livestream, parent, false);
            return new RecordedStreamViewHolder(view);
        }

        /**
         * Fills the row from the item at position and attaches click handlers. The handlers
         * capture position and look the item up again when tapped, so they use whatever list is
         * current at that moment.
         */
        @Override
        public void onBindViewHolder(RecordedStreamViewHolder holder, final int position) {
            if (recordedStreamsList != null) {
                holder.username.setText(recordedStreamsList.get(position).getUsername());
                holder.title.setText(recordedStreamsList.get(position).getTitle());
                holder.duration.setText(recordedStreamsList.get(position).getDuration());
                holder.views.setText(recordedStreamsList.get(position).getViews());
                ImageLoader.LoadUsePic(context, recordedStreamsList.get(position).getUsername(), recordedStreamsList.get(position).getaccountType(), recordedStreamsList.get(position).getaccoutnId(), holder.userPic);
                Picasso.with(context).load(recordedStreamsList.get(position).getImage()).error(R.drawable.nopriview).into(holder.im_thumbnail);
                // Private streams show the lock indicator. INVISIBLE rather than GONE keeps the
                // row layout the same for both kinds, and both branches are needed because a
                // recycled holder may still carry an earlier row's state.
                if (recordedStreamsList.get(position).getStream_type().equalsIgnoreCase(Constants.Private))
                    holder.iv_private_indicator.setVisibility(View.VISIBLE);
                else
                    holder.iv_private_indicator.setVisibility(View.INVISIBLE);
                holder.iv_private_indicator.getVisibility();

                // The adapter's context is the application context, so starting an activity from
                // it needs FLAG_ACTIVITY_NEW_TASK. The whole stream object is passed as an extra.
                holder.im_thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
                        intent.putExtra("stream", recordedStreamsList.get(position));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                });
                // Opens another instance of this activity for that row's user, so profiles can
                // stack on top of each other.
                holder.usernamePanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SpecificUserRecordedActivity.class);
                        intent.putExtra("username", recordedStreamsList.get(position).getUsername());
                        intent.putExtra("userid", recordedStreamsList.get(position).getUserid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);                    }
                });
            }
        }


        /**
         * Clears the image and label first, so a recycled view doesn't keep an earlier medal. For
         * the four known medal names it sets the cup image, the label and a click that shows the
         * medal's text in a dialog, then returns true. Any other name returns false with the views
         * left blank. Matching is exact and case-sensitive, so "gold" falls to default.
         */
        private boolean setMadel(ImageView iv, String Medalname_val, TextView tvMedalname) {
            iv.setImageBitmap(null);
            tvMedalname.setText("");
            String medal_head,medal_detail;
            switch (Medalname_val) {
                case "Platinum":
                    iv.setImageResource(R.drawable.platinum_cup);
                    medal_head = "Platinum";
                    medal_detail = "Congrats you have received over 10,000 total video views, not only do you have a large following but whatever you say or what you market to your followers should make you very successful.";
                    break;
                case "Gold":
                    iv.setImageResource(R.drawable.gold_cup);
                    medal_head = "Gold";
                    medal_detail = "Congrats you have received over 2500 total video views, users are really watching what you are saying, you have built up a nice following.";

                    break;
                case "Silver":
                    iv.setImageResource(R.drawable.sliver_cup);
                    medal_head = "Silver";
                    medal_detail = "Congrats you have received over 500 total video views, users are starting to follow your video's, and message. ";

                    break;
                case "Bronze":
                    iv.setImageResource(R.drawable.bronze_cup);
                    medal_head= "Bronze";
                    medal_detail = "Congrats you have received over 250 total video views, invite your friends and keep sharing your video's.";

                    break;
                default:
                    return false;
            }
            tvMedalname.setText(medal_head);
            // Copied into finals so the anonymous listener can capture them.
            final String finalTitle = medal_head;
            final String finalMsg = medal_detail;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(finalTitle);
                    builder.setMessage(finalMsg);
                    builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(true);
                    builder.show();
                }
            });
            return true;
        }

        /**
         * Counts the activity's current list, which starts empty, so the RecyclerView shows no
         * rows until the first load.
         */
        @Override
        public int getItemCount() {
            return recordedStreamsList.size();
        }
    }

    /**
     * Looks up the row's child views once, when the row is created, so each bind reuses them.
     */
    public class RecordedStreamViewHolder extends RecyclerView.ViewHolder {
        final ImageView im_thumbnail;
        ImageView iv_Medal;
        TextView username, views, title, tv_meddlename, duration;
        CircleImageView userPic;
        LinearLayout usernamePanel;
        RelativeLayout relativeLayout;
        ImageView iv_private_indicator;
        public RecordedStreamViewHolder(View view) {
            super(view);
            this.im_thumbnail = view.findViewById(R.id.im_recorded_thumbbnail);
            username = view.findViewById(R.id.tv_reorded_usernsme);
            views = view.findViewById(R.id.tv_number_recorded_views);
            userPic = view.findViewById(R.id.tv_userpic);
            title = view.findViewById(R.id.tv_recorded_title);
            this.duration = view.findViewById(R.id.tv_reorded_video_duration);
            usernamePanel = view.findViewById(R.id.item_recorded_usernamepannel);
            iv_Medal = view.findViewById(R.id.item_recorded_stream_badge);
            relativeLayout = view.findViewById(R.id.item_recorded_relativelayout);
            tv_meddlename = view.findViewById(R.id.items_recorded_medle_name);
            iv_private_indicator = view.findViewById(R.id.item_recordedstream_private);
        }


    }

    /**
     * Fetches the profile and a fixed range of streams. onPreExecute and onPostExecute run on the
     * main thread and toggle the refresh spinner. doInBackground makes the network call and
     * returns the raw body, or an empty string on any IO or JSON error.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);
            try {
                JSONObject jsonobj = new JSONObject();
                // user_id is the profile being shown and receiver_id is the signed-in viewer.
                jsonobj.put("user_id", params[1]);
                jsonobj.put("receiver_id", sharedPref.getUserid());
                // The range is fixed at 1 to 50 and sent as strings, so a refresh reloads the same
                // range rather than paging.
                jsonobj.put("start_number", "1");
                jsonobj.put("end_number", "50");
                // The body is UTF-8 JSON, and both headers declare JSON.
                StringEntity se = new StringEntity(jsonobj.toString(), "UTF-8");
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse r = httpclient.execute(httpPost);
                String response = EntityUtils.toString(r.getEntity());
                Log.d("responce", response);
                return response;

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // An empty string means the request failed, which is shown as a toast. Otherwise
            // fields are applied in order; a missing required key throws and skips the rest, but
            // the adapter is still notified and the spinner stopped below.
            if (s.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject object = jsonObject.getJSONObject("user_object");
                    // The avatar loads only when account_id is present and non-empty.
                    if (object.has("account_id")) {
                        if (object.getString("account_id").length() > 0) {

                            ImageLoader.LoadUsePic(getApplicationContext(), object.getString("firstname"), object.getString("account_type"), object.getString("account_id"), iv_UserPic);
                        }
                    }
                    if(object.has("badge")){
                        SetUpBadge(object.getString("badge"));
                    }
                    // These counts become the numbers that the follower and following taps parse
                    // and that FavoratesyncTask raises or lowers.
                    tv_Following.setText(object.getString("no_of_following"));
                    tv_Followers.setText(object.getString("no_of_follower"));
                    handleFollowers(object.getJSONArray("follower"));
                    handleFollowing(object.getJSONArray("following"));
                    // Only the exact string "True" switches the icon to unfollow; any other value
                    // leaves the icon as it was.
                    hadleIsfollowed(object.getString("Favourite"));
                    JSONArray streamJson = jsonObject.getJSONArray("list");
                    // Replacing the field, not its contents, is enough because the adapter reads
                    // the field; notifyDataSetChanged below redraws the rows.
                    recordedStreamsList = jsonParsor.ParseStream(streamJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Disables the button until FavoratesyncTask's onPostExecute re-enables it, so a second tap
     * can't send another toggle in the meantime. When the ids match it shows a toast and sends no
     * request.
     */
    private void tooglefollow() {
        Follow.setEnabled(false);
        String senderId = sharedPref.getUserid();
        Log.d("toogle follow", "-----------");
        Log.d("userid", userid);
        Log.d("senderId", senderId);
        Log.d("toogle follow ", "-----END------");
        if (!senderId.equals(userid))
            new FavoratesyncTask().execute(URLFevorate, senderId, userid);
        else {
            Toast.makeText(getApplicationContext(), "You can't follow yourself", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one toggle as a form-encoded POST with sender_id and reciever_id. The same call serves
     * both follow and unfollow, and the reply's message says which one happened.
     */
    class FavoratesyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);
            try {
                List<NameValuePair> nameValuePairList = new ArrayList<>(1);
                String Sender_id = params[1];
                String reciever_id = params[2];
                Log.d("Sender_id", Sender_id);
                Log.d("reciever_id", reciever_id);
                nameValuePairList.add(new BasicNameValuePair("sender_id", Sender_id));
                nameValuePairList.add(new BasicNameValuePair("reciever_id", reciever_id));
                Log.d("namevalue", nameValuePairList.toString());
                // This body is form-encoded, unlike the JSON body of the profile request; the
                // field name reciever_id is sent as spelled.
                UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
                httpPost.setEntity(urlEncodedFormEntity);
                HttpResponse httpResponse = httpclient.execute(httpPost);
                String s = EntityUtils.toString(httpResponse.getEntity());
                // The body is parsed here only to confirm it is JSON; a body that isn't JSON drops
                // to the catch and yields an empty string.
                JSONObject jsonObject = new JSONObject(s);
                Log.i("data", jsonObject.toString());
                return s;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * An empty string from a failed request throws in the JSONObject constructor, so the catch
         * branch re-enables the button and shows the error toast.
         */
        @Override
        protected void onPostExecute(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                try {
                    Follow.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the exact message "unfavourite Successfully." counts as an unfollow; any
                // other message is treated as a follow. The shown count changes locally without
                // reloading the profile, so "5" becomes "4" on unfollow or "6" on follow.
                if (jsonObject.getString("message").equals("unfavourite Successfully.")) {
                    tv_Followers.setText((Integer.parseInt(tv_Followers.getText().toString()) - 1) + "");
                    Follow.setImageResource(R.drawable.follow_btn);
                } else {
                    tv_Followers.setText((Integer.parseInt(tv_Followers.getText().toString()) + 1) + "");
                    Follow.setImageResource(R.drawable.unfollow);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Follow.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Maps the badge name to a cup image; an unrecognised name leaves whatever image the view
     * already had.
     */
    private void SetUpBadge(String Badge) {
        switch (Badge) {
            case "Platinum":
                    iv_badge.setImageResource(R.drawable.platinum_cup);
                break;
            case "Gold":
                    iv_badge.setImageResource(R.drawable.gold_cup);
                break;
            case "Silver":
                    iv_badge.setImageResource(R.drawable.sliver_cup);
                break;
            case "Bronze":
                    iv_badge.setImageResource(R.drawable.bronze_cup);
                break;
            default:
        }
    }


    /**
     * Sets the unfollow icon when the viewer already follows this user. Nothing here sets it back
     * to follow; that comes from the layout default or a later toggle.
     */
    private void hadleIsfollowed(String fevorate) {
        if (fevorate.equals("True")) {
            Follow.setImageResource(R.drawable.unfollow);
        }
    }

    /**
     * Builds a fresh list on each call. An element missing any of the four keys is skipped, and
     * the rest still load.
     */
    private void handleFollowing(JSONArray jsonArray) {
        FollowingArraylist = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Follow follow;
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                follow = new Follow(object.getString("firstname"), object.getString("id"), object.getString("email"), object.getString("lastname"));
                FollowingArraylist.add(follow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the follower array the same way handleFollowing parses the following array.
     */
    private void handleFollowers(JSONArray jsonArray) {
        FollowersArraylist = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Follow follow;
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                follow = new Follow(object.getString("firstname"), object.getString("id"), object.getString("email"), object.getString("lastname"));
                FollowersArraylist.add(follow);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
