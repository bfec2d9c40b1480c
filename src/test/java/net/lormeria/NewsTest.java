package net.lormeria;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.News.NewsExploreActivity;
import net.lormeria.Activity.News.NewsYoutubeMoviesActivity;
import net.lormeria.Activity.News.Fragments.ReadNewsActivity;
import net.lormeria.Fragments.COntentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    @Test
    public void aSourcesArticleOpensWithRelatedVideosAndGoesToTheLiveTab() throws Exception {
        // The content menu's news button opens the NEWS / YOUTUBE / MOVIES screen.
        FragmentActivity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        menuHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new COntentFragment()).commitNow();
        menuHost.findViewById(R.id.content_news).performClick();
        NewsYoutubeMoviesActivity tabs = start(menuHost, NewsYoutubeMoviesActivity.class);
        TabLayout tabLayout = tabs.findViewById(R.id.newsyoutubemovies_tablayout);
        assertEquals("NEWS", tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString());

        // The source grid: BBC News opens its articles.
        RecyclerView grid = tabs.findViewById(R.id.news_recyclerview);
        assertEquals(70, grid.getAdapter().getItemCount());
        // Pulling the grid down rebuilds it and lets the spinner go.
        SwipeRefreshLayout sources = tabs.findViewById(R.id.news_swiperefresh);
        pullDown(sources);
        assertFalse(sources.isRefreshing());
        click(grid, "BBC News");
        NewsExploreActivity explore = start(tabs, NewsExploreActivity.class);
        RecyclerView articles = explore.findViewById(R.id.newsexplore_recycler);
        waitFor("the articles", () -> articles.getAdapter().getItemCount() == 3);
        assertTrue(texts(articles).contains("Harbour festival draws record crowds"));

        // Pulling down reloads the same three articles.
        SwipeRefreshLayout swipe = explore.findViewById(R.id.newsexplore_swiperefresh);
        pullDown(swipe);
        waitFor("the reload to end the spinner", () -> !swipe.isRefreshing());
        assertEquals(3, articles.getAdapter().getItemCount());

        // As the live tab records a news post, a title and an address holding '=' come whole.
        ReadNewsActivity.startactivity(explore, "News=2 + 2 = 4=(https://img.example/n.png)=https://news.example/bbc-news/1?page=2&ref=app=STRa1b2c3=main");
        ReadNewsActivity recorded = start(explore, ReadNewsActivity.class);
        assertEquals("2 + 2 = 4", recorded.getSupportActionBar().getTitle().toString());
        waitFor("the whole address", () -> "https://news.example/bbc-news/1?page=2&ref=app".equals(shadowOf((WebView) recorded.findViewById(R.id.readnews_webview)).getLastLoadedUrl()));

        // The article reads in the web view, with the app's videos of the same title beside it.
        click(articles, "Harbour festival draws record crowds");
        ReadNewsActivity read = start(explore, ReadNewsActivity.class);
        waitFor("the page to load", () -> "https://news.example/bbc-news/1".equals(shadowOf((WebView) read.findViewById(R.id.readnews_webview)).getLastLoadedUrl()));
        RecyclerView related = read.findViewById(R.id.readnews_recycler);
        waitFor("the related videos", () -> related.getAdapter().getItemCount() >= 2);

        // Comment closes the content screens and hands the article to the live tab.
        read.findViewById(R.id.readnews_comment).performClick();
        Intent home = next(read, HomeActivity.class);
        ReadNewsActivity.NewsPost post = (ReadNewsActivity.NewsPost) home.getSerializableExtra("title");
        assertEquals("Harbour festival draws record crowds", post.news.title);
        assertEquals(2, Robolectric.buildActivity(HomeActivity.class, home).setup().get().viewPager.getCurrentItem());
        waitFor("the content screens to close", () -> read.isFinishing() && explore.isFinishing() && tabs.isFinishing());
    }

    /** The intent that from has just started, which must be for type. */
    static Intent next(android.app.Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the activity that from has just started, with its intent. */
    static <T extends android.app.Activity> T start(android.app.Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Clicks the row of a news_item list that shows this text. */
    static void click(RecyclerView list, String text) {
        waitFor("the row " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && text.equals(((TextView) holder.itemView.findViewById(R.id.news_item_text)).getText().toString())) {
                    holder.itemView.findViewById(R.id.news_item_item).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    static String texts(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            all.append(((TextView) list.getChildAt(i).findViewById(R.id.news_item_text)).getText()).append('\n');
        return all.toString();
    }

    /** What the layout does when a pull down is let go (its spinner animation, which ends in onRefresh, does not run here). */
    static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
