/*
 * Shows movies in a two-column grid that loads one page at a time, either popular movies or the
 * results of a search. onCreateView binds the views, installs the Adapter and loads the first
 * page. Scrolling near the end loads the next page of whichever list is shown, pull-to-refresh
 * goes back to page one of the popular list, and Search switches to a search. Both loaders share
 * the adapter's next-page number and loading flag, and append the parsed "results" array. Every
 * request carries the API.MOVIESAPI tag, so refresh, search and teardown can cancel any reply
 * still on its way.
 */
package net.lormeria.Activity.News.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import net.lormeria.Activity.News.MovieExploreActivity;
import net.lormeria.R;
import net.lormeria.Tools.API;
import net.lormeria.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MoviesFragment extends BaseFragment {

    /**
     * Keys under which newInstance stores its two strings; onCreate reads them back into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "MoviewsFragment";

    public Adapter adapter;
    /**
     * Holds the request built most recently by either loader.
     */
    StringRequest mMoviewsRequest;
    @BindView(R.id.movies_recycler)
    RecyclerView mRecyclerview;
    @BindView(R.id.movies_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    RequestQueue requestQueue;
    private String mParam1;
    private String mParam2;
    /** The search shown, or null while the popular movies are. */
    String query;


    public MoviesFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings into the arguments bundle rather than into fields, so they are still there
     * when the framework re-creates the fragment.
     */
    public static MoviesFragment newInstance(String param1, String param2) {
        MoviesFragment fragment = new MoviesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // One queue per fragment. onDestroy cancels the tagged requests on it and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_movies, container, false);
        // Must come first, because mRecyclerview and mSwiperefresh stay null until binding fills
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        final GridLayoutManager layout = new GridLayoutManager(getActivity(), 2);
        mRecyclerview.setLayoutManager(layout);
        adapter = new Adapter(getActivity());
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layout.getItemCount();
                int lastVisibleItem = layout.findLastVisibleItemPosition();

                // onScrolled fires many times per gesture, so the loading flag stops repeat
                // requests. Example: with 20 movies and item 18 as the last visible one, 20 <= 20
                // triggers the next page.
                if (!adapter.loading && ((adapter.movies.size() <= (lastVisibleItem + 2)))) {
                    Log.d(TAG, "Load More");
                    adapter.loading = true;
                    // The next page of what is shown: the search's, if one is shown.
                    if (query == null) callMoviewsAdapter(); else callMoviewsSearchAdapter(query);
                }
            }
        });

        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list and resets the page to 1, so the reload starts from the first
                // page. A page still on its way is dropped, since it belongs to the old list.
                requestQueue.cancelAll(API.MOVIESAPI);
                adapter.clear();
                // From here on, scroll paging asks for popular movies again.
                query = null;
                callMoviewsAdapter();
            }
        });
        // The adapter is new here, so this asks for page 1.
        callMoviewsAdapter();
        return rootView;
    }

    /**
     * Sets loading at once, not inside post, so the scroll listener cannot start a second load
     * before the runnable runs. The page number is read only when the runnable runs.
     */
    public void callMoviewsAdapter() {
        adapter.loading = true;
        mSwiperefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwiperefresh.setRefreshing(true);
                Log.d(TAG, "Loading popular movies page " + adapter.number0fpage);

                // The page number is appended to the base, so page 3 requests API.MOVIESAPI
                // followed by "3".
                StringRequest request = mMoviewsRequest = new StringRequest(Request.Method.GET, API.MOVIESAPI + adapter.number0fpage, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Responce");
                        Log.d(TAG, response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The next page comes from the reply, not from a local count. A reply
                            // for page 2 sets number0fpage to 3.
                            adapter.number0fpage = object.getInt("page");
                            adapter.number0fpage++;
                            String results = object.getJSONArray("results").toString();
                            ArrayList<Movie> movies = new Gson().fromJson(results, new TypeToken<ArrayList<Movie>>() {
                            }.getType());
                            adapter.add(movies);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.loading = false;
                        mSwiperefresh.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error");
                        mSwiperefresh.setRefreshing(false);
                        adapter.loading = false;
                    }
                });
                request.setTag(API.MOVIESAPI);
                requestQueue.add(request);
            }
        });
    }

    public void callMoviewsSearchAdapter(String searchText) {
        // Uri.encode keeps spaces and reserved characters inside the query parameter; "star wars"
        // becomes "star%20wars". The page number is appended per request.
        final String Loadingurl = "https://api.themoviedb.org/3/search/movie?api_key=YOUR_TMDB_API_KEY&query=" + Uri.encode(searchText) + "&page=";
        adapter.loading = true;
        // Runs on every call, including pages loaded by scrolling.
        Utils.HideKeyBoard(getActivity());

        mSwiperefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwiperefresh.setRefreshing(true);
                Log.d(TAG, "Searching movies page " + adapter.number0fpage);

                StringRequest request = mMoviewsRequest = new StringRequest(Request.Method.GET, Loadingurl + adapter.number0fpage, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Responce");
                        Log.d(TAG, response);
                        try {
                            JSONObject object = new JSONObject(response);
                            adapter.number0fpage = object.getInt("page");
                            adapter.number0fpage++;
                            String results = object.getJSONArray("results").toString();
                            ArrayList<Movie> movies = new Gson().fromJson(results, new TypeToken<ArrayList<Movie>>() {
                            }.getType());
                            // Shows only when the list is still empty and this page brought
                            // nothing. An empty later page after earlier results stays silent.
                            if (movies.size() < 1 && adapter.movies.isEmpty()) {
                                Toast.makeText(getActivity(), "Nothing Found", Toast.LENGTH_SHORT).show();
                            }
                            adapter.add(movies);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.loading = false;
                        mSwiperefresh.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error");
                        mSwiperefresh.setRefreshing(false);
                        adapter.loading = false;
                    }
                });
                // Shares the popular-movies tag so onDestroy cancels search requests too
                request.setTag(API.MOVIESAPI);
                requestQueue.add(request);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would fill the views unbound here; onCreateView asks again.
        requestQueue.cancelAll(API.MOVIESAPI);
        // Runs after the cancel, so no reply reaches the views that this call nulls.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        requestQueue.cancelAll(API.MOVIESAPI);
        // Stopping is final for this queue; a new fragment instance builds its own in onCreate.
        requestQueue.stop();
        super.onDestroy();

    }


    @Override
    public void Search(String query) {
        // clear resets the page to 1 so the search starts at its first page; a page still on its
        // way belongs to the old list and is dropped.
        this.query = query;
        // Cancels before clearing, so an old reply cannot append itself to the emptied list.
        requestQueue.cancelAll(API.MOVIESAPI);
        adapter.clear();
        callMoviewsSearchAdapter(query);
    }

    /**
     * Holds the movie list together with the paging state that the loaders and the scroll listener
     * share.
     */
    public class Adapter extends RecyclerView.Adapter<VH> {

        /**
         * Next page to request. Starts at 1, is set from each reply and is reset by clear.
         */
        public int number0fpage = 1;
        /**
         * True from the start of a load until its reply or error has been handled.
         */
        public boolean loading = false;
        private final Context mContext;
        ArrayList<Movie> movies;

        public Adapter(Context mContext) {
            this.mContext = mContext;
            movies = new ArrayList<>();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {

            // Positions index movies directly, so the list and its notifications must stay in
            // step.
            holder.mName.setText(movies.get(position).title);
            // Picasso fetches the poster URL and puts the image into the holder's view.
            Picasso.with(mContext).load(movies.get(position).getPosterpath()).into(holder.mImageview);

        }

        @Override
        public int getItemCount() {
            return movies.size();
        }

        public void clear() {
            movies.clear();
            number0fpage = 1;
            // Every row goes at once, so a full change notice is used instead of a range.
            notifyDataSetChanged();
        }

        /**
         * A null list is ignored. Otherwise the new items go at the end, and only that range is
         * reported: with 20 already shown and 20 added, positions 20 to 39 are inserted. An empty
         * list reports a range of 0.
         */
        public void add(ArrayList<Movie> items) {
            if (null == items) {
                return;
            }
            Log.d(TAG, items.size() + "");
            int n = movies.size();
            Log.d(TAG, "Previous Size " + n);
            movies.addAll(items);  //TODO: Prevent Duplication
            Log.d(TAG, "Now Size " + movies.size());
            notifyItemRangeInserted(n, items.size());
        }
    }

    /**
     * Holds one grid cell; its views and the click handler are wired by ButterKnife in the
     * constructor.
     */
    public class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.news_item_imageview)
        ImageView mImageview;
        @BindView(R.id.news_item_text)
        TextView mName;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.news_item_item)
        public void itemclick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the holder is detached from the
            // data. Without this check, get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(v.getContext(), MovieExploreActivity.class);
            // Movie is Serializable, so the whole object travels in the intent under the key
            // "movie".
            intent.putExtra("movie", adapter.movies.get(getAdapterPosition()));
            v.getContext().startActivity(intent);
        }

    }

    /**
     * Gson fills each field from the results entry key with the same name. Serializable lets a
     * movie travel as an intent extra.
     */
    public static class Movie implements Serializable {
        public int[] genre_ids;
        public String id;
        public int vote_count;
        public boolean video;
        public float vote_average;
        public String title;
        public String release_date;
        public String original_language;
        public String original_title;
        public double popularity;
        public String poster_path;
        public String backdrop_path;
        public boolean adult;
        public String overview;
        public String trailer;


        /**
         * Adds poster_path to the fixed w500 image base; "/abc.jpg" becomes that base followed by
         * "/abc.jpg".
         */
        public String getPosterpath() {
            return "https://image.tmdb.org/t/p/w500" + poster_path;
        }
    }


}
