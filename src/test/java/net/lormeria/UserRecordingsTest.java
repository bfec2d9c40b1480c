/*
 * Checks the screen that shows one user's recordings, opened with the userid and username extras.
 * The first test reads its expected values from the server through SigninTest.server rather than
 * fixing them. It then checks the header, the playing of a recording, following and unfollowing
 * against the server, a failed follow, and the list of people followed. The second test checks
 * that the signed-in user's own screen hides the follow button.
 */
package net.lormeria;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserRecordingsTest extends AppTest {

    static Intent recordingsOf(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecificUserRecordedActivity.class);
        intent.putExtra("userid", id);
        intent.putExtra("username", name);
        return intent;
    }

    /**
     * Returns null when nothing has been started since the last read, which makes the callers'
     * getComponent calls throw.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws NumberFormatException if the counter shows anything but an integer, for example while
     * it is still empty.
     */
    static int count(SpecificUserRecordedActivity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    /**
     * Compares by the resource id the drawable was loaded from, so the asserts below check which
     * image the view shows.
     */
    static int resource(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aUsersRecordings() throws Exception {
        signIn("alice@example.com", "alice123");
        SpecificUserRecordedActivity bob = Robolectric.buildActivity(SpecificUserRecordedActivity.class,
                recordingsOf("102", "Bob Stone")).setup().get();
        RecyclerView list = bob.findViewById(R.id.specific_recorded_recyclerview);
        JSONObject server = SigninTest.server("102", "101");
        JSONObject user = server.getJSONObject("user_object");
        JSONArray streams = server.getJSONArray("list");
        // Ready once the adapter holds as many rows as the server listed and the first row is
        // bound, since the tap below needs its holder.
        waitFor("the recordings", () -> list.getAdapter().getItemCount() == streams.length()
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bob Stone", ((TextView) bob.findViewById(R.id.specific_user_textview_username)).getText().toString());
        assertEquals(R.drawable.sliver_cup, resource(bob.findViewById(R.id.specific_user_badge)));
        assertEquals(user.getInt("no_of_follower"), count(bob, R.id.specific_recorded_tv_followers));
        assertEquals(user.getInt("no_of_following"), count(bob, R.id.specific_recorded_tv_following));

        // a tap on a recording plays it
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_recorded_thumbbnail).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(streams.getJSONObject(0).getString("title"), ((RecordedStream) play.getSerializableExtra("stream")).getTitle());

        // follow and back: the server's state and the follower count move each time
        ImageView follow = bob.findViewById(R.id.specific_user_imageButton_follow);
        // Two rounds return the server to its starting state whichever it was: with Favourite True
        // and 10 followers, the first click expects 9, False and the follow_btn image, and the
        // second expects 10, True and unfollow.
        for (int i = 0; i < 2; i++) {
            // Read fresh each round, because the previous click changed it on the server.
            boolean was = SigninTest.server("102", "101").getJSONObject("user_object").getString("Favourite").equals("True");
            int followers = count(bob, R.id.specific_recorded_tv_followers);
            follow.performClick();
            waitFor("the follower count", () -> count(bob, R.id.specific_recorded_tv_followers) == followers + (was ? -1 : 1));
            assertEquals(was ? "False" : "True", SigninTest.server("102", "101").getJSONObject("user_object").getString("Favourite"));
            assertEquals(was ? R.drawable.follow_btn : R.drawable.unfollow, resource(follow));
        }
        // a follow that cannot reach the server says so and offers the button again
        bob.URLFevorate = "https://offline.example/api/Favourite/add";
        follow.performClick();
        waitFor("the follow button", follow::isEnabled);
        assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());

        // Following opens the list of those Bob follows; a row opens that user's recordings
        bob.findViewById(R.id.specific_recorded_stream_following_linear).performClick();
        Intent following = nextStarted();
        assertEquals("following", following.getStringExtra("follow"));
        FollowinfList people = Robolectric.buildActivity(FollowinfList.class, following).setup().get();
        RecyclerView rows = people.findViewById(R.id.followlist_recycler_view);
        JSONObject first = user.getJSONArray("following").getJSONObject(0);
        waitFor("the people", () -> rows.getAdapter().getItemCount() == user.getJSONArray("following").length()
                && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent theirs = nextStarted();
        assertEquals(SpecificUserRecordedActivity.class.getName(), theirs.getComponent().getClassName());
        assertEquals(first.getString("id"), theirs.getStringExtra("userid"));
        // The expected name joins first and last name with one space.
        assertEquals(first.getString("firstname") + " " + first.getString("lastname"), theirs.getStringExtra("username"));
    }

    @Test
    public void ownRecordingsOfferNoFollow() {
        signIn("alice@example.com", "alice123");
        // as search and the follow lists open it: with the full name
        SpecificUserRecordedActivity me = Robolectric.buildActivity(SpecificUserRecordedActivity.class,
                recordingsOf("101", "Alice Martin")).setup().get();
        // The assert requires GONE, so a button that is only INVISIBLE would fail it.
        assertEquals(View.GONE, me.findViewById(R.id.specific_user_imageButton_follow).getVisibility());
    }
}
