/*
 * Shows recorded streams in a RecyclerView that grows page by page and can be replaced by search
 * results. After the view is created, LoadPinned fetches one item to head the list and chains into
 * Loadmore(1), both when it succeeds and when its parsing fails; later pages come from the
 * adapter's load-more callback, which calls Loadmore with the page number. The adapter's loading
 * flag is the shared switch: it is set while a page request runs, and the search button sets it
 * and leaves it set, so no further pages are fetched for the results. Pull-to-refresh clears the
 * adapter and restarts the LoadPinned chain. The nested VHMore and MoreAdapter render rows of
 * username and profile image.
 */
package net.lormeria;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.lormeria.Adapter.RecordedStreamRecylerAdapter;
import net.lormeria.Tools.API;
import net.lormeria.Tools.JsonParsor;
import net.lormeria.base.BaseFragmnet;
import net.lormeria.interfaces.MoreClickListner;
import net.lormeria.interfaces.StreamClickListner;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists recorded streams. The first entry of the team account's videos is pinned on top, then the
 * paged list of all streams follows. Search replaces the list with results from a separate JSON
 * POST.
 */
public class RecordedStreamFrament extends BaseFragmnet {


    private static final String TAG = "RecordedFragment";
    /**
     * Reassigned by each Loadmore and LoadPinned call; those requests go to the application-wide
     * queue, not to mRequestQueue.
     */
    StringRequest request;
    /**
     * Fragment-owned queue, created in onCreate and stopped in onDestroy; only searchVideo adds to
     * it.
     */
    RequestQueue mRequestQueue;
    private RecordedStreamRecylerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private JsonParsor jsonParsor;
    /**
     * The search task currently running, if any; a new search cancels it first, and onDestroy
     * cancels and drops it.
     */
    private JSONAsyncTask async;
    private TextView mNotfound;
    private ImageButton searchButton;
    /**
     * The scroll listener hides this while the first row is visible and shows it otherwise.
     */
    @BindView(R.id.imageViewMoveUp)
    ImageView scrollTopImageiew;
    private EditText searchBox;

    @OnClick(R.id.imageViewMoveUp)
    public void scrollTop ( ) {
        mRecyclerView.smoothScrollToPosition(0);
    }


    /**
     * setUserVisibleHint runs here before mAdapter exists, so only the fragment's own hint is set
     * to false; the adapter receives later hints through the override below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
        mRequestQueue = Volley.newRequestQueue(getActivity());
    }


    /**
     * Builds the views and wires the listeners but requests no data; onViewCreated starts the
     * first load, so the spinner is switched on here already.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recordedstream, container, false);
        ButterKnife.bind(this, rootView);
        searchBox = rootView.findViewById(R.id.recorderstream_searchbox);
        searchButton = rootView.findViewById(R.id.recordedstream_searchbutton);
        swipeRefreshLayout = rootView.findViewById(R.id.Recordedstream_swipe_refresh_layout);
        mNotfound = rootView.findViewById(R.id.recordedstream_notfound);
        swipeRefreshLayout.setRefreshing(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = rootView.findViewById(R.id.recordedstream_recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // getActivity() must be an AppCompatActivity, or this cast throws ClassCastException.
        mAdapter = new RecordedStreamRecylerAdapter((AppCompatActivity) getActivity());
        jsonParsor = new JsonParsor();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.type = 1;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first lets LoadPinned's item take position 0 before Loadmore appends
                // page 1 after it.
                mAdapter.clear();
                LoadPinned(1);
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mAdapter.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // findFirstVisibleItemPosition returns 0 while the top row is on screen, so the
                // button hides there; for an empty list it returns NO_POSITION (-1), which shows
                // the button.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    scrollTopImageiew.setVisibility(View.GONE);
                } else {
                    scrollTopImageiew.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mAdapter.onScrollStateChanged(recyclerView, newState);
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = searchBox.getText().toString();
                // length() is the character count, so an empty box does nothing, while
                // whitespace-only text is still sent as a search.
                if (searchBox.length() > 0) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("search", query);
                        // the results have no further pages: no load-more while they show
                        mAdapter.loading = true;
                        mAdapter.clear();
                        // Only one search runs at a time: cancel(true) means the earlier task's
                        // onPostExecute is not called, so its results cannot land after this
                        // clear.
                        if (async != null) async.cancel(true);
                        async = new JSONAsyncTask();
                        // params[0] is the URL and params[1] the JSON body, matching
                        // doInBackground.
                        async.execute(API.UrlSearch,  object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }
        });


        mAdapter.setonLoadMoreListner(new RecordedStreamRecylerAdapter.OnLoadMorelistner() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Loadmore(page);
            }
        });
        // Returning false leaves the editor action to its default handling; a search starts only
        // from the button.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoadPinned(1);
    }

    /**
     * Posts uid, pageNo and a limit of 10 as form parameters and appends the parsed list to the
     * adapter. Clearing the search box returns the screen to browsing, and loading stays true
     * until either callback resets it to false.
     */
    public void Loadmore(final int pageNo) {

        if (searchBox != null) searchBox.setText("");
        swipeRefreshLayout.setRefreshing(true);
        mNotfound.setVisibility(View.INVISIBLE);

        mAdapter.loading = true;
        request = new StringRequest(Request.Method.POST, API.ALlStreamsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d(TAG, "onResponse: " + response);
                        if (swipeRefreshLayout == null) return;
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.loading = false;
                        // Posting defers parsing and addAll to the RecyclerView's message queue,
                        // so the items are added after the current frame's work and not in the
                        // middle of a scroll or layout pass.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray array = object.getJSONArray("list");
                                    // An empty list adds nothing; a reply without a "list" key
                                    // throws JSONException, which is only logged.
                                    if (array.length() > 0) {
                                        ArrayList<RecordedStream> recordedStreams = JsonParsor.ParseStream(array);
                                        mAdapter.addAll(recordedStreams);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e(TAG, "onErrorResponse: MyError");
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.loading = false;
            }
        }) {
            // Loadmore(3), for example, sends pageNo=3 and limit=10, and uid is the signed-in
            // user's id from sharedPref.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("uid", sharedPref.getUser().id);
                params.put("pageNo", "" + pageNo);
                params.put("limit", "10");
                Log.d(TAG, "getParams:" + params);
                return params;
            }
        };
        // 120 s timeout with up to 3 retries; Volley adds timeout × multiplier on each retry, so
        // 1.0 doubles it: 120, 240, 480 and 960 seconds over four attempts before onErrorResponse
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                120000,
                3,
                1.0f));
        // Both this method and LoadPinned use API.ALlStreamsUrl as the tag, so cancelling that tag
        // on the application queue drops either request.
        request.setTag(API.ALlStreamsUrl);
        request.setShouldCache(false);
        // The application queue is used here, so stopping mRequestQueue in onDestroy does not stop
        // these requests.
        MyApplication.getRequestQueue().add(request);
    }

    /**
     * Loads the team account's videos, pins only the first one, then starts Loadmore(1). The pageNo
     * argument is not sent; the request always asks for page 1.
     */
    public void LoadPinned(final int pageNo) {

        if (searchBox != null) searchBox.setText("");
        swipeRefreshLayout.setRefreshing(true);
        mNotfound.setVisibility(View.INVISIBLE);

        mAdapter.loading = true;
        request = new StringRequest(Request.Method.POST, API.getUserVideos,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d(TAG, "onResponse: " + response);
                        if (swipeRefreshLayout == null) return;
                        swipeRefreshLayout.setRefreshing(false);
                        // loading stays true, unlike in Loadmore's reply, because Loadmore(1)
                        // below keeps it set until its own reply.
                        mAdapter.loading = true;

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("list");
                            if (array.length() > 0) {
                                ArrayList<RecordedStream> recordedStreams = JsonParsor.ParseStream(array);
                                // only the first of the user's videos is pinned on top
                                if (recordedStreams != null && recordedStreams.size() > 0)
                                    mAdapter.add(recordedStreams.get(0));
                                // Only one item is added, yet the whole data set is refreshed.
                                mAdapter.notifyDataSetChanged();
                            }

                            // The adapter is told the list is idle once the pinned item is in.
                            mAdapter.onScrollStateChanged(mRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached even when parsing threw, so the paged list still loads without a
                        // pinned item; on a network error the chain stops here and loading is left
                        // false.
                        Loadmore(1);


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e(TAG, "onErrorResponse: MyError");
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.loading = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // uid is the team account, whose first video is pinned; streamUid carries the
                // current user's id, so the follow state is as that user sees it.
                params.put("uid", "51154");
                params.put("streamUid", sharedPref.getUser().id);
                params.put("pageNo", "1");
                params.put("limit", "10");
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                120000,
                3,
                1.0f));
        // Tagged with the all-streams URL, not API.getUserVideos, so it shares Loadmore's tag.
        request.setTag(API.ALlStreamsUrl);
        request.setShouldCache(false);
        MyApplication.getRequestQueue().add(request);
    }

    /**
     * A second search path through a Volley JsonObjectRequest on the fragment's own queue, posting
     * {"search": query}; prefixing with "" turns a null query into the text "null".
     */
    public void searchVideo(final String query) {
        mAdapter.clear();
        swipeRefreshLayout.setRefreshing(true);
        JSONObject object = new JSONObject();
        try {
            object.put("search", "" + query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With a non-null JSON body and no method given, JsonObjectRequest sends a POST.
        JsonObjectRequest videoreq = new JsonObjectRequest(API.UrlSearch, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray array = response.getJSONArray("list");
                    ArrayList<RecordedStream> streams = JsonParsor.ParseStream(array);
                    mAdapter.addAll(streams);
                    // The spinner is stopped only after the list parsed and was added.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
                // Any Volley failure, timeouts included, shows the same "Server Error" toast.
                MyApplication.app.toast("Server Error");
            }
        });
        // Tagged "more", unlike the page requests, and on mRequestQueue, so mRequestQueue.stop()
        // in onDestroy also halts it.
        videoreq.setTag("more");
        mRequestQueue.add(videoreq);

    }


    /**
     * The null check covers the call from onCreate, made before onCreateView builds the adapter;
     * later hints are passed on to the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mAdapter != null) mAdapter.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pause and resume go straight to the adapter; mAdapter exists by then because onCreateView
     * ran first.
     */
    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The adapter's onStop runs here, not in onStop. Stopping mRequestQueue halts only
     * searchVideo's requests; Loadmore and LoadPinned requests on the application queue can still
     * reply after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.onStop();
        if (async != null) async.cancel(true);
        async = null;
        mRequestQueue.stop();

    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.onResume();
    }

    /**
     * Row holder for MoreAdapter; the bind call fills the thumbnail and name fields by resource
     * id.
     */
    public static class VHMore extends RecyclerView.ViewHolder {
        @BindView(R.id.more_imageview_thumb)
        ImageView more_imageview_thumb;
        @BindView(R.id.more_item_name)
        TextView name;

        public VHMore(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Renders a list of RecordedStream as rows of username and profile image. The list is kept by
     * reference, so removeLast also changes the caller's list, and changes the caller makes show
     * up in getItemCount.
     */
    public static class MoreAdapter extends RecyclerView.Adapter<VHMore> {

        private final Context context;
        private final ArrayList<RecordedStream> recordedstreams;
        private MoreClickListner onClicketListner;
        private int parentPostion = 0;

        public MoreAdapter(Context context, ArrayList<RecordedStream> recordedstreams, int parentPostion, final StreamClickListner listner) {
            this.recordedstreams = recordedstreams;
            this.context = context;

            this.parentPostion = parentPostion;
        }

        @Override
        public VHMore onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item, parent, false);
            return new VHMore(view);
        }

        @Override
        public void onBindViewHolder(VHMore holder, final int subPosition) {
            // A click reports subPosition, the position at bind time, to the listener from
            // setOnClicketListner; the constructor does not set that listener, so it must be set
            // before any row is clicked.
            final RecordedStream recordedStream = recordedstreams.get(subPosition);
            holder.name.setText(recordedStream.getUsername());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClicketListner.moreItemClicked(subPosition);
                }
            });
            // A null or empty image path falls back to the vidcomment drawable; in both branches
            // fit().centerCrop() scales the image to the ImageView's size.
            if (recordedStream.getProfileImage() != null && !recordedStream.getProfileImage().isEmpty() && recordedStream.getProfileImage().length() > 0)
                Picasso.with(context).load(recordedStream.getProfileImage())
                        .error(R.drawable.vidcomment).fit().centerCrop()
                        .placeholder(R.drawable.vidcomment)
                        .into(holder.more_imageview_thumb);
            else Picasso.with(context).load(R.drawable.vidcomment)
                    .placeholder(R.drawable.vidcomment).error(R.drawable.vidcomment)
                    .fit().centerCrop().into(holder.more_imageview_thumb);

        }

        @Override
        public int getItemCount() {
            return recordedstreams.size();
        }

        public void setOnClicketListner(MoreClickListner onClicketListner) {
            this.onClicketListner = onClicketListner;
        }

        public MoreClickListner getOnClicketListner() {
            return onClicketListner;
        }

        /**
         * Does nothing on an empty list and does not notify the adapter, so the caller must call a
         * notify method afterwards.
         */
        public void removeLast() {
            if (recordedstreams.size() > 0)
                recordedstreams.remove(recordedstreams.size() - 1);
        }

    }

    /**
     * Runs the search POST with HttpClient off the main thread. On a network failure
     * doInBackground shows a toast and returns "", which fails to parse in onPostExecute; the
     * error is only logged and the list stays as the search button left it.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so touching the views is
            // allowed here.
            swipeRefreshLayout.setRefreshing(true);
            mNotfound.setVisibility(View.INVISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(params[0]);

            try {
                // The body is encoded as UTF-8 and the headers declare JSON in both directions.
                StringEntity stringEntity = new StringEntity(params[1], "UTF-8");
                httpPost.setEntity(stringEntity);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                return EntityUtils.toString(httpEntity);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // The screen may be gone by now; then there is no activity to show the toast in.
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Please Check yout Network connection", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Connection Refused", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            // Reached only after one of the catches.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            try {
                JSONObject object = new JSONObject(s);

                JSONArray array = object.getJSONArray("list");
                // Results are appended to the list that the search button cleared.
                if (array.length() > 0) {
                    mAdapter.addAll(JsonParsor.ParseStream(array));
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }


}
