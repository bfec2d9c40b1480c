/*
 * Shows a fixed catalogue of news sources as a three-column grid of logo-and-name cells, and opens
 * NewsExploreActivity for the source a user taps. onCreateView binds the views, builds the Adapter
 * and fills it through loadSources; a swipe-to-refresh gesture calls loadSources again. The inner
 * Adapter owns the NewsItem list that VH reads on a click, and a cell's adapter position indexes
 * that list. onDestroyView stops the Volley queue and clears the bindings made in onCreateView.
 */
package net.lormeria.Activity.News.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import net.lormeria.Activity.News.NewsExploreActivity;
import net.lormeria.R;

public class NewsFragment extends BaseFragment {

    /**
     * Created anew in each onCreateView and stopped in onDestroyView, so each queue lasts only as
     * long as one view.
     */
    RequestQueue mRequestQueue;
    String url = "https://newsapi.org/v1/sources?language=en";
    StringRequest mStringRequest;
    Adapter adapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.news_recyclerview)
    RecyclerView mREcycler;

    @BindView(R.id.news_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsFragment.
     */
    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The framework keeps the arguments bundle and hands it back after the fragment is
        // recreated, which is why the values go here and not straight into fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor has no arguments, and both params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Returned by ButterKnife.bind; onDestroyView calls it to null the bound views once the view
     * is gone.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        // This must run before the recycler and swipe layout are used below, because it is what
        // assigns mREcycler and mSwipeRefresh.
        unbinder = ButterKnife.bind(this, v);
        adapter = new Adapter(getActivity());
        // With three columns, the 70 sources fill 23 full rows plus one cell, and position 4 lands
        // in row 1, column 1, counting from 0.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mREcycler.addItemDecoration(decoration);
        mREcycler.setLayoutManager(gridLayoutManager);
        mREcycler.setAdapter(adapter);

        mRequestQueue = Volley.newRequestQueue(getActivity());
        // Fills the grid at once; the list is built in code, so no network call is made.
        loadSources();

        // A refresh rebuilds the same list, and adapter.add replaces the data rather than
        // appending to it, so repeated refreshes never duplicate cells. The spinner is switched
        // off straight away because loadSources finishes synchronously.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSources();
                mSwipeRefresh.setRefreshing(false);

            }
        });


        return v;
    }

    /**
     * List order is display order, filled row by row across the three columns. Each logoRes is a
     * drawable resource id.
     */
    private void loadSources() {
        ArrayList<NewsItem> list = new ArrayList<>();
        list.add(new NewsItem("ABC News AU", R.drawable.ch001));
        list.add(new NewsItem("Al Jazeera English", R.drawable.ch002));
        list.add(new NewsItem("Ars Technica", R.drawable.ch003));
        list.add(new NewsItem("Associated Press", R.drawable.ch004));
        list.add(new NewsItem("BBC News", R.drawable.ch005));
        list.add(new NewsItem("BBC Sport", R.drawable.ch006));
        list.add(new NewsItem("Bild", R.drawable.ch007));
        list.add(new NewsItem("Bloomberg", R.drawable.ch008));
        list.add(new NewsItem("Breitbart News", R.drawable.ch009));
        list.add(new NewsItem("Business Insider", R.drawable.ch0010));

        list.add(new NewsItem("Business Insider UK", R.drawable.ch0011));
        list.add(new NewsItem("Buzzfeed", R.drawable.ch0012));
        list.add(new NewsItem("CNBC", R.drawable.ch0013));
        list.add(new NewsItem("CNN", R.drawable.ch0014));
        list.add(new NewsItem("Daily Mail", R.drawable.ch0015));
        list.add(new NewsItem("Der Tagesspiegel", R.drawable.ch0016));
        list.add(new NewsItem("Die Zeit", R.drawable.ch0017));
        list.add(new NewsItem("Engadget", R.drawable.ch0018));
        list.add(new NewsItem("Entertainment Weekly", R.drawable.ch0019));
        list.add(new NewsItem("ESPN", R.drawable.ch0020));

        list.add(new NewsItem("ESPN Cric Info", R.drawable.ch0021));
        list.add(new NewsItem("Financial Times", R.drawable.ch0022));
        list.add(new NewsItem("Focus", R.drawable.ch0023));
        list.add(new NewsItem("Football Italia", R.drawable.ch0024));
        list.add(new NewsItem("Fortune", R.drawable.ch0025));
        list.add(new NewsItem("Four Four Two", R.drawable.ch0026));
        list.add(new NewsItem("Fox Sports", R.drawable.ch0027));
        list.add(new NewsItem("Google News", R.drawable.ch0028));
        list.add(new NewsItem("Gruenderszene", R.drawable.ch0029));
        list.add(new NewsItem("Hacker News", R.drawable.ch0029));


        list.add(new NewsItem("Handelsblatt", R.drawable.ch0031));
        list.add(new NewsItem("IGN", R.drawable.ch0032));
        list.add(new NewsItem("Independent", R.drawable.ch0033));
        list.add(new NewsItem("Mashable", R.drawable.ch0034));
        list.add(new NewsItem("Metro", R.drawable.ch0035));
        list.add(new NewsItem("Mirror", R.drawable.ch0036));
        list.add(new NewsItem("MTV News", R.drawable.ch0037));
        list.add(new NewsItem("MTV News UK", R.drawable.ch0038));
        list.add(new NewsItem("National Geographic", R.drawable.ch0039));
        list.add(new NewsItem("New Scientist", R.drawable.ch0040));


        list.add(new NewsItem("Newsweek", R.drawable.ch0041));
        list.add(new NewsItem("New York Magazine", R.drawable.ch0042));
        list.add(new NewsItem("NFL News", R.drawable.ch0043));
        list.add(new NewsItem("Polygon", R.drawable.ch0044));
        list.add(new NewsItem("Recode", R.drawable.ch0045));
        list.add(new NewsItem("Reddit R All", R.drawable.ch0046));
        list.add(new NewsItem("Reuters", R.drawable.ch0047));
        list.add(new NewsItem("Spiegel Online", R.drawable.ch0048));
        list.add(new NewsItem("T3n", R.drawable.ch0049));
        list.add(new NewsItem("TalkSport", R.drawable.ch0050));

        list.add(new NewsItem("TechCrunch", R.drawable.ch0051));
        list.add(new NewsItem("TechRadar", R.drawable.ch00052));
        list.add(new NewsItem("The Economist", R.drawable.ch0053));
        list.add(new NewsItem("The Guardian AU", R.drawable.ch0054));
        list.add(new NewsItem("The Guardian UK", R.drawable.ch0055));
        list.add(new NewsItem("The Hindu", R.drawable.ch0056));
        list.add(new NewsItem("The Huffington Post", R.drawable.ch0057));
        list.add(new NewsItem("The Lad Bible", R.drawable.ch0058));
        list.add(new NewsItem("The New York Times", R.drawable.ch0059));
        list.add(new NewsItem("The Next Web", R.drawable.ch0060));


        list.add(new NewsItem("The Sport Bible", R.drawable.ch0061));
        list.add(new NewsItem("The Telegraph", R.drawable.ch0062));
        list.add(new NewsItem("The Times of India", R.drawable.ch0063));
        list.add(new NewsItem("The Verge", R.drawable.ch0064));
        list.add(new NewsItem("The Wall Street Journal", R.drawable.ch0065));
        list.add(new NewsItem("The Washington Post", R.drawable.ch0065));
        list.add(new NewsItem("Time", R.drawable.ch0067));
        list.add(new NewsItem("USA Today", R.drawable.ch0068));
        list.add(new NewsItem("Wired de", R.drawable.ch0069));
        list.add(new NewsItem("Wirtschafts Woche", R.drawable.ch0069));
        // Hands over this new list by reference; the adapter keeps it as its own data and redraws
        // every cell.
        adapter.add(list);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue stopped here is replaced by a new one in the next onCreateView.
        mRequestQueue.stop();
        // After this call mREcycler and mSwipeRefresh are null, even though the fragment itself
        // can outlive its view. A second call on the same unbinder would throw.
        unbinder.unbind();

    }

    @Override
    public void Search(String text) {
        // Search text from the host is only echoed back as a short toast here.
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();

    }

    /**
     * Holds the NewsItem rows in newsItems. VH.itemclick reads the same list by adapter position,
     * so the list and the displayed cells must stay in step.
     */
    public class Adapter extends RecyclerView.Adapter<VH> {

        private final Context mContext;
        public int number0fpage = 1;
        ArrayList<NewsItem> newsItems;

        public Adapter(Context context) {
            mContext = context;
            newsItems = new ArrayList<>();
        }


        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is inflated from news_item with attachToRoot false, since the RecyclerView
            // attaches its holders itself.
            return new VH(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.mName.setText(newsItems.get(position).name);
            // logoRes is an int resource id, so Picasso loads a packaged drawable and needs no
            // network.
            Picasso.with(mContext).load(newsItems.get(position).logoRes).into(holder.mImageview);
        }

        @Override
        public int getItemCount() {
            return newsItems.size();
        }


        /**
         * Empties the list and resets the page counter, then redraws so the grid shows no cells.
         */
        public void clear() {
            newsItems.clear();
            number0fpage = 1;
            notifyDataSetChanged();
        }

        public void add(ArrayList<NewsItem> newsItems) {
            // Keeps the caller's list itself, not a copy, so later edits to that list appear after
            // the next notify.
            this.newsItems = newsItems;
            // notifyDataSetChanged rebinds every visible cell, since the whole list may differ.
            notifyDataSetChanged();

        }
    }

    /**
     * An inner, non-static class, so itemclick can reach the fragment's adapter and startActivity.
     */
    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_imageview)
        public ImageView mImageview;
        @BindView(R.id.news_item_text)
        public TextView mName;


        public VH(View itemView) {
            super(itemView);
            // Uses NewsFragment$VH_ViewBinding, which stores the image and text views and hooks
            // itemclick to the news_item_item view.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.news_item_item)
        public void itemclick(View view) {
            // NO_POSITION (-1) means the holder is no longer tied to a list row, for example
            // during removal or before a pending layout. The click is dropped instead of indexing
            // the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(view.getContext(), NewsExploreActivity.class);
            // The Serializable NewsItem travels under the "news" key, carrying its name and
            // logoRes.
            intent.putExtra("news", adapter.newsItems.get(getAdapterPosition()));

            // Uses the fragment's startActivity, which needs the fragment to be still attached to
            // an activity.
            startActivity(intent);

        }
    }

    /**
     * Serializable so it can travel in an Intent extra. The constructor sets only name and logoRes; id
     * stays null.
     */
    public static class NewsItem implements Serializable {
        public String name;
        public String id;
        /**
         * A drawable resource id, passed straight to Picasso in onBindViewHolder.
         */
        public int logoRes;

        public NewsItem(String name, int logoRes) {
            this.name = name;
            this.logoRes = logoRes;
        }
    }
}
