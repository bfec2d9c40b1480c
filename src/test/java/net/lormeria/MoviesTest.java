/*
 * Tests the movies tab of NewsYoutubeMoviesActivity: popular-movie paging, search, the movie
 * screen with its trailer, and the handoff to Home. Helpers from NewsTest build the activity an
 * intent names, click a row by its text and fake a released pull-down. The search helper here
 * types into the search field and fires its editor action. The expected counts come from the
 * server's replies: page 1 has four movies, page 2 two and page 3 none, so two pages give 6 rows.
 */
package net.lormeria;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.News.Fragments.MoviesFragment;
import net.lormeria.Activity.News.MovieExploreActivity;
import net.lormeria.Activity.News.NewsYoutubeMoviesActivity;
import net.lormeria.Activity.News.YoutubePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static net.lormeria.NewsTest.click;
import static net.lormeria.NewsTest.pullDown;
import static net.lormeria.NewsTest.start;
import static net.lormeria.NewsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoviesTest extends AppTest {

    @Test
    public void aFoundMovieShowsItsTrailerAndGoesToTheLiveTab() throws Exception {
        ActivityController<NewsYoutubeMoviesActivity> screen = Robolectric.buildActivity(NewsYoutubeMoviesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsYoutubeMoviesActivity.class)).setup();
        ((TabLayout) screen.get().findViewById(R.id.newsyoutubemovies_tablayout)).getTabAt(2).select();
        // Turned: the movies page shown again is the one that searches.
        NewsYoutubeMoviesActivity tabs = screen.recreate().get();
        RecyclerView movies = tabs.findViewById(R.id.movies_recycler);
        SwipeRefreshLayout spinner = tabs.findViewById(R.id.movies_swiperefresh);
        // Page 1 holds 4 movies; the list's end in view loads page 2 (and an empty page 3).
        waitFor("two pages", () -> movies.getAdapter().getItemCount() == 6 && !spinner.isRefreshing());

        // A search with no match empties the list to 0 rows and shows "Nothing Found".
        search(tabs, "no such film");
        waitFor("the answer", () -> "Nothing Found".equals(ShadowToast.getTextOfLatestToast()) && !spinner.isRefreshing());
        assertEquals(0, movies.getAdapter().getItemCount());

        // Two found, though a pulled-down reload of the popular movies was on its way: no popular movies are added,
        // and no "Nothing Found" for the empty page 2.
        ShadowToast.reset();
        pullDown(spinner);
        // Running the queued main-thread work lets the reload get on its way before the search is
        // typed, so its reply arrives after the search began.
        shadowOf(Looper.getMainLooper()).idle();
        search(tabs, "starfall");
        waitFor("the movies found", () -> movies.getAdapter().getItemCount() == 2 && !spinner.isRefreshing());
        // texts reads only the rows laid out as children, so both titles must be on screen, in
        // this order.
        assertEquals("Starfall\nStarfall Rising\n", texts(movies));
        // The toast state was reset above, so null means no toast at all came after the pull-down.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Starfall (2017): rating, overview, trailer.
        click(movies, "Starfall");
        // start asserts that the next started intent is for MovieExploreActivity and builds the
        // activity from it.
        MovieExploreActivity movie = start(tabs, MovieExploreActivity.class);
        assertEquals("Starfall (2017)", ((TextView) movie.findViewById(R.id.news_movies_youtube_activity_name)).getText().toString());
        // The rating is compared with a delta of 0, so it must be exactly 8.
        assertEquals(8, ((RatingBar) movie.findViewById(R.id.news_movies_youtube_activity_ratting)).getRating(), 0);
        assertTrue(((TextView) movie.findViewById(R.id.news_movies_youtube_activity_text)).getText().toString().startsWith("A pilot stranded"));
        View trailer = movie.findViewById(R.id.news_movies_youtube_activity_trailer);
        // The trailer view only becomes visible once it shows, so the test waits before clicking
        // it.
        waitFor("the trailer", () -> trailer.getVisibility() == View.VISIBLE);
        trailer.performClick();
        YoutubePlayer player = start(movie, YoutubePlayer.class);
        ViewGroup frame = player.findViewById(R.id.youtubeactivity_frame);
        // The trailer counts as playing once the frame's first child, a TextView, reads exactly
        // this text.
        waitFor("the trailer to play", () -> frame.getChildCount() > 0 && "Playing trStarfall01".equals(((TextView) frame.getChildAt(0)).getText().toString()));

        // The comment button starts Home with the Movie in the "title" extra and finishes both
        // content screens.
        movie.findViewById(R.id.news_movies_youtube_activity_comment).performClick();
        Intent home = NewsTest.next(movie, HomeActivity.class);
        assertEquals("Starfall", ((MoviesFragment.Movie) home.getSerializableExtra("title")).title);
        waitFor("the content screens to close", () -> movie.isFinishing() && tabs.isFinishing());
    }

    @Test
    public void theMoviesPageClosedWhileAPageIsOnItsWayOpensAgain() throws Exception {
        NewsYoutubeMoviesActivity tabs = Robolectric.buildActivity(NewsYoutubeMoviesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsYoutubeMoviesActivity.class)).setup().get();
        pullDown(tabs.findViewById(R.id.movies_swiperefresh));
        shadowOf(Looper.getMainLooper()).idle();
        // Its view closes (as onto a back stack) while the page is on its way, then opens again.
        FragmentManager fm = tabs.getSupportFragmentManager();
        Fragment page = null;
        // The loop keeps the last MoviesFragment among the manager's fragments.
        for (Fragment f : fm.getFragments()) if (f instanceof MoviesFragment) page = f;
        // commitNow detaches at once, so the fragment's view is gone before the replies are let
        // in.
        fm.beginTransaction().detach(page).commitNow();
        letRepliesInFlightArrive();
        // Reattaching builds a new view, so the list and spinner are looked up only after this
        // line; the ones found before the detach no longer show.
        fm.beginTransaction().attach(page).commitNow();
        RecyclerView movies = tabs.findViewById(R.id.movies_recycler);
        SwipeRefreshLayout spinner = tabs.findViewById(R.id.movies_swiperefresh);
        // Both pages still land on the new list, and the spinner stops.
        waitFor("two pages", () -> movies.getAdapter().getItemCount() == 6 && !spinner.isRefreshing());
    }

    @Test
    public void aMovieOpenedFromItsFieldsShowsItsNameAndAFailedTrailerEndsTheWait() {
        // A bare FragmentActivity serves only as the caller of MovieExploreActivity.start, whose
        // started intent is then read from it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The movie goes in as one '='-separated string. With false the whole movie page is shown;
        // the second call passes true for only the trailer.
        MovieExploreActivity.start(host, "Movie=Starfall=/poster-1001.png=1001", false);
        MovieExploreActivity starfall = start(host, MovieExploreActivity.class);
        // Only the start of the name is checked, because the year in parentheses is filled in
        // after the screen opens.
        assertTrue(((TextView) starfall.findViewById(R.id.news_movies_youtube_activity_name)).getText().toString().startsWith("Starfall ("));

        // Only its trailer, of a movie the server does not know: the wait ends on the movie's page.
        MovieExploreActivity.start(host, "Movie=Nowhere=/poster-0.png=9999", true);
        MovieExploreActivity nowhere = start(host, MovieExploreActivity.class);
        // The latest dialog is the wait shown while the trailer is sought; it must be hidden even
        // though the lookup failed.
        waitFor("the wait to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed lookup leaves the screen open rather than finishing it.
        assertFalse(nowhere.isFinishing());

        // Without a movie, the screen still opens.
        Robolectric.buildActivity(MovieExploreActivity.class, new Intent(host, MovieExploreActivity.class)).setup();
    }

    /**
     * Sets the text and fires the editor action with code R.id.searchimeid, with no keyboard
     * involved. This is how every search in this file starts.
     */
    static void search(NewsYoutubeMoviesActivity tabs, String text) {
        EditText search = tabs.findViewById(R.id.newsyoutubemovies_searchview);
        search.setText(text);
        search.onEditorAction(R.id.searchimeid);
    }
}
