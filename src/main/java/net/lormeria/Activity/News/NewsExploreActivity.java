/*
 * Lists the articles of one news source, received as a NewsItem extra, in a single-column
 * RecyclerView with pull-to-refresh. callService builds the source's articles URL from its name,
 * sends it through Volley and hands the parsed list to Adapter, which replaces its contents.
 * Tapping a row opens ReadNewsActivity with that article. A receiver for the "finish" broadcast
 * closes the screen, and onDestroy cancels pending requests by their shared tag and unregisters
 * that receiver.
 */
package net.lormeria.Activity.News;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import net.lormeria.Activity.News.Fragments.NewsFragment;
import net.lormeria.Activity.News.Fragments.ReadNewsActivity;
import net.lormeria.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsExploreActivity extends AppCompatActivity {

    public static final String NEWS = "news";
    @BindView(R.id.newsexplore_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.newsexplore_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.newsexplore_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    RequestQueue mRequestQueue;
    StringRequest mNewsRequest;
    private NewsFragment.NewsItem news;
    private String TAG = "NewsExploreActivity";
    /**
     * Registered in onCreate and unregistered in onDestroy; MovieExploreActivity's comment button
     * sends the "finish" action it listens for.
     */
    BroadcastReceiver finishReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NewsExploreActivity.this.finish();
        }
    };
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_explore);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // news must be non-null, since its name feeds both the title and the request URL.
        news = (NewsFragment.NewsItem) getIntent().getSerializableExtra(NEWS);
        getSupportActionBar().setTitle(news.name);
        mRequestQueue = Volley.newRequestQueue(this);
        adapter = new Adapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(adapter);
        // A pull-to-refresh reruns the same request, and its response replaces the list rather
        // than appending to it.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callService();
            }
        });
        callService();
        // Must stay paired with unregisterReceiver in onDestroy, which throws
        // IllegalArgumentException for a receiver that was never registered.
        registerReceiver(finishReciever,new IntentFilter("finish"));
    }

    private void callService() {

        // The block runs later on the main thread through the view's message queue, so the spinner
        // and the request start after onCreate returns; each call builds a fresh request.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                // The source id is the name lowercased with spaces turned into hyphens, so "BBC
                // News" becomes "bbc-news".
                String articlesUrl = "https://newsapi.org/v1/articles?source=" + news.name.toLowerCase().replace(" ", "-") + "&apiKey=YOUR_NEWSAPI_KEY";
                // Only the part before "&apiKey=" is logged, so the key stays out of the log.
                Log.d(TAG, articlesUrl.split("&apiKey=")[0]);
                mSwipeRefresh.setRefreshing(true);
                mNewsRequest = new StringRequest(StringRequest.Method.GET,
                        articlesUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A missing "articles" array throws JSONException, which is
                                    // caught and leaves the current list as it was.
                                    JSONArray jsonArray = jsonObject.getJSONArray("articles");
                                    Gson gson = new Gson();
                                    ArrayList<News> newsList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<News>>() {
                                    }.getType());
                                    adapter.add(newsList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached after success or a caught JSONException, so the spinner
                                // stops in both cases; the error listener stops it for network
                                // failures.
                                mSwipeRefresh.setRefreshing(false);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                });
                // Every request shares the tag "newsArticles", so onDestroy can cancel them all with
                // one call.
                mNewsRequest.setTag("newsArticles");
                mRequestQueue.add(mNewsRequest);

            }
        });

    }

    /**
     * Gson fills these by matching field names to the keys of each article object; Serializable so
     * ReadNewsActivity can receive one as an extra.
     */
    public static class News implements Serializable {
        public String publishedAt;
        public String description;
        public String title;
        public String urlToImage;
        public String url;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class holding the article list; VH reads adapter.newsItems through the outer instance
     * to pick the tapped article.
     */
    public class Adapter extends RecyclerView.Adapter<VH> {
        public int number0fpage = 1;
        private final Context mContext;
        ArrayList<News> newsItems;

        public Adapter(Context context) {
            mContext = context;
            newsItems = new ArrayList<>();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.mName.setText(newsItems.get(position).title);
            Picasso.with(mContext).load(newsItems.get(position).urlToImage).into(holder.mImageview);
        }

        @Override
        public int getItemCount() {
            return newsItems.size();
        }

        public void clear() {
            newsItems.clear();
            number0fpage = 1;
            notifyDataSetChanged();
        }

        /**
         * Adopts the caller's ArrayList as its own instead of copying or appending, then redraws
         * every row.
         */
        public void add(ArrayList<News> list) {
            newsItems = list;
            notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        // Pending article requests are cancelled and the queue is stopped before the activity goes
        // away, so cancelled responses are not delivered to this screen.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll("newsArticles");
            mRequestQueue.stop();
        }
        unregisterReceiver(finishReciever);
        super.onDestroy();
    }

    /**
     * Non-static, so itemclick can reach the outer adapter and call startActivity.
     */
    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_imageview)
        public
        ImageView mImageview;
        @BindView(R.id.news_item_text)
        public
        TextView mName;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.news_item_item)
        public void itemclick(View view) {
            // NO_POSITION means the holder is no longer tied to an item, for example while the
            // data is being replaced, so the tap is ignored rather than indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(view.getContext(), ReadNewsActivity.class);
            // The tapped News goes under "news" as a Serializable extra.
            intent.putExtra("news", adapter.newsItems.get(getAdapterPosition()));
            startActivity(intent);
        }
    }
}
