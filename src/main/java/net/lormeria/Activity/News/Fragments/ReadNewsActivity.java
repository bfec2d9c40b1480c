/*
 * Shows one news article full screen. onCreate reads a NewsExploreActivity.News from the intent,
 * titles the toolbar with it and places a WebViewFragment that loads its url. When the isnews flag
 * is false, it also sets up a horizontal comments list for that title; when the flag is true, as
 * startactivity sets it, the comment button and list are hidden. startactivity builds that News
 * from a recorded post string, and comment closes this screen and hands the article to
 * HomeActivity wrapped in a NewsPost.
 */
package net.lormeria.Activity.News.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.News.NewsExploreActivity;
import net.lormeria.Adapter.CommentsAdapter;
import net.lormeria.Fragments.WebViewFragment;
import net.lormeria.R;

public class ReadNewsActivity extends AppCompatActivity {
    /**
     * The extra key for the flag is private, so within this class only startactivity sets it to
     * true, and other callers get the default false.
     */
    private static String IS_NEWS = "isnews";

    public static final String READNEWS = "news";
    /**
     * Splits a recorded news post, News=title=(image)=url=STR<tag>=main, into "", title, (image),
     * url, STR<tag> and main at its own separators, so a title or address may hold '=' itself.
     */
    public static final String NEWS_FIELDS = "^[^=]*=|=(?=\\()|(?<=\\))=|=(?=STR[^=]*=[^=]*$)";
    WebViewFragment webViewFragment;
    NewsExploreActivity.News news;
    @BindView(R.id.readnews_toolbar)
    Toolbar mToolabar;
    @BindView(R.id.readnews_comment)
    Button mCommebnt;
    @BindView(R.id.readnews_recycler)
    RecyclerView mcommentsRecycler;
    private CommentsAdapter adapter;
    boolean isNews = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        ButterKnife.bind(this);
        setSupportActionBar(mToolabar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        news = (NewsExploreActivity.News) getIntent().getSerializableExtra(READNEWS);
        isNews = getIntent().getBooleanExtra(IS_NEWS, false);
        getSupportActionBar().setTitle(news.title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.loadnews(news.url);
        getSupportFragmentManager().beginTransaction().replace(R.id.autoViewapger, fragment).commit();
        if (!isNews) {
            adapter = new CommentsAdapter(this, news.title);
            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mcommentsRecycler.setLayoutManager(llm);
            mcommentsRecycler.setAdapter(adapter);
        } else {
            mCommebnt.setVisibility(View.GONE);
            mcommentsRecycler.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up arrow behaves like Back, and the call still falls through to the superclass
            // result.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.readnews_comment)
    public void comment(View view) {
        if (news == null)
            return;
        // Broadcasts the "finish" action to any registered receivers, then closes this screen
        // before opening HomeActivity.
        sendBroadcast(new Intent("finish"));
        finish();
        Intent intent = new Intent(this, HomeActivity.class);

        NewsPost post = new NewsPost();
        post.news = news;

        intent.putExtra("title", post);
        startActivity(intent);
    }

    public static void startactivity(Context context, String data) {


        Intent intent = new Intent(context, ReadNewsActivity.class);
        // As the live tab records a news post.
        String[] fields = data.split(NEWS_FIELDS);
        NewsExploreActivity.News news = new NewsExploreActivity.News();
        news.title = fields[1];
        news.urlToImage = fields[2];
        news.url = fields[3];
        intent.putExtra(ReadNewsActivity.READNEWS, news);
        intent.putExtra(IS_NEWS, true);
        context.startActivity(intent);
    }

    /**
     * A Serializable wrapper, so the article travels to HomeActivity as one Intent extra.
     */
    public static class NewsPost implements Serializable {

        public NewsExploreActivity.News news;

    }
}
