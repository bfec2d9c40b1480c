/*
 * Plays Carol's home feed against the streams backend as one ordered scenario. It seeds three
 * streams through the server, signs in, and then checks paging, row kinds, the move-up button,
 * pull to refresh, following, the player, search and the comment button. Each step starts from the
 * list state the step before it left. Progress is read from adapter.pageNo, which the waits treat
 * as the next page to ask for: 2 once the pinned video and page 1 are shown, 3 after page 2. The
 * static helpers are package-visible because FollowingTest reuses row, allRows and pullToRefresh.
 */
package net.lormeria;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.ProfileActivityOther;
import net.lormeria.Adapter.RecordedStreamRecylerAdapter;
import net.lormeria.vh.BaseVH;
import net.lormeria.vh.LocationVH;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends AppTest {


    /** The row at position i, scrolled into view and bound. */
    static BaseVH row(RecyclerView list, int i) {
        // scrollToPosition only asks for a scroll; idling the main looper lets the layout pass
        // run, so the holder below is bound and not null.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes every holder of these lists is a BaseVH; a position that is still not
        // laid out gives null, and callers then fail on the first field they read.
        return (BaseVH) list.findViewHolderForAdapterPosition(i);
    }

    /**
     * Scrolls each position into view in turn and stops at the first row that fails; an empty list
     * passes. getItemCount() is read on every pass, so rows that a scroll-triggered page load
     * appends are checked as well.
     */
    static boolean allRows(RecyclerView list, Predicate<BaseVH> test) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (!test.test(row(list, i))) return false;
        return true;
    }

    /** Pulls the list down as far as its refresh listener. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Reaches the private listener field by reflection and calls onRefresh directly, which
        // skips the drag gesture; getDeclaredField throws NoSuchFieldException if the support
        // library has no field of that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Checks that the started intent targets VideoPlayerActivity before it reads the "stream"
     * extra, so a wrong screen fails here and not with a cast error.
     */
    static RecordedStream playerStream(Intent intent) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return (RecordedStream) intent.getSerializableExtra("stream");
    }

    /** Carol's new stream with this title, through the server. */
    static void create(String title) throws Exception {
        // user_id 103 is the account that signs in below as Carol. The title is URL-encoded so
        // that its '=', '(', ':' and non-ASCII letters reach the server intact in the form body.
        ask("http://streams.example/api/Home/createStream", "application/x-www-form-urlencoded",
                "user_id=103&title=" + URLEncoder.encode(title, "UTF-8"));
    }

    @Test
    public void feed() throws Exception {
        // news rows whose headline has ')' before the picture's '(' or that have no picture field; a name outside Latin-1
        create("News=Fans cheer :) as the ferry returns=(https://news.example/img/bbc-news-1.png)=https://news.example/bbc-news/1=STRt1=main");
        create("News=Ferry timetable changes");
        // This title is what the search for "Łódź" at the end of the test must find as its single
        // result.
        create("Image=Łódź old town=https://streams.example/img/content/lodz.png=STRt3=main");
        HomeActivity home = signIn("carol@example.com", "carol123");
        RecyclerView list = home.findViewById(R.id.recordedstream_recyclerview);
        RecordedStreamRecylerAdapter adapter = (RecordedStreamRecylerAdapter) list.getAdapter();
        // 11 rows means the pinned row plus 10 rows of page 1; row 0 must be the pinned one.
        waitFor("pinned video and page 1", () -> adapter.pageNo == 2);
        assertEquals(11, adapter.getItemCount());
        assertEquals("Lormeria", row(list, 0).mUsername.getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).imageViewPinned.getVisibility());

        // scrolling down loads page 2 and shows the move-up button; each kind has its row
        row(list, 10);
        // Scrolling to position 10, the last of the 11 rows, is what asks for page 2.
        waitFor("page 2", () -> adapter.pageNo == 3);
        Set<String> kinds = new HashSet<>();
        LocationVH location = null;
        // Every row is bound once, so that all the holder kinds in the first two pages are
        // recorded; the first LocationVH is kept for the photo check.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseVH vh = row(list, i);
            kinds.add(vh.getClass().getSimpleName());
            if (location == null && vh instanceof LocationVH) location = (LocationVH) vh;
        }
        assertTrue(adapter.getItemCount() > 11);
        assertEquals(Set.of("ImagesVH", "MediaVH", "LocationVH", "NewsVH", "YoutubeVH"), kinds);
        // The lambda needs an effectively final variable, and location is reassigned in the loop.
        LocationVH place = location;
        waitFor("the place photo, not the fallback picture", () -> {
            ImageView photo = (ImageView) place.autoViewPager.getChildAt(0);
            // The check passes only once the first pager page holds a bitmap that was not made
            // from the list_location fallback drawable.
            return photo.getDrawable() instanceof BitmapDrawable && shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap())
                    .getCreatedFromResId() != R.drawable.list_location;
        });
        View up = home.findViewById(R.id.imageViewMoveUp);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        // Three seconds of main-looper time let the smooth scroll to the top finish before the
        // first visible position is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // pull to refresh: the pinned video again, then page 1 only
        pullToRefresh(home.findViewById(R.id.Recordedstream_swipe_refresh_layout));
        waitFor("refresh", () -> adapter.pageNo == 2);
        // Back to 11 rows: the refresh replaces the page 2 rows and does not append to them.
        assertEquals(11, adapter.getItemCount());
        assertEquals("Lormeria", row(list, 0).mUsername.getText().toString());

        // follow the pinned user through the server: every row of that user follows; then back
        String before = row(list, 0).mfollow.getText().toString();
        // The label is compared with its earlier text and not with a fixed string, so the click
        // works whichever follow state the server starts in; the second click restores that state.
        row(list, 0).mfollow.performClick();
        waitFor("follow", () -> !row(list, 0).mfollow.getText().toString().equals(before));
        String after = row(list, 0).mfollow.getText().toString();
        assertTrue(allRows(list, r -> !r.mUsername.getText().toString().equals("Lormeria") || r.mfollow.getText().toString().equals(after)));
        row(list, 0).mfollow.performClick();
        waitFor("follow back", () -> row(list, 0).mfollow.getText().toString().equals(before));

        // a row opens the player; a sub-stream in its strip opens the player at that sub-stream
        BaseVH pinned = row(list, 0);
        pinned.itemView.performClick();
        // -1 asks the player for the whole stream; clicking the first sub-stream in the row's
        // strip gives 0, its index.
        assertEquals(-1, playerStream(shadowOf(home).getNextStartedActivity()).playComment);
        pinned.mRecyclerviewMore.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent atSubStream = shadowOf(home).getNextStartedActivity();
        assertEquals(0, playerStream(atSubStream).playComment);
        // Building the player from the sub-stream intent checks that this index makes it show the
        // scalable comment card.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, atSubStream).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.cardViewScaleableComent).getVisibility());

        // search: an empty box does nothing; a word lists only the streams that match it
        EditText box = home.findViewById(R.id.recorderstream_searchbox);
        View search = home.findViewById(R.id.recordedstream_searchbutton);
        // The count is saved first, so the click on an empty box can be shown to leave the list
        // unchanged.
        int shown = adapter.getItemCount();
        search.performClick();
        assertEquals(shown, adapter.getItemCount());
        box.setText("Łódź");
        search.performClick();
        waitFor("the Łódź stream", () -> adapter.getItemCount() == 1 && row(list, 0).mTitle.getText().toString().equals("Łódź old town"));
        // a second search started at once cancels the first, whose failure must not fail the second
        box.setText("skate");
        search.performClick();
        box.setText("harbour");
        search.performClick();
        waitFor("search results", () -> adapter.getItemCount() > 0);
        // A two-second wait after the first results lets any late reply land before every row is
        // checked for "harbour"; a stray page load or the cancelled search would add other titles.
        long settle = System.currentTimeMillis() + 2000;
        waitFor("no further load", () -> System.currentTimeMillis() > settle);
        assertTrue(allRows(list, r -> r.mTitle.getText().toString().toLowerCase().contains("harbour")));
        // an image row hands the player all of its stream's video comments
        int sunset = -1;
        // sunset stays -1 if no row has this title, and the assert below then fails; if several
        // rows match, the last one is used.
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (row(list, i).mTitle.getText().toString().equals("Sunset over the harbour")) sunset = i;
        assertTrue(sunset >= 0);
        row(list, sunset).itemView.performClick();
        assertFalse(playerStream(shadowOf(home).getNextStartedActivity()).getSubStreams().isEmpty());

        // the comment button opens the live tab with that stream
        row(list, 0).mCommentButton.performClick();
        // Item 2 of the view pager is the live tab, and the mini frame must also be visible there.
        waitFor("live tab", () -> home.viewPager.getCurrentItem() == 2 && home.findViewById(R.id.miniFrameLayout) != null
                && home.findViewById(R.id.miniFrameLayout).getVisibility() == View.VISIBLE);
    }

    /** The same rows on a profile (not HomeActivity): the comment button still reaches the live tab. */
    @Test
    public void commentFromAProfileOpensTheLiveTab() {
        HomeActivity home = signIn("carol@example.com", "carol123");
        // Opens user 102's profile; start() only records an intent, so the test builds the
        // activity from it.
        ProfileActivityOther.start(home, "102", false);
        ProfileActivityOther profile = Robolectric.buildActivity(ProfileActivityOther.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView videos = profile.findViewById(R.id.recyclerView);
        waitFor("bob's videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0);
        row(videos, 0).mCommentButton.performClick();
        // On a profile the comment button starts HomeActivity with an intent instead of switching
        // a pager tab, and the rebuilt Home must still land on tab 2.
        Intent live = shadowOf(profile).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), live.getComponent().getClassName());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, live).setup().get();
        waitFor("live tab", () -> again.viewPager.getCurrentItem() == 2 && again.findViewById(R.id.miniFrameLayout) != null
                && again.findViewById(R.id.miniFrameLayout).getVisibility() == View.VISIBLE);
    }
}
