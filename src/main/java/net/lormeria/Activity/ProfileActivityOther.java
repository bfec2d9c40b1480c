/*
 * Shows another user's profile: follower and following counts, name, post total, picture and a
 * follow button, with a UserVideosFragment for that user. onCreate reads the user id and the
 * starting follow state from the intent, posts a profile request on a Volley queue owned by this
 * activity, and adds the fragment. Follow state lives in the follow field. followResult repaints
 * the button from it and passes it to the fragment. Both the button's follow request and the
 * fragment's callback update it. The dialog is shown for each request and dismissed when that
 * request answers.
 */
package net.lormeria.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import net.lormeria.Fragments.UserVideosFragment;
import net.lormeria.ImageLoader;
import net.lormeria.Model.ResponceGetProfile;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.Tools.API;
import net.lormeria.base.BaseActivity;
import net.lormeria.interfaces.FollowCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivityOther extends BaseActivity {
    public static final String INTENT_USERID = "userId";
    /**
     * Private key, so the starting follow state is normally supplied through start.
     */
    private static final String INTENT_FOLLOW = "follow";
    private String TAG = "ProfileActivity";
    @BindView(R.id.followers)
    TextView followers;
    @BindView(R.id.following)
    TextView following;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.buttonFollow)
    TextView buttonFollow;
    @BindView(R.id.imageViewProfielImage)
    CircleImageView imageViewProfielImage;

    /**
     * Created per activity and stopped in onDestroy.
     */
    RequestQueue queue;
    String userId = "";
    StringRequest request;
    UserVideosFragment useVideosFragment;
    /**
     * True means the viewer already follows this user, shown as an UnFollow button.
     */
    public boolean follow = false;
    private ResponceGetProfile profile;
    private StringRequest mFollowRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_other);
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(this);
        SetupActionBar("Back");
        userId = getIntent().getExtras().getString(INTENT_USERID, null);
        follow = getIntent().getExtras().getBoolean(INTENT_FOLLOW, false);
        // Without a user id there is nothing to load, so the activity closes; the return skips the
        // rest of onCreate.
        if (userId == null) {
            MyApplication.app.toast("Invalid User");
            finish();
            return;
        }
        // Viewing your own profile hides the follow button.
        if (userId.equals(sharedPref.getUser().id)) {
            buttonFollow.setVisibility(View.GONE);
        }
        // Runs before the fragment exists, so at this point only the button is repainted.
        followResult();
        // Must be created before doGetUserProfile, which shows it immediately.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        doGetUserProfile(userId);
        useVideosFragment = (UserVideosFragment) UserVideosFragment.start(userId);
        // Keeps this screen's follow state in step when the user is followed or unfollowed from
        // inside the fragment.
        useVideosFragment.setFollowCallback(new FollowCallback() {
            @Override
            public void followed(String userId, boolean isfollow) {
                follow = isfollow;
                followResult();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.autoViewapger, useVideosFragment).commitAllowingStateLoss();
    }

    /**
     * POSTs the uid and, on a reply with error false, fills the views through setupProfile;
     * otherwise it shows the server message. Both listeners return early when the activity is
     * finishing, before touching any views.
     */
    private void doGetUserProfile(final String userId) {
        dialog.show();
        request = new StringRequest(Request.Method.POST, API.getProfileURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, "onResponse: " + s);
                        if (isFinishing())
                            return;
                        Gson gson = new Gson();
                        ResponceGetProfile profileres = gson.fromJson(s,
                                ResponceGetProfile.class);
                        if (!profileres.error) {
                            setupProfile(profileres);
                        } else {
                            MyApplication.app.toast(profileres.message);
                        }
                        dialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        if (isFinishing())
                            return;
                        MyApplication.app.toast("Network Error");
                        dialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", userId);
                return params;
            }
        };
        // The tag lets onDestroy cancel this request if it is still pending.
        request.setTag(API.getProfileURl);
        request.setShouldCache(true);
        // Volley's policy arguments are timeout in ms, retry count and backoff multiplier. A
        // multiplier of 0 keeps every attempt at 18000 ms, so one initial try plus 3 retries can
        // take about 72 seconds in the worst case.
        request.setRetryPolicy(new DefaultRetryPolicy(18000, 3, 0));
        queue.add(request);

    }

    /**
     * Keeps the parsed profile and fills the views from it. It then calls followResult again so
     * the button matches the current follow state.
     */
    private void setupProfile(ResponceGetProfile profile) {
        this.profile = profile;
        following.setText(profile.no_of_following);
        followers.setText(profile.no_of_follower);
        name.setText(profile.firstname + " " + profile.lastname);
        post.setText((profile.mainPosts + profile.subPosts) + "");
        ImageLoader.LoadUsePic(this, profile.image, imageViewProfielImage);
        followResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with the profile URL, then stops the queue.
        queue.cancelAll(API.getProfileURl);
        queue.stop();
    }

    /**
     * Sends only the sender and receiver ids, so the same call is made whether following or
     * unfollowing. follow is flipped only when the reply has "error" set to false. A reply with
     * error true shows its message, a reply without the key changes nothing, and unparseable JSON
     * shows "Invalid Response".
     */
    @OnClick(R.id.buttonFollow)
    public void doFollow() {
        dialog.show();
        mFollowRequest = new StringRequest(Request.Method.POST, API.follo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.has("error")) {
                                if (object.getBoolean("error"))
                                    Toast.makeText(ProfileActivityOther.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                else {
                                    follow = !follow;
                                    followResult();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyApplication.app.toast("Invalid Response");
                        }
                        dialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dialog.dismiss();
                        MyApplication.app.toast("Network Error");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("sender_id", sharedPref.getUser().id);
                params.put("reciever_id", userId);
                return params;
            }
        };
        mFollowRequest.setTag(API.follo);
        queue.add(mFollowRequest);
    }

    /**
     * The button's background must be a GradientDrawable or the cast throws ClassCastException.
     * Its fill colour is changed in place to match the state.
     */
    private void followResult() {
        if (!follow) {
            buttonFollow.setText(R.string.follow_text);
            GradientDrawable drawable = (GradientDrawable) buttonFollow.getBackground();
            int color = buttonFollow.getContext().getResources().getColor(R.color.follow_background_color);
            drawable.setColor(color);
        } else {
            buttonFollow.setText("-  UnFollow");
            GradientDrawable drawable = (GradientDrawable) buttonFollow.getBackground();
            int color = buttonFollow.getContext().getResources().getColor(R.color.unfollow_background_color);
            drawable.setColor(color);
        }
        // Null only during the early call from onCreate, before the fragment is created.
        if (useVideosFragment != null)
            useVideosFragment.setfollow(follow);
    }

    /**
     * Starts this screen for userId; follow sets how the button looks before any server reply.
     */
    public static void start(Context context, String userId, boolean follow) {
        Intent intent = new Intent(context, ProfileActivityOther.class);
        intent.putExtra(INTENT_USERID, userId);
        intent.putExtra(INTENT_FOLLOW, follow);
        context.startActivity(intent);
    }
}
