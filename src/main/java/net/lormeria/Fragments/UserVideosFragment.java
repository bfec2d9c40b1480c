/*
 * Lists one user's recorded streams in a paged, pull-to-refresh RecyclerView. The userId comes
 * from the fragment arguments set by start. onViewCreated builds the adapter and listeners, then
 * fetches the first page of 10 through a Volley POST. Further pages are requested when the
 * adapter's load-more callback fires, and each reply is parsed with Gson and appended to the
 * adapter. The fragment is retained across configuration changes, so the request queue and adapter
 * outlive each view. Pause, resume, stop and visibility changes are forwarded to the adapter when
 * it exists.
 */
package net.lormeria.Fragments;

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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.lormeria.Adapter.RecordedStreamRecylerAdapter;
import net.lormeria.Model.UserStreamResponce;
import net.lormeria.MyApplication;
import net.lormeria.R;
import net.lormeria.Tools.API;
import net.lormeria.base.BaseFragmnet;
import net.lormeria.interfaces.FollowCallback;

public class UserVideosFragment extends BaseFragmnet {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.imageViewMoveUp)
    ImageView scrollTopImageiew;


    /**
     * Null until doSetupRecyclerView runs, and it stays null when the userId argument is missing;
     * hence the null checks in the lifecycle methods.
     */
    private RecordedStreamRecylerAdapter adapter;

    private String userId;

    RequestQueue queue;
    /**
     * May be set before or after the adapter exists, so both setFollowCallback and
     * doSetupRecyclerView hand it on.
     */
    private FollowCallback followCallback;

    private String TAG = "UserVideos";

    @OnClick(R.id.imageViewMoveUp)
    public void scrollTop() {
        // The scroll listener hides this button whenever row 0 is the first visible row.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance. With setRetainInstance(true), onCreate is not repeated on a
        // configuration change, so the same queue serves every recreated view until onDestroy
        // stops it.
        queue = Volley.newRequestQueue(getActivity());
        setRetainInstance(true);
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_videos, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filled by start. A missing or null value ends setup after a toast, leaving the list
        // empty and the adapter null.
        userId = getArguments().getString("userId", null);
        if (userId == null) {
            MyApplication.app.toast("Invalid User");
            return;
        }
        doSetupRecyclerView();
        // First page: pageNo 0 with a limit of 10.
        doGetUserVideos(userId, "0", "10", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending fetches are cancelled before the queue is stopped.
        queue.cancelAll(API.getUserVideos);
        queue.stop();
    }

    private void doSetupRecyclerView() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        adapter = new RecordedStreamRecylerAdapter((AppCompatActivity) getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared first, so page 0 from the refresh replaces the list instead
                // of duplicating it.
                adapter.clear();
                doGetUserVideos(userId, "0", "10", true);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                adapter.onScrolled(recyclerView, dx, dy);
                // Example: after scrolling so that row 3 is at the top, the button shows; back at
                // row 0 it hides.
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


        adapter.setonLoadMoreListner(new RecordedStreamRecylerAdapter.OnLoadMorelistner() {
            @Override
            public void onLoadMore(int page, int limit) {
                // The page number comes from the adapter and is sent as a string. The limit sent
                // is always 10, whatever limit the callback passes.
                doGetUserVideos(userId, page + "", "10", false);
            }
        });
        if (followCallback != null) adapter.setFollowCallback(followCallback);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });


    }

    private void doGetUserVideos(final String userId, final String pageNo, final String limit, boolean ref) {

        // The spinner and adapter.loading are both set here and both cleared in the success and
        // the error listener.
        swipeRefresh.setRefreshing(true);
        adapter.loading = true;
        StringRequest request = new StringRequest(Request.Method.POST, API.getUserVideos,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        swipeRefresh.setRefreshing(false);
                        UserStreamResponce responce = new Gson().fromJson(response, UserStreamResponce.class);
                        // An error reply shows the server's message and adds nothing. Otherwise
                        // its list is appended after the rows already shown.
                        if (responce.error) {
                            MyApplication.app.toast(responce.message);
                        } else {
                            adapter.addAll(responce.list);
                        }
                        adapter.loading = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefresh.setRefreshing(false);
                error.printStackTrace();
                MyApplication.app.toast("Network Error");
                adapter.loading = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", userId);
                map.put("streamUid", sharedPref.getUser().id);
                map.put("pageNo", pageNo);
                map.put("limit", limit);
                Log.d(TAG, "getParams:" + map);
                return map;
            }
        };
        // This tag matches the one cancelled in onDestroyView and onDestroy.
        request.setTag(API.getUserVideos);
        queue.add(request);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view and adapter exist, so it is forwarded only once the
        // adapter is set.
        if (adapter != null) adapter.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released here. The adapter and queue stay with the retained instance;
        // requests in flight are cancelled, so no reply reaches the unbound views or the next adapter.
        queue.cancelAll(API.getUserVideos);
        // Clears the three view fields; onCreateView makes a new unbinder for the next view.
        unbinder.unbind();
    }

    /**
     * Builds the fragment with the userId argument that onViewCreated reads.
     */
    public static Fragment start(String uid) {
        UserVideosFragment videosFragment = new UserVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", uid);
        videosFragment.setArguments(bundle);
        return videosFragment;
    }

    public void setfollow(boolean b) {
        // Does nothing until rows are loaded. After that, it asks the adapter to mark this
        // fragment's userId as followed or not.
        if (adapter != null && adapter.size > 0) {
            adapter.changeFollowed(userId, b);
        }
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
        if (adapter != null) adapter.setFollowCallback(followCallback);
    }
}
