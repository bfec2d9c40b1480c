/*
 * Follows a YouTube search from the news screen's second tab to the player and on to the live tab.
 * The search narrows the list to two titles, and tapping one starts YoutubeActivity, which must
 * show that video id as playing and list related videos. Its comment button then hands the video
 * to HomeActivity while both content screens finish.
 */
package net.lormeria;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.News.Fragments.YoutubeFragment;
import net.lormeria.Activity.News.NewsYoutubeMoviesActivity;
import net.lormeria.Activity.YoutubeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static net.lormeria.NewsTest.click;
import static net.lormeria.NewsTest.start;
import static net.lormeria.NewsTest.texts;
import static org.junit.Assert.assertEquals;

public class YoutubeTest extends AppTest {

    @Test
    public void aSearchedVideoPlaysWithRelatedVideosAndGoesToTheLiveTab() {
        NewsYoutubeMoviesActivity tabs = Robolectric.buildActivity(NewsYoutubeMoviesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsYoutubeMoviesActivity.class)).setup().get();
        ((TabLayout) tabs.findViewById(R.id.newsyoutubemovies_tablayout)).getTabAt(1).select();
        RecyclerView videos = tabs.findViewById(R.id.youtube_recycler);
        // More than two rows, so this full list can be told apart from the two-row search result
        // awaited below.
        waitFor("the videos", () -> videos.getAdapter().getItemCount() > 2);

        EditText search = tabs.findViewById(R.id.newsyoutubemovies_searchview);
        search.setText("harbour");
        // Sends the search's own action id, as the keyboard's action button would.
        search.onEditorAction(R.id.searchimeid);
        waitFor("the videos found", () -> videos.getAdapter().getItemCount() == 2);
        // texts must end every row's title with a newline, so the expected string ends with one
        // too.
        assertEquals("A day at the harbour\nHarbour Lights Trailer\n", texts(videos));

        // The video plays in the player, with the app's videos of the same title below it.
        click(videos, "A day at the harbour");
        YoutubeActivity player = start(tabs, YoutubeActivity.class);
        ViewGroup frame = player.findViewById(R.id.youtubeactivity_frame);
        // The frame's first child must be a TextView, or the cast throws inside the wait.
        waitFor("the video to play", () -> frame.getChildCount() > 0 && "Playing ytHarbour02".equals(((TextView) frame.getChildAt(0)).getText().toString()));
        RecyclerView related = player.findViewById(R.id.youtubefragment_commentsss);
        waitFor("the related videos", () -> related.getAdapter().getItemCount() >= 1);

        player.findViewById(R.id.youtubeactivity_comment).performClick();
        Intent home = NewsTest.next(player, HomeActivity.class);
        assertEquals("ytHarbour02", ((YoutubeFragment.YoutubeItem) home.getSerializableExtra("title")).videoId);
        waitFor("the content screens to close", () -> player.isFinishing() && tabs.isFinishing());
    }
}
