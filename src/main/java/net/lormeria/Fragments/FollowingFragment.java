/*
 * Lists streams from the following feed in a RecyclerView, loading them in pages of ten through
 * Volley POST requests. onViewCreated builds the request queue, adapter and scroll listeners and
 * requests page 1; the adapter asks for later pages through its load-more callback, and a swipe
 * refresh asks for page 1 again and replaces the list. Each response is parsed from its "list"
 * array and appended, and the adapter's loading flag and the refresh spinner are set while a
 * request is in flight and cleared when it ends. Lifecycle and visibility events are passed on to
 * the adapter.
 */
package net.lormeria.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import net.lormeria.Adapter.RecordedStreamRecylerAdapter;
import net.lormeria.R;
import net.lormeria.SharedPref;
import net.lormeria.Tools.API;
import net.lormeria.Tools.JsonParsor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowingFragment extends Fragment {


    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views and the click
     * listener.
     */
    Unbinder unbinder;
    @BindView(R.id.following_recycleview)
    RecyclerView mREcyclerview;
    @BindView(R.id.following_swiprerefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.imageViewMoveUp)
    ImageView scrollTopImageiew;
    private String TAG = "FollowingFragment";
    private RecordedStreamRecylerAdapter adapter;
    private LinearLayoutManager lm;
    private SharedPref sharedPref;
    StringRequest stringRequest;
    RequestQueue mRequestQueue;


    public FollowingFragment() {
    }

    @OnClick(R.id.imageViewMoveUp)
    public void scrollTop() {
        // Smooth scrolling animates through the rows between the current position and the top
        // rather than jumping there.
        mREcyclerview.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_following, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A new queue is made each time the view is created, and stopped when it is destroyed.
        mRequestQueue = Volley.newRequestQueue(getActivity());
        // The adapter takes the host activity, so the host must be an AppCompatActivity or this
        // cast throws.
        adapter = new RecordedStreamRecylerAdapter(((AppCompatActivity) getActivity()));
        lm = new LinearLayoutManager(getActivity());
        mREcyclerview.setLayoutManager(lm);
        mREcyclerview.setAdapter(adapter);
        // Scroll events are forwarded to the adapter as well, which it can use to decide when to
        // request the next page.
        mREcyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                adapter.onScrolled(recyclerView, dx, dy);
                // Show the scroll-to-top button only once the first item is out of view
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    scrollTopImageiew.setVisibility(View.GONE);
                } else {
                    scrollTopImageiew.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                adapter.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter supplies the page number; for example page 3 sends pageNo "3" and appends
        // the result without clearing.
        adapter.setonLoadMoreListner(new RecordedStreamRecylerAdapter.OnLoadMorelistner() {
            @Override
            public void onLoadMore(final int page, int itemCount) {
                call(page, false);
            }
        });
        sharedPref = new SharedPref(getActivity());

        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with refresh true, so the old items are cleared only once
                // the new response has been parsed.
                call(1, true);
            }
        });
        call(1, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onViewCreated has created the adapter, hence the null check.
        if (adapter != null)
            adapter.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null)
            adapter.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.onResume();
    }

    /**
     * Sets the spinner and the adapter's loading flag, then queues a POST; both are reset by
     * either the success or the error listener. A JSON parse failure is only logged, and the flags
     * are still reset after the catch.
     */
    private void call(final int pageNo, final boolean refresh) {

        mSwiperefresh.setRefreshing(true);
        adapter.loading = true;


        stringRequest = new StringRequest(Request.Method.POST, API.ALlStreamsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        // The response can arrive after the fragment has been detached or while it
                        // is being removed; returning here leaves its views and adapter untouched.
                        if (!isAdded()||isRemoving()) return;
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("list");
                            // Clearing happens only after the outer object and its "list" array
                            // have parsed, so a response missing them keeps the current items.
                            if (refresh)
                                adapter.clear();
                            adapter.addAll(JsonParsor.ParseStream(jsonArray));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSwiperefresh.setRefreshing(false);
                        adapter.loading = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                NetworkResponse networkResponse = error.networkResponse;
                // networkResponse is null for errors without an HTTP reply, such as timeouts or no
                // connection, so the log then prints fixed text instead of a status code.
                Log.e(TAG, "onErrorResponse: MyError" + (networkResponse != null ? networkResponse.statusCode : "Null Responce"));

                // The error can arrive after onDestroyView has unbound the views, when these
                // fields are null.
                if (mSwiperefresh != null)
                    mSwiperefresh.setRefreshing(false);
                if (adapter != null)
                    adapter.loading = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("uid", sharedPref.getUser().id);
                // The page number is sent as text, for example 2 becomes "2", and limit fixes the
                // page size at ten.
                params.put("pageNo", pageNo + "");
                params.put("limit", "10");
                params.put("following", "1");
                Log.d(TAG, "getParams:" + params);
                return params;
            }

        };
        stringRequest.setShouldCache(true);
        // Volley policy arguments: a 300000 ms (five minute) initial timeout, up to three retries
        // after the first attempt, and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                3,
                1.0f));
        mRequestQueue.add(stringRequest);

    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers; the next onViewCreated builds a fresh one.
        mRequestQueue.stop();
        unbinder.unbind();
    }

}
