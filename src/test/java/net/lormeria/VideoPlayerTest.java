/*
 * Walks through the video player from the first row of the signed-in home feed. The stream and its
 * comments load, an empty comment is refused, and a sent comment shows up and clears the field. A
 * video comment plays in the floating card, and the comment button reopens HomeActivity on its
 * live tab.
 */
package net.lormeria;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yqritc.scalablevideoview.ScalableVideoView;

import net.lormeria.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayerTest extends AppTest {

    /**
     * Scrolls to each row and lets waitFor run once so the row is bound before it is read; a row
     * with no holder after that throws, and the text must match exactly.
     */
    static boolean showsComment(RecyclerView comments, String text) {
        for (int i = 0; i < comments.getAdapter().getItemCount(); i++) {
            comments.scrollToPosition(i);
            waitFor("row", () -> true);
            TextView shown = comments.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.comment_liast_addrow_comment);
            if (shown.getText().toString().equals(text)) return true;
        }
        return false;
    }

    @Test
    public void playerPlaysTheStreamWithItsComments() {
        HomeActivity home = signIn("alice@example.com", "alice123");
        RecyclerView feed = home.findViewById(R.id.recordedstream_recyclerview);
        waitFor("the pinned video", () -> feed.getAdapter().getItemCount() > 0);
        // Opens the first feed row, whatever video the server lists first.
        FeedTest.row(feed, 0).itemView.performClick();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ScalableVideoView video = player.findViewById(R.id.vitamio_videoView);
        waitFor("the stream plays", video::isPlaying);
        RecyclerView comments = player.findViewById(R.id.my_recycler_view);
        waitFor("its comments", () -> comments.getAdapter().getItemCount() > 0);

        // an empty comment is refused on the field; a new one appears once sent
        EditText box = player.findViewById(R.id.videoplayer_edittest_comment);
        View send = player.findViewById(R.id.videoplayer_button_comment);
        // Taken before the empty send, so the wait below needs a row beyond what existed before
        // either click.
        int before = comments.getAdapter().getItemCount();
        send.performClick();
        assertNotNull(box.getError());
        // nanoTime makes the text unique, so showsComment cannot match a comment from an earlier
        // run.
        String mine = "Lovely view " + System.nanoTime();
        box.setText(mine);
        send.performClick();
        waitFor("my comment", () -> comments.getAdapter().getItemCount() > before);
        assertTrue(showsComment(comments, mine));
        assertEquals("", box.getText().toString());

        // a video comment plays in the floating card
        player.findViewById(R.id.linearLayoutOpenClose).performClick();
        RecyclerView videoComments = player.findViewById(R.id.recyclerViewVideoComments);
        waitFor("video comments", () -> videoComments.findViewHolderForAdapterPosition(0) != null);
        videoComments.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.cardViewScaleableComent).getVisibility());
        ScalableVideoView card = player.findViewById(R.id.scaleableVideoViewComment);
        waitFor("the video comment plays", card::isPlaying);

        // the comment button opens the live tab with this stream
        player.findViewById(R.id.item_recorded_commentButton).performClick();
        Intent live = shadowOf(player).getNextStartedActivity();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, live).setup().get();
        // The mini frame may not exist yet while HomeActivity sets up, so it is null-checked
        // before its visibility is read; tab index 2 is the one expected here.
        waitFor("live tab", () -> again.viewPager.getCurrentItem() == 2 && again.findViewById(R.id.miniFrameLayout) != null
                && again.findViewById(R.id.miniFrameLayout).getVisibility() == View.VISIBLE);
    }
}
