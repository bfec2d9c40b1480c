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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import net.lormeria.Activity.YoutubeActivity;
import net.lormeria.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the videos that a YouTube Data API search returns; an empty query lists what the API
 * offers without one.
 */
public class YoutubeFragment extends BaseFragment {

    private static final String TAG = "YoutubeFragment";
    private static final String SEARCH_URL = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&maxResults=20&q=";

    public Adapter adapter;
    RecyclerView mRecyclerview;
    SwipeRefreshLayout mSwiperefresh;
    RequestQueue requestQueue;
    String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_youtube, container, false);
        mRecyclerview = rootView.findViewById(R.id.youtube_recycler);
        mSwiperefresh = rootView.findViewById(R.id.youtube_swiperefresh);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new Adapter(getActivity());
        mRecyclerview.setAdapter(adapter);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callYoutubeSearch();
            }
        });
        callYoutubeSearch();
        return rootView;
    }

    /**
     * Replaces the list with the videos found for the current query.
     */
    public void callYoutubeSearch() {
        mSwiperefresh.setRefreshing(true);
        String url = SEARCH_URL + Uri.encode(query) + "&key=" + getString(R.string.youtube_key);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<YoutubeItem> items = new ArrayList<>();
                try {
                    JSONArray array = new JSONObject(response).getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        JSONObject snippet = object.getJSONObject("snippet");
                        YoutubeItem item = new YoutubeItem();
                        item.videoId = object.getJSONObject("id").getString("videoId");
                        item.title = snippet.getString("title");
                        item.thumbnails = snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url");
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (items.size() < 1) {
                    Toast.makeText(getActivity(), "Nothing Found", Toast.LENGTH_SHORT).show();
                }
                adapter.set(items);
                mSwiperefresh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error");
                mSwiperefresh.setRefreshing(false);
            }
        });
        request.setTag(TAG);
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        requestQueue.cancelAll(TAG);
        super.onDestroy();
    }

    @Override
    public void Search(String query) {
        this.query = query;
        callYoutubeSearch();
    }

    public class Adapter extends RecyclerView.Adapter<VH> {

        private final Context mContext;
        ArrayList<YoutubeItem> items = new ArrayList<>();

        public Adapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.mName.setText(items.get(position).title);
            Picasso.with(mContext).load(items.get(position).thumbnails).into(holder.mImageview);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void set(ArrayList<YoutubeItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mImageview;
        TextView mName;

        public VH(View itemView) {
            super(itemView);
            mImageview = itemView.findViewById(R.id.news_item_imageview);
            mName = itemView.findViewById(R.id.news_item_text);
            itemView.findViewById(R.id.news_item_item).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), YoutubeActivity.class);
            intent.putExtra(YoutubeActivity.VIDEO, adapter.items.get(getAdapterPosition()));
            v.getContext().startActivity(intent);
        }
    }

    /**
     * One search result. LiveBrodcast2Fragment writes these fields into a post's title.
     */
    public static class YoutubeItem implements Serializable {
        public String title;
        public String thumbnails;
        public String videoId;
    }
}
