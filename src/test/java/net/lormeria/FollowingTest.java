/*
 * Checks Carol's Following tab: every row loaded belongs to a user she follows, across page 1 and
 * page 2, and a refresh goes back to page 1 with at most 10 rows. It relies on FeedTest's row,
 * allRows and pullToRefresh helpers.
 */
package net.lormeria;

import android.support.v7.widget.RecyclerView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Adapter.RecordedStreamRecylerAdapter;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class FollowingTest extends AppTest {

    @Test
    public void followingListsOnlyFollowedUsersStreams() throws Exception {
        HomeActivity home = signIn("carol@example.com", "carol123");
        // Tab 1 is Following; selecting it is what starts its first page load.
        home.viewPager.setCurrentItem(1);
        RecyclerView list = home.findViewById(R.id.following_recycleview);
        RecordedStreamRecylerAdapter adapter = (RecordedStreamRecylerAdapter) list.getAdapter();
        waitFor("page 1", () -> adapter.pageNo >= 2);
        assertTrue(adapter.getItemCount() > 0);
        // every row is of a user carol follows: its button offers to unfollow
        assertTrue(FeedTest.allRows(list, r -> r.mfollow.getText().toString().equals("-  UnFollow")));

        // Scrolling to the last row asks for page 2; ">=" in the waits allows the loader to have
        // run ahead by more than one page.
        FeedTest.row(list, adapter.getItemCount() - 1);
        waitFor("page 2", () -> adapter.pageNo >= 3);
        assertTrue(FeedTest.allRows(list, r -> r.mfollow.getText().toString().equals("-  UnFollow")));

        FeedTest.pullToRefresh(home.findViewById(R.id.following_swiprerefresh));
        waitFor("refresh", () -> adapter.pageNo == 2);
        assertTrue(adapter.getItemCount() > 0 && adapter.getItemCount() <= 10);
    }
}
