/*
 * Runs a camera live-broadcast screen. Once camera, audio and coarse-location permissions are
 * granted, it builds an RTMP publisher on the camera view and tracks the user's recent location. A
 * received item (a map place, news, movie, video or recorded stream) comes in through
 * obJectRecieved. That method encodes the item into an '='-separated title and a category, and may
 * show it in a draggable mini frame along with a rating dialog. Pressing go live posts these
 * details to the server, reads back an RTMP URL and starts publishing with a 180-second countdown.
 * While recording stays true, it then polls comments and view counts, each reply triggering the
 * next request. stopRecording clears that flag, stops the timer and publisher and resets the
 * controls.
 */
package net.lormeria.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.faucamp.simplertmp.RtmpHandler;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.MapsActivity;
import net.lormeria.Activity.News.Fragments.MoviesFragment;
import net.lormeria.Activity.News.Fragments.ReadNewsActivity;
import net.lormeria.Activity.News.Fragments.YoutubeFragment;
import net.lormeria.Activity.RandomString;
import net.lormeria.Commenter;
import net.lormeria.Constants;
import net.lormeria.ImageLoader;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.SharedPref;
import net.lormeria.Tools.API;
import net.lormeria.Tools.PermissionHelper;
import net.lormeria.Utils;
import net.lormeria.VideoPlayerActivity;
import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveBrodcast2Fragment extends Fragment implements SrsEncodeHandler.SrsEncodeListener,
        RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener {
    private static final String TAG = "LiveBrodcast";
    private String UpdateStreamUrl = "https://streamcast.example/api/Streams/updateStreamType";
    /**
     * Set true by startRecording and false by stopRecording. The comment and view polls check it
     * after each reply to decide whether to send another request, and showContent and
     * onDestroyView also read it.
     */
    boolean recording = false;
    /**
     * Stream id cut from the RTMP URL returned when a stream is created. It is used as the comment
     * video_id, as the views Stream_Name and as the tail of the share link. It stays null until a
     * stream has been created.
     */
    String VIDEOID = null;
    /**
     * Encoded title and category id sent when a stream is created. obJectRecieved sets them and
     * showContent clears them when not recording.
     */
    String title = "";
    String cat = "";
    String streamname = null;
    /**
     * Text for the share chooser. After each stream is created, everything after /index/ is
     * replaced with the stream id plus a random t query value.
     */
    String FbShare = "http://streamcast.example/api/Fbshare/index/";
    /**
     * Publish URL passed to the publisher: the returned url with its /_definst_ segment removed.
     */
    private String STREAMURL = "";
    private Handler handler = new Handler();
    @BindView(R.id.glsurfaceview_camera)
    SrsCameraView glsurfaceviewCamera;
    @BindView(R.id.publish_stream_data)
    LinearLayout publishStreamData;
    @BindView(R.id.textView6)
    TextView textView6;

    @BindView(R.id.livebrodcast_switchcamera)
    ImageView livebrodcastSwitchcamera;
    @BindView(R.id.publishstream_activity_title)
    EditText publishstreamActivityTitle;
    @BindView(R.id.publishstream_activity_edittext_url)
    EditText publishstreamActivityEdittextUrl;
    @BindView(R.id.publishstream_activity_copyurl)
    ImageButton publishstreamActivityCopyurl;
    @BindView(R.id.publishstream_privatemode_indicator)
    ImageView publishstreamPrivatemodeIndicator;


    int counterTime = 180;
    @BindView(R.id.btn_start_publish)
    Button start_publish;

    @BindView(R.id.livebrodcast_share)
    ImageView livebrodcastShare;

    @BindView(R.id.liveBrodcast_frame)
    FrameLayout frameLayout;

    @BindView(R.id.timer_progressbar)
    ProgressBar donutProgress;
    @BindView(R.id.publish_stream_tv_counter)
    TextView counterTV;

    private boolean isObjectRecieved = false;
    /**
     * Requested together in onViewCreated. The publisher and location tracking are set up in the
     * helper's Suucess callback, so both stay absent until that runs.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    @BindView(R.id.miniFrameLayout)
    FrameLayout miniFrameLayout;
    @BindView(R.id.imageViewCommentPlayPause)
    ImageView imageViewCommentPlayPause;
    @BindView(R.id.livebrodcast_counterlayout)
    LinearLayout mCounterLayout;
    private PermissionHelper permissionHelper;

    @OnClick(R.id.livebrodcast_share)
    public void share() {
        Share();
    }

    /**
     * Sends FbShare as plain text through a chooser. Before any stream exists, it is the base link
     * with no stream id.
     */
    private void Share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "StreamCast");
        shareIntent.putExtra(Intent.EXTRA_TEXT, FbShare);
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }


    @BindView(R.id.livebrodcast_thumb)
    ImageView mTHumbImageview;
    @BindView(R.id.livebrodcast_views)
    TextView mViews;
    @BindView(R.id.livebrodcast_type)
    TextView mCatagoryTextView;
    @BindView(R.id.miniframeProgress)
    ProgressBar miniframeProgresbar;
    @BindView(R.id.livebrodcast_live)
    ImageView mLiveindicator;
    @BindView(R.id.livebrodcast_comment)
    EditText mComment;
    @BindView(R.id.livebrodcast_comment_progressbar)
    ProgressBar mCommentprogressbar;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.livebrodcast_comments)
    RecyclerView mRecyclerViewComments;

    /**
     * Toggles between camera ids 0 and 1 based on the publisher's current id. It does nothing
     * before the publisher exists, which is until the permission callback has run.
     */
    @OnClick(R.id.livebrodcast_switchcamera)
    public void switchCamera() {
        if (mPublisher != null) {
            if (mPublisher.getCamraId() == 1) {
                mPublisher.switchCameraFace(0);
            } else {
                mPublisher.switchCameraFace(1);
            }
        }
    }

    @BindView(R.id.livebrodcast_titleEdittext)
    TextInputEditText mTitleEdittext;
    @BindView(R.id.livebrodcast_title)
    TextView mTitleTextview;
    @BindView(R.id.livebrodcast_thumb_ttitle_layout)
    LinearLayout mTHumTitleLayout;
    @BindView(R.id.livebrodcast_title_catagoryLayout)
    LinearLayout mTitleCatagoryLayout;
    @BindView(R.id.timerlayout)
    RelativeLayout timerlayout;
    @BindView(R.id.switch_blurr)
    SwitchCompat switchBlurr;
    @BindView(R.id.imageViewCommentExit)
    ImageView imageViewCommentExit;
    @BindView(R.id.tv_golivewithlivecomment)
    TextView tvGolivewithlivecomment;
    private SharedPref sharedPref;

    /**
     * Intent extra key from which obJectRecieved reads the received serializable item.
     */
    public static final String POST = "title";
    @BindView(R.id.publishstream_title_done)
    ImageButton publishstreamTitleDone;

    /**
     * Latest known position, from getLastLocation or the first update batch. It may stay null, in
     * which case the 5000 m proximity check is skipped and no count post is sent.
     */
    Location currentuserLocatin;
    private AlertDialog.Builder exitdialog;
    /**
     * Offset between the touch point and the mini frame's centre, captured at ACTION_DOWN so the
     * frame keeps its grab offset while it is dragged.
     */
    private float dX;
    private float dY;

    @OnClick(R.id.imageViewCommentExit)
    public void onExitClicked() {
        // Pauses the video, then hides the frame. The play icon set after it overrides the icon
        // that pauseVideoFragment sets.
        pauseVideoFragment();
        miniFrameLayout.setVisibility(View.GONE);
        imageViewCommentPlayPause.setImageResource(R.drawable.icon_play);
    }

    /**
     * Pauses only when a player view exists and is playing. The play/pause icon is updated in
     * every case.
     */
    private void pauseVideoFragment() {
        if (videoPlayFragment != null) {
            if (videoPlayFragment.mVideoView != null) {
                if (videoPlayFragment.mVideoView.isPlaying()) {
                    videoPlayFragment.mVideoView.pause();
                }
            }
        }
        imageViewCommentPlayPause.setImageResource(R.drawable.icon_playy);
    }

    @OnClick(R.id.imageViewCommentPlayPause)
    public void onPalyPauseClicked() {

        // Decides by the player's current state: a playing video is paused, and anything else,
        // including having no player, goes to resumeVideoFragment.
        if (videoPlayFragment != null && videoPlayFragment.mVideoView != null
                && videoPlayFragment.mVideoView.isPlaying()) {
            pauseVideoFragment();
        } else {
            resumeVideoFragment();
        }
    }


    private CommentsAdapter adaper;
    private SrsPublisher mPublisher;
    /**
     * Item read from the intent in obJectRecieved. onsendClick and obJectRecieved choose their
     * branch by its runtime type.
     */
    private Object recievedObject;
    @BindView(R.id.imageViewSend)
    ImageView imageViewSend;

    @OnClick(R.id.imageViewSend)
    public void onsendClick() {
        // Builds a review link from the received item's title. For a recorded stream, only a title
        // starting with Location that splits on '=' into more than two fields gives a title. With
        // more than five fields, its sixth field also becomes a photo reference URL.
        String title = "";
        String photoRef = "";
        Location location = null;
        if (recievedObject instanceof MapsActivity.MapPost) {
            MapsActivity.MapPost mapPost = (MapsActivity.MapPost) recievedObject;
            title = mapPost.name;
        } else if (recievedObject instanceof ReadNewsActivity.NewsPost) {
            ReadNewsActivity.NewsPost newsPost = (ReadNewsActivity.NewsPost) recievedObject;
            title = newsPost.news.title;
        } else if (recievedObject instanceof MoviesFragment.Movie) {
            MoviesFragment.Movie movie = (MoviesFragment.Movie) recievedObject;
            title = movie.title;
        } else if (recievedObject instanceof YoutubeFragment.YoutubeItem) {
            YoutubeFragment.YoutubeItem youtubeItem = (YoutubeFragment.YoutubeItem) recievedObject;
            title = youtubeItem.title;
        } else if (recievedObject instanceof RecordedStream) {
            RecordedStream recordedStream = (RecordedStream) recievedObject;
            String[] fields = recordedStream.getTitle().split("=");
            // Example: "Location=Cafe Main St=1.0=2.0=STRx=REF" splits into six fields, so the
            // title is "Cafe Main St", giving "Cafe-Main-St" in the link, and the photo reference
            // is built from "REF".
            if (recordedStream.getTitle().startsWith("Location")) {
                if (fields.length > 2) {
                    title = fields[1];
                    if (fields.length > 5) {
                        photoRef = API.photoRefranceAPI(fields[5]);
                    }
                    location = new Location("locationPost");
                }
            }
        }
        // Spaces in the title become hyphens. Spaces and newlines are removed from the photo
        // reference before it is Base64-encoded from getBytes in the default charset, without
        // line breaks so that the link stays one line.
        String content = "https://www.streamcast.example/business/videoreviews/" + title.replaceAll(" ", "-") + "/" + Base64.encodeToString(photoRef.replaceAll(" ", "").replaceAll("\n", "").getBytes(), Base64.NO_WRAP);
        // Opens the system share chooser with the link as plain text, under the chooser title
        // "Share".
        ShareCompat.IntentBuilder
                .from(getActivity())
                .setType("text/plain")
                .setChooserTitle("Share")
                .setText(content)
                .startChooser();
    }


    /**
     * Runs 180000 ms with a tick every 1000 ms. Each tick shows mm:ss and sets the progress bar to
     * the whole seconds left, matching the max of 180 set in setupTimer. Example: 125400 ms left
     * gives 125 s, so the minute is (125 % 3600) / 60 = 2 and the second is 5, shown as 02:05.
     */
    CountDownTimer countDownTimer = new CountDownTimer(180000, 1000) {
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, "onTick: " + millisUntilFinished);
            long seconds = millisUntilFinished / 1000;
            long minute = (seconds % 3600) / 60;
            long second = seconds % 60;
            counterTV.setText(String.format("%02d:%02d", minute, second));
            donutProgress.setProgress((int) seconds);
        }

        // When time runs out, the stream stops and a dialog follows whose OK button moves to the
        // home tab.
        public void onFinish() {
            stopRecording();
            TimeUpAlert();
        }
    };
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * Current mini-frame player. setupVideo replaces it, and the play/pause, mute, pause-on-leave
     * and destroy code all act on whichever instance was set last.
     */
    private VideoPlayFragment videoPlayFragment;

    /**
     * Creates the location client, the request and the callback before any view exists. The
     * request must come first because startLocationUpdates and the settings check in onResume both
     * use mLocationRequest.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(getActivity());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        permissionHelper = new PermissionHelper();
        createLocationRequest();
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Keeps the last location of the batch, then removes the callback, so each
                // startLocationUpdates yields at most one batch.
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    currentuserLocatin = location;
                }
                stopLocationUpdates();
            }
        };
        setRetainInstance(false);
    }

    private void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_brodcast2, container, false);
        // The binder is kept so onDestroyView can unbind the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Permission results reach the helper through onRequestPermissionsResult below. Without
        // permission, only a toast is shown, and the camera and location stay off.
        permissionHelper.request(this, permissions, 696, new PermissionHelper.PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void Suucess() {

                // The last known location may arrive after the update batch and overwrite it, and
                // it may be null.
                mFusedLocationClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Got last known location. In some rare situations this can be null.
                                currentuserLocatin = location;
                            }
                        });
                startLocationUpdates();

                // This is the only place the publisher is created; switchCamera, onPause and
                // onResume check it for null. The preview is landscape 1280x720 while the output
                // is portrait 720x1280.
                mPublisher = new SrsPublisher(glsurfaceviewCamera);
                mPublisher.setEncodeHandler(new SrsEncodeHandler(LiveBrodcast2Fragment.this));
                mPublisher.setRtmpHandler(new RtmpHandler(LiveBrodcast2Fragment.this));
                mPublisher.setRecordHandler(new SrsRecordHandler(LiveBrodcast2Fragment.this));
                mPublisher.setPreviewResolution(1280, 720);
                mPublisher.setOutputResolution(720, 1280);
                mPublisher.setVideoHDMode();
                mPublisher.startCamera();
            }

            @Override
            public void Failed() {
                MyApplication.app.toast("Location Permission Required");
            }
        });

        // Creates a stream from the current title and category, which are empty strings if no item
        // has been received. obJectRecieved installs the same listener again.
        start_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPostRequest(sharedPref.getUserid(), title, sharedPref.GetUsername(), cat);
                Utils.HideKeyBoard(getActivity());
            }
        });
        mComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false lets the editor's default Done handling run as well.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // Only non-empty text is posted. The comment goes to the stream identified by
                    // VIDEOID, which is null before a stream has been created.
                    String comment = mComment.getText().toString();
                    if (comment.length() > 0) {
                        new AddcommentAsynktask()
                                .execute(VideoPlayerActivity.URLAddComment,
                                        sharedPref.getUserid(), VIDEOID, comment);
                    }
                }
                return false;
            }

        });

        // The adapter starts empty and is refilled from each all-comments reply.
        adaper = new CommentsAdapter();
        mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewComments.setAdapter(adaper);

        // Places a COntentFragment in the main frame. showContent then hides the publish button
        // and the mini frame until an item arrives.
        getChildFragmentManager().beginTransaction().replace(R.id.liveBrodcast_frame, new COntentFragment()).commit();
        showContent();

        miniFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWN stores the offset and ACTION_MOVE places the view so that offset is
                // kept, with zero duration for an instant move. Example: x=100, width=200 and
                // rawX=250 give dX = 100+100-250 = -50; a move to rawX=300 gives x = 300-50-100 =
                // 150. Other actions return false, so they are not consumed.
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        dX = view.getX() + (view.getWidth() / 2) - motionEvent.getRawX();
                        dY = view.getY() + (view.getHeight() / 2) - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate()
                                .x(motionEvent.getRawX() + dX - (view.getWidth() / 2))
                                .y(motionEvent.getRawY() + dY - (view.getHeight() / 2))
                                .setDuration(0)
                                .start();
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });

    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // A null Looper makes the callback run on the calling thread's looper.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null /* Looper */);
    }


    @Override
    public void onPause() {
        // Pausing also stops the camera, which onResume restarts, and removes location updates so
        // none run while the screen is paused.
        super.onPause();
        pauseVideoFragment();
        if (mPublisher != null) {
            mPublisher.stopCamera();
        }
        stopLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPublisher != null) {
            mPublisher.startCamera();
        }

        // Checks whether device location settings meet mLocationRequest. Success does nothing. A
        // resolvable failure shows the system dialog, whose result goes to the activity under
        // REQUEST_CHECK_SETTINGS. Other failures are ignored.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
            }
        });
        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(getActivity(),
                                REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }


    private static final int REQUEST_CHECK_SETTINGS = 8541;

    /**
     * Resumes the player view if there is one and always shows the pause icon, so after a call the
     * icon reads as playing.
     */
    private void resumeVideoFragment() {
        if (videoPlayFragment != null) {
            if (videoPlayFragment.mVideoView != null) {

                videoPlayFragment.mVideoView.resume();
            }
        }
        imageViewCommentPlayPause.setImageResource(R.drawable.icon_pause);
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released only if it is playing at this moment. A paused player
        // is left as it is.
        super.onDestroy();
        if (videoPlayFragment != null) {
            if (videoPlayFragment.mVideoView != null) {
                if (videoPlayFragment.mVideoView.isPlaying()) {
                    videoPlayFragment.mVideoView.stop();
                    videoPlayFragment.mVideoView.release();
                    videoPlayFragment.mVideoView = null;
                }
            }
        }
    }

    protected void createLocationRequest() {
        // Requests high-accuracy updates every 10 s and never faster than every 5 s. The callback
        // still stops after the first batch.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    Unbinder unbinder;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives every permission result, whatever the request code.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onDestroyView() {
        // The views are unbound last, after stopRecording and any poll cancellation have finished
        // with them.
        super.onDestroyView();
        // A live stream ends with its views, as at the timer's end: the timer stops and the views
        // poll in flight is cancelled before the views are unbound.
        if (recording) stopRecording();
        if (viewsAsynkTask != null) viewsAsynkTask.cancel(true);
        unbinder.unbind();
    }


    /*            Network Stream Listners        */
    private void handleException(Exception e) {
        // Shared by the RTMP, record and encode handlers. Shows the message, then stops the stream
        // as the stop button does and stops recording. Anything thrown meanwhile, such as a null
        // publisher or detached activity, is printed and dropped.
        try {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            stopRecording();
            mPublisher.stopRecord();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onRtmpConnecting(String msg) {
        Log.d(TAG, "onRtmpConnecting: " + msg);
    }

    @Override
    public void onRtmpConnected(String msg) {
    }

    @Override
    public void onRtmpVideoStreaming() {
    }

    @Override
    public void onRtmpAudioStreaming() {
    }

    @Override
    public void onRtmpStopped() {
    }

    @Override
    public void onRtmpDisconnected() {
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
        Log.i(TAG, String.format("Output Fps: %f", fps));
    }

    /**
     * Logs in kbps once the whole-number rate reaches 1000, otherwise in bps. Example: 2500.7
     * gives rate 2500, 2500/1000 = 2, logged as 2.500700 kbps; 800 gives 0 and is logged as 800
     * bps.
     */
    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if (rate / 1000 > 0) {
            Log.i(TAG, String.format("Video bitrate: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("Video bitrate: %d bps", rate));
        }
    }

    /**
     * Uses the same kbps/bps switch as the video bitrate.
     */
    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if (rate / 1000 > 0) {
            Log.i(TAG, String.format("Audio bitrate: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("Audio bitrate: %d bps", rate));
        }
    }

    /**
     * Each RTMP, record and encode exception goes to handleException, which shows the message and
     * stops the stream.
     */
    @Override
    public void onRtmpSocketException(SocketException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        handleException(e);
    }

    /**
     * The record and network-strength callbacks take no action.
     */
    @Override
    public void onRecordPause() {
    }

    @Override
    public void onRecordResume() {
    }

    @Override
    public void onRecordStarted(String msg) {
    }

    @Override
    public void onRecordFinished(String msg) {
    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onNetworkWeak() {
    }

    @Override
    public void onNetworkResume() {
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    /**
     * Shape that Gson fills from the count endpoint's reply in doCallLocationpotIncrement.
     */
    public class CountCallResponce {
        public boolean error;
        public String message;
        public int count;
    }

    private void ShowViews() {
        // Posts {"Stream_Name": VIDEOID} as JSON. The task starts another ShowViews from its
        // onPostExecute while recording, so each poll follows the previous reply with no delay.
        JSONObject body = new JSONObject();
        try {
            body.put("Stream_Name", VIDEOID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the latest task is kept, so onDestroyView cancels the most recent one in the chain.
        viewsAsynkTask = new ViewsAsynkTask();
        viewsAsynkTask.execute("https://streamcast.example/api/Streams/views", body.toString());
    }

    private ViewsAsynkTask viewsAsynkTask;

    /**
     * Holds one comment row's picture, text and user name views, found once when the row is
     * created.
     */
    private class VH extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView Comment;
        TextView Username;

        public VH(View itemView) {
            super(itemView);
            Comment = itemView.findViewById(R.id.comment_list_addrow_live_comment);
            circleImageView = itemView.findViewById(R.id.comment_live_userpic);
            Username = itemView.findViewById(R.id.comment_list_Addrow_live_user);
        }
    }

    private class CommentsAdapter extends RecyclerView.Adapter<VH> {
        /**
         * Each add appends one commenter and notifies a full data change. The all-comments reply
         * clears this list directly before refilling it.
         */
        ArrayList<Commenter> commenters = new ArrayList<>();

        public CommentsAdapter() {
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getActivity()).inflate(R.layout.comment_list_addrow_live, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Null commenters and null text are skipped. The picture is loaded for every non-null
            // commenter.
            Commenter commenter = commenters.get(position);
            if (commenter != null) {
                String comment = commenter.getComment();
                if (comment != null) {
                    if (holder.Comment != null) {
                        holder.Comment.setText(comment);
                    }
                }
                String username = commenter.getUsername();
                if (username != null) {
                    if (holder.Username != null) {
                        holder.Username.setText(username);
                    }
                }
                ImageLoader.LoadUsePic(getActivity(), commenter.getEmail(), commenter.getAccountType(), commenter.getAccountId(), holder.circleImageView);
            }
        }

        @Override
        public int getItemCount() {
            return commenters.size();
        }

        public void add(Commenter commenter) {
            commenters.add(commenter);
            notifyDataSetChanged();

        }
    }

    /**
     * Creates a stream on the server and, on a usable reply, switches the screen into live mode.
     * The arguments are passed through execute and read back from Params in the same order.
     */
    private void sendPostRequest(final String userId, final String title, final String username, final String categoryId) {
        class MyAsyncTask extends AsyncTask<String, Integer, String> {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle("Wait");
                progressDialog.setMessage("Collection Info...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... Params) {

                String userid = Params[0];
                String title = Params[1];
                String username = Params[2];
                String categoryId = Params[3];
                HttpClient httpClient =
                        new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(
                        API.UrlCreateStream);

                try {

                    // The JSON body also carries the description and rating from fields set by
                    // obJectRecieved and the rating dialog. onBusiness is always 0.
                    JSONObject postDataParams = new JSONObject();

                    //passing POST parameters
                    postDataParams.put("user_id", userid);
                    postDataParams.put("title", title);
                    postDataParams.put("username", username);
                    postDataParams.put("category_id", categoryId);
                    postDataParams.put("onBusiness", 0);
                    postDataParams.put("description", description);
                    postDataParams.put("rating", rating);

                    Log.d("Name Value Pairs", postDataParams.toString());
                    StringEntity se = new StringEntity(postDataParams + "", HTTP.UTF_8);
                    se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded"));
                    httpPost.setEntity(se);
                    httpPost.setHeader("Accept", "application/json");
                    httpPost.setHeader("Content-type", "application/json");

                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    String resultResponce = EntityUtils.toString(httpEntity);
                    Log.i("responce", resultResponce);
                    JSONObject jsonObject = new JSONObject(resultResponce);
                    Log.i("data", jsonObject.toString());
                    // Only the urls array is passed on. Any caught exception returns null, so
                    // parsing in onPostExecute fails into its catch and the screen is left as it
                    // was, apart from the dismissed dialog.
                    return jsonObject.getJSONArray("urls").toString();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The client's connections are shut down on every path, including failures.
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                progressDialog.dismiss();
                try {
                    // Only the first element of urls is used, for stream_name, id and url.
                    JSONArray jsonArray = new JSONArray(s);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    streamname = jsonObject.getString("stream_name");
                    String streamid = jsonObject.getString("id");
                    String rtmpUrl = jsonObject.getString("url");
                    createdStreamId = streamid;
                    Log.d("Postexecute rtsp", s);
                    // Removes a fixed RTMP server prefix so only the trailing stream path remains.
                    // A url with any other prefix is kept whole.
                    VIDEOID = rtmpUrl.replace("rtmp://media.example:1935/app/_definst_/", "");
                    // Appends the stream id, then a random t query value, to the base URL, so a
                    // later stream in this fragment instance replaces the earlier id and query.
                    FbShare = FbShare.replaceFirst("/index/.*", "/index/") + VIDEOID;
                    FbShare = FbShare + "?t=" + Math.random();
                    Log.d("Postexecute fb", FbShare);
                    STREAMURL = rtmpUrl.replace("/_definst_", "");
                    Log.d(TAG, STREAMURL);
                    // Tapping the camera view then toggles the stop button between visible and
                    // invisible. startRecording hides it.
                    glsurfaceviewCamera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (start_publish.getVisibility() == View.INVISIBLE) {
                                start_publish.setVisibility(View.VISIBLE);
                            } else {
                                start_publish.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    mTitleCatagoryLayout.setVisibility(View.GONE);
                    mTHumTitleLayout.setVisibility(View.GONE);
                    mComment.setVisibility(View.INVISIBLE);
                    Utils.HideKeyBoard(getActivity());
                    // startRecording sets recording to true before the first comment and views
                    // requests, so their replies see the flag and keep polling.
                    startRecording(STREAMURL);
                    ShowAllComent();
                    ShowViews();

                    // Replaces the go-live listener, so the same button now stops the stream and
                    // returns to the home tab.
                    start_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopRecording();
                            moveToHomeTab();


                        }
                    });
                    // Here title is the request's parameter, the encoded string from
                    // obJectRecieved. For a Location title, the third and fourth fields are
                    // latitude and longitude. Example: "Location=Cafe=48.85=2.35=STRab=REF" places
                    // the spot at 48.85, 2.35. If the user is within 5000 m of it, the new stream
                    // id is counted.
                    String[] fields = title.split("=");
                    if (title.startsWith("Location")) {
                        if (fields.length > 2) {
                            Location location = new Location("locationPost");
                            double latitude = Double.parseDouble(fields[2]);
                            double longitude = Double.parseDouble(fields[3]);
                            location.setLatitude(latitude);
                            location.setLongitude(longitude);
                            if (currentuserLocatin != null) {
                                if (location.distanceTo(currentuserLocatin) <= 5000) {
                                    doCallLocationpotIncrement(streamid);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        new MyAsyncTask().execute(userId, title, username, categoryId);
    }

    private String createdStreamId;

    /**
     * Mutes any playing mini video, shows the stop image, the counter, the live indicator and the
     * timer, then publishes to sturl. The button stays hidden until the camera view is tapped.
     */
    private void startRecording(String sturl) {
        doMuteMiniVideo();
        recording = true;
        start_publish.setBackgroundResource(R.drawable.stop_btn);
        showCounterlayout();

        mLiveindicator.setVisibility(View.VISIBLE);
        setupTimer();
        mPublisher.startPublish(sturl);
        start_publish.setVisibility(View.INVISIBLE);
    }

    /**
     * Mutes only a player that is playing at this moment.
     */
    private void doMuteMiniVideo() {
        if (videoPlayFragment != null) {
            if (videoPlayFragment.mVideoView != null) {
                if (videoPlayFragment.mVideoView.isPlaying()) {
                    videoPlayFragment.mVideoView.mute();
                }
            }
        }
    }

    private void showCounterlayout() {
        mCounterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A max and starting progress of 180 match the timer's 180 seconds, so the bar counts down
     * from full.
     */
    private void setupTimer() {
        timerlayout.setVisibility(View.VISIBLE);
        donutProgress.setMax(180);
        donutProgress.setProgress(180);
        countDownTimer.start();
    }

    private void ExitDialog() {
        // Yes stops the stream and moves to the home tab. No only closes the dialog.
        exitdialog = new AlertDialog.Builder(getActivity());
        exitdialog.setTitle("Streaming");
        exitdialog.setMessage("Streaming is in process. Want to Stop?");
        exitdialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                stopRecording();
                moveToHomeTab();
            }
        });
        exitdialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        exitdialog.show();
    }

    /**
     * Clears the flag first, so comment and views replies still in flight stop scheduling new
     * requests. It then stops the timer and publisher and restores the go-live image.
     */
    private void stopRecording() {
        recording = false;
        countDownTimer.cancel();
        mCounterLayout.setVisibility(View.GONE);
        timerlayout.setVisibility(View.GONE);
        mPublisher.stopPublish();
        start_publish.setBackgroundResource(R.drawable.go_live_btn);
        mLiveindicator.setVisibility(View.GONE);
    }

    /**
     * Requires the host activity to be a HomeActivity; the cast throws otherwise. Selects page 0
     * of its pager.
     */
    private void moveToHomeTab() {
        HomeActivity activity = (HomeActivity) getActivity();
        activity.viewPager.setCurrentItem(0);
    }


    /**
     * OK moves to the home tab. Any exception from show is only printed.
     */
    private void TimeUpAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Sorry Times Up!!!");
        alert.setMessage("Maximum comment time is 30 seconds");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moveToHomeTab();
            }
        });
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the screen to the content view. Before the views are bound, it only clears
     * isObjectRecieved. Otherwise it hides the mini frame and publish button, pops the child back
     * stack and shows the content frame. When not recording and still attached, it also clears the
     * title and category, restores the go-live image and sets the view count to 0.
     */
    public void showContent() {
        if (start_publish == null) {
            isObjectRecieved = false;
            return;
        }
        miniFrameLayout.setVisibility(View.GONE);
        getChildFragmentManager().popBackStack();
        start_publish.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        mTitleCatagoryLayout.setVisibility(View.GONE);
        mTHumTitleLayout.setVisibility(View.GONE);
        if (!recording) {
            if (!isAdded()) {
                return;
            }
            title = "";
            cat = "";
            start_publish.setBackground(getResources().getDrawable(R.drawable.go_live_btn));
            mViews.setText("0");
        }

    }


    /**
     * @return we have handled this
     */
    public boolean obJectRecieved(Intent intent) {
        // Marks an item as received even when it returns false, which happens if the views are not
        // bound or the item's type is none of the five handled. Each handled branch sets cat and
        // title and shows the rating dialog. Apart from the recorded-stream branch, titles join
        // their fields with '=' and include STR plus a random 12-character tag.
        isObjectRecieved = true;
        if (frameLayout == null) {
            return false;
        }
        // Rebinds the button to stream creation, because after a stream it may still carry the
        // stop listener from onPostExecute.
        start_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPostRequest(sharedPref.getUserid(), title, sharedPref.GetUsername(), cat);
                Utils.HideKeyBoard(getActivity());
            }
        });
        miniFrameLayout.setVisibility(View.GONE);
        recievedObject = intent.getSerializableExtra(POST);
        frameLayout.setVisibility(View.GONE);
        start_publish.setVisibility(View.VISIBLE);
        mRecyclerViewComments.setVisibility(View.VISIBLE);
        // Reset here; only the map-place branch sets a new value, so other items send an empty
        // description.
        description = "";
        String randomTag = new RandomString(12).nextString();
        if (recievedObject instanceof MapsActivity.MapPost) {
            mTHumTitleLayout.setVisibility(View.GONE);
            mTitleCatagoryLayout.setVisibility(View.GONE);
            mTHumbImageview.setImageResource(R.drawable.geolocalization);
            MapsActivity.MapPost mapPost = (MapsActivity.MapPost) recievedObject;
            mTitleTextview.setText(mapPost.address);
            cat = "29";
            // Example: place "Cafe" at "1 Main St", 48.85, 2.35, with first photo reference R,
            // gives Location=Cafe 1 Main St=48.85=2.35=STR<tag>=R= followed by Constants.MAIN.
            // With no photos, the sixth field is empty. onsendClick and onPostExecute read these
            // positions.
            title = "Location" + "=" + mapPost.name + " " + mapPost.address + "=" + mapPost.latitude + "=" +
                    mapPost.longitude + "=STR" + randomTag + "=" + (mapPost.photo_reference.size() > 0 ? mapPost.photo_reference.get(0) : "") + "=" + Constants.MAIN;
            description = mapPost.photo_referenceToDescription();
            double latitude = mapPost.latitude;
            double longitude = mapPost.longitude;
            // The mini frame shows the place's photos as images, so the play/pause control is
            // hidden.
            miniFrameLayout.setVisibility(View.VISIBLE);
            imageViewCommentPlayPause.setVisibility(View.GONE);
            ImageFragment imageFragment = new ImageFragment();
            List<String> photos = new ArrayList<>();
            for (String ref : mapPost.photo_reference) photos.add(API.photoRefranceAPI(ref));
            imageFragment.loadImage(photos);
            getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, imageFragment).commit();
            imageFragment.setProgressar(miniframeProgresbar);
            doShowRatingdialog();
            return true;

        } else if (recievedObject instanceof ReadNewsActivity.NewsPost) {
            mTHumTitleLayout.setVisibility(View.GONE);
            mTitleCatagoryLayout.setVisibility(View.GONE);
            cat = "29";

            ReadNewsActivity.NewsPost newsPost = (ReadNewsActivity.NewsPost) recievedObject;
            mTitleTextview.setText(newsPost.news.title);

            // Fields are the news title, the image URL wrapped in parentheses, and the article
            // URL.
            title = "News" + "=" + newsPost.news.title + "=(" + newsPost.news.urlToImage + ")=" +
                    newsPost.news.url + "=STR" + randomTag + "=" + Constants.MAIN;
            Picasso.with(getActivity()).load(newsPost.news.urlToImage).into(mTHumbImageview);
            doShowRatingdialog();

            return true;

        } else if (recievedObject instanceof MoviesFragment.Movie) {
            mTHumTitleLayout.setVisibility(View.VISIBLE);
            mTHumTitleLayout.setVisibility(View.GONE);
            mTitleCatagoryLayout.setVisibility(View.GONE);
            cat = "29";
            MoviesFragment.Movie movie = (MoviesFragment.Movie) recievedObject;
            mTitleTextview.setText(movie.title);
            title = "Movie" + "=" + movie.title + "=" + movie.getPosterpath() + "=" +
                    movie.trailer + "=STR" + randomTag + "=" + Constants.MAIN;
            Picasso.with(getActivity()).load(movie.getPosterpath()).into(mTHumbImageview);
            // The trailer's playable URL is resolved asynchronously, and setupVideo runs once it
            // is ready.
            RecordedStream.getMovieUrlStatic(getContext(), movie.trailer, new RecordedStream.MoviewUrlCallback() {
                @Override
                public void onUrlReady(final String url) {
                    setupVideo(url);
                }
            });
            doShowRatingdialog();
            return true;
        } else if (recievedObject instanceof YoutubeFragment.YoutubeItem) {
            mTHumTitleLayout.setVisibility(View.VISIBLE);
            mTHumTitleLayout.setVisibility(View.GONE);
            cat = "29";
            YoutubeFragment.YoutubeItem youtubeItem = (YoutubeFragment.YoutubeItem) recievedObject;
            mTitleTextview.setText(youtubeItem.title);
            title = "Youtube Video" + "=" + youtubeItem.title + "=" + youtubeItem.thumbnails + "=" +
                    youtubeItem.videoId + "=STR" + randomTag + "=" + Constants.MAIN;
            Picasso.with(getActivity()).load(youtubeItem.thumbnails).into(mTHumbImageview);
            mTitleCatagoryLayout.setVisibility(View.GONE);
            RecordedStream.getMovieUrlStatic(getContext(), youtubeItem.videoId, new RecordedStream.MoviewUrlCallback() {
                @Override
                public void onUrlReady(final String url) {
                    setupVideo(url);
                }
            });
            doShowRatingdialog();
            return true;
        } else if (recievedObject instanceof RecordedStream) {
            RecordedStream recordedStream = (RecordedStream) recievedObject;
            cat = recordedStream.getCategory_id();
            // Reuses the recording's own title and category, with the Constants.MAIN marker
            // replaced by Constants.SUB.
            title = recordedStream.getTitle().replace(Constants.MAIN, Constants.SUB);
            doSetupMiniFrameLayout(recordedStream);
            doShowRatingdialog();
            String[] fields = title.split("=");
            if (title.startsWith("Location")) {
                // With at least four fields, latitude and longitude are parsed from the third and
                // fourth. A non-numeric value throws NumberFormatException out of this method.
                if (fields.length > 3) {
                    Location location = new Location("locationPost");
                    double latitude = Double.parseDouble(fields[2]);
                    double longitude = Double.parseDouble(fields[3]);
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    if (currentuserLocatin != null) {
                        if (location.distanceTo(currentuserLocatin) <= 5000) {
                            doCallLocationpotIncrement(recordedStream.id);
                        }
                    }

                    // These images replace whatever doSetupMiniFrameLayout has just placed in the
                    // mini frame.
                    ImageFragment imageFragment = new ImageFragment();
                    imageFragment.loadImage(recordedStream.getDescriptionImages());
                    getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, imageFragment).commit();
                    imageFragment.setProgressar(miniframeProgresbar);

                }
            }
            return true;
        }
        return false;
    }

    private void doCallLocationpotIncrement(final String id) {
        // Posts the form field postId to the count endpoint through the app's shared Volley queue.
        // Errors are only printed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.COUNT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CountCallResponce responce = new Gson().fromJson(response, CountCallResponce.class);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("postId", id);
                return map;
            }
        };
        if (stringRequest != null) {
            MyApplication.getRequestQueue().add(stringRequest);
        }
    }

    /**
     * Stars chosen in the rating dialog and sent with the create request. It stays at its previous
     * value until Done is pressed.
     */
    private float rating = 0;

    private void doShowRatingdialog() {
        // The dialog cannot be cancelled, so Done is the only way to close it. The bar allows 0 to
        // 5 stars and starts at 0.
        final MaterialRatingBar materialRatingBar = new MaterialRatingBar(getActivity());
        materialRatingBar.setMax(5);
        materialRatingBar.setRating(0f);
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("Rate this")
                .setView(materialRatingBar)
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        rating = materialRatingBar.getRating();
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Sent as description in the create request. For a map place, it comes from
     * photo_referenceToDescription.
     */
    private String description = "";

    /**
     * Chooses the mini-frame content by title prefix: Image and Location show images, Youtube and
     * Movie resolve a playable URL, News shows a web page, and Media plays the stored URL. Image
     * needs a non-empty url, and Location needs more than five fields.
     */
    private void doSetupMiniFrameLayout(RecordedStream recordedStream) {
        miniFrameLayout.setVisibility(View.VISIBLE);
        imageViewCommentPlayPause.setVisibility(View.GONE);
        if (recordedStream.getTitle().startsWith("Image")) {
            if (recordedStream.url != null) {
                if (!recordedStream.url.isEmpty()) {
                    ImageFragment imageFragment = new ImageFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, imageFragment).commit();
                    imageFragment.setProgressar(miniframeProgresbar);
                    imageFragment.loadImage(recordedStream.getDescriptionImages());
                }
            }
        } else if (recordedStream.getTitle().startsWith("Youtube")) {
            recordedStream.getMovieUrl(getContext(), new RecordedStream.MoviewUrlCallback() {
                @Override
                public void onUrlReady(final String url) {
                    setupVideo(url);
                }
            });
        } else if (recordedStream.getTitle().startsWith("Movie")) {
            recordedStream.getMovieUrl(getContext(), new RecordedStream.MoviewUrlCallback() {
                @Override
                public void onUrlReady(final String url) {
                    setupVideo(url);
                }
            });
        } else if (recordedStream.getTitle().startsWith("News")) {
            miniframeProgresbar.setVisibility(View.GONE);
            // The article is the fourth segment after splitting on ReadNewsActivity.NEWS_FIELDS. A
            // title with fewer segments throws ArrayIndexOutOfBoundsException.
            String news = recordedStream.getTitle().split(ReadNewsActivity.NEWS_FIELDS)[3];
            setuMiniNews(news);
        } else if (recordedStream.getTitle().startsWith("Location")) {
            String title = recordedStream.getTitle();
            String[] fields = title.split("=");
            if (fields.length > 5) {
                String photoreferance = fields[5];

                ImageFragment imageFragment = new ImageFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, imageFragment).commit();
                imageFragment.setProgressar(miniframeProgresbar);
                imageFragment.loadImage(recordedStream.getDescriptionImages());
            }
        } else {
            if (recordedStream.getTitle().startsWith("Media")) {
                setupVideo(recordedStream.getUrl());
            }
        }
    }

    private void setuMiniNews(String news) {
        // Hides the play/pause control and places a web view fragment loaded with the article in
        // the mini frame.
        miniFrameLayout.setVisibility(View.VISIBLE);
        imageViewCommentPlayPause.setVisibility(View.GONE);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.loadnews(news);
        getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, webViewFragment).commit();
    }

    /**
     * Shows a map in the mini frame, centred on lat, lng with one marker, once the map is ready.
     */
    private void setupMiniLocation(final double lat, final double lng) {
        miniframeProgresbar.setVisibility(View.GONE);
        miniFrameLayout.setVisibility(View.VISIBLE);
        imageViewCommentPlayPause.setVisibility(View.GONE);
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, supportMapFragment).commit();
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng latLng = new LatLng(lat, lng);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.addMarker(new MarkerOptions().position(latLng));
            }
        });
    }

    private void setupVideo(String url) {
        // Each call creates a new player fragment that replaces the mini-frame content and shows
        // the pause icon, since playback is expected to start.
        imageViewCommentPlayPause.setVisibility(View.VISIBLE);
        miniFrameLayout.setVisibility(View.VISIBLE);
        imageViewCommentPlayPause.setImageResource(R.drawable.icon_pause);
        videoPlayFragment = new VideoPlayFragment();
        videoPlayFragment.setUrl(url);
        videoPlayFragment.setProgressbar(miniframeProgresbar);
        getChildFragmentManager().beginTransaction().replace(R.id.miniInerFrameLayout, videoPlayFragment).commit();
    }

    public boolean onBackPressed() {
        // Always returns false, leaving back handling to the caller.
        return false;
    }

    class ViewsAsynkTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            Log.d("Views", "Executing Views");
            HttpClient httpClient =
                    new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);
            String result = "";

            try {

                // params[1] is the JSON string built by ShowViews, parsed back and re-serialised
                // as the body.
                JSONObject postDataParams = new JSONObject(params[1]);


                httpPost.setEntity(new StringEntity(postDataParams.toString()));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                result = EntityUtils.toString(httpEntity);
                Log.i("response", result.toString());

            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On any caught failure, result stays empty. Parsing the empty string in onPostExecute
            // then fails, but the finally block still polls again while recording.
            httpClient.getConnectionManager().shutdown();
            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Replies without a views key leave the displayed count unchanged.
                if (jsonObject.has("views")) {
                    mViews.setText(jsonObject.getString("views"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // keep polling the view count while the stream is live
                if (recording) {
                    ShowViews();
                }
            }
        }
    }

    private ALlcommentAsynktask aLlcommentAsynktask;

    private void ShowAllComent() {
        // Asks for all comments on VIDEOID. Its reply schedules the next request while recording.
        aLlcommentAsynktask = new ALlcommentAsynktask();
        aLlcommentAsynktask.execute(VideoPlayerActivity.URLAllComment, VIDEOID);
    }

    class ALlcommentAsynktask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Log.d("Allcomments", "Executing all comments");
            HttpClient httpClient =
                    new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);
            String result = "";

            try {

                // Sends video_id as a URL-encoded form field.
                List<NameValuePair> postDataParams = new ArrayList<>(6);
                postDataParams.add(new BasicNameValuePair("video_id", params[1]));
                Log.d("All coment Parameters ", postDataParams.toString());
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postDataParams);

                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                result = EntityUtils.toString(httpEntity);
                Log.i("response", result.toString());

            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            httpClient.getConnectionManager().shutdown();
            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                Log.d("LiveBrodcast", jsonObject.toString());
                // Replaces the list with the server's "comment" array.
                JSONArray commentArray = jsonObject.getJSONArray("comment");
                if (adaper != null) {
                    adaper.commenters.clear();
                    for (int i = 0; i < commentArray.length(); i++) {
                        JSONObject commentJson = commentArray.getJSONObject(i);
                        Commenter commenter = new Commenter(commentJson);
                        adaper.add(commenter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (recording) {
                    ShowAllComent();
                }
            }
        }
    }

    /**
     * Posts one comment. The params are, in order: the URL, the user id, the video id and the
     * comment text. The text is kept so it can be restored if the reply cannot be parsed.
     */
    class AddcommentAsynktask extends AsyncTask<String, Integer, String> {
        String commentText;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows progress and disables the field, so no second comment is sent while this one
            // is posting.
            mCommentprogressbar.setVisibility(View.VISIBLE);
            mComment.setEnabled(false);

        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);
            httpPost.setHeader(new BasicHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded"));
            String result = "";
            try {

                List<NameValuePair> postDataParams = new ArrayList<>(6);
                postDataParams.add(new BasicNameValuePair("video_id", params[2]));
                postDataParams.add(new BasicNameValuePair("user_id", params[1]));
                commentText = params[3];
                postDataParams.add(new BasicNameValuePair("comment", commentText));

                // Encodes the form in UTF-8 so non-ASCII comment text is sent intact.
                httpPost.setEntity(new UrlEncodedFormEntity(postDataParams, HTTP.UTF_8));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                result = EntityUtils.toString(httpEntity);


            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            httpClient.getConnectionManager().shutdown();
            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null checks guard the views, which are unbound by onDestroyView and may be gone when
            // this reply arrives.
            if (mComment != null) {
                if (mCommentprogressbar != null) {
                    mComment.setEnabled(true);
                    mCommentprogressbar.setVisibility(View.INVISIBLE);
                }
            }
            try {
                // The field is cleared before parsing. If the reply cannot be parsed, the catch
                // restores the text and shows an error. If it parses but the message differs, the
                // text stays cleared and the list is not refreshed.
                if (mComment != null)
                    mComment.setText("");
                JSONObject jsonObject = new JSONObject(s);
                String message = jsonObject.getString("message");
                // Only this exact message reloads the comments, which shows the new comment.
                if (message.equals("Comment added.")) {
                    ShowAllComent();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mComment != null) {
                    mComment.setText(commentText);
                    mComment.setError("Comment Failed. Retry!");
                }
            }
        }
    }

}
