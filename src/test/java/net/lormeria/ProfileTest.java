/*
 * Tests ProfileActivityOther for the signed-in user's own profile and for another user's. Each
 * check compares the screen with the server's raw reply, read through SigninTest.server with the
 * same user and viewer ids. The own-profile test detaches and reattaches the videos fragment
 * around a wait, so a page reply lands while the fragment has no view. It then follows the
 * adapter's pageNo and loading fields through the first and second pages. The follow test clicks
 * twice and checks the server's Favourite flag after each click, so the account ends as it began.
 */
package net.lormeria;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.ProfileActivityOther;
import net.lormeria.Adapter.RecordedStreamRecylerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Reads the text of the TextView with this id; the cast fails if the id names any other kind
     * of view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ownProfileFromTheMenu() throws Exception {
        HomeActivity home = signIn("alice@example.com", "alice123");
        ProfileActivityOther profile = Robolectric.buildActivity(ProfileActivityOther.class,
                SigninTest.menu(home, R.id.menu_profile)).setup().get();
        // while a first page loads, the videos' view goes for a while (as in the back stack), and
        // later is rebuilt at once (as a rotation does): each page lands once, on a view that is there
        FragmentManager fm = profile.getSupportFragmentManager();
        // The videos fragment is the one in the autoViewapger container.
        Fragment videosFragment = fm.findFragmentById(R.id.autoViewapger);
        Runnable away = () -> fm.beginTransaction().detach(videosFragment).commitNow();
        Runnable back = () -> fm.beginTransaction().attach(videosFragment).commitNow();
        // The first detach and attach happen back to back. The next detach spans a wait of over a
        // second so the reply arrives with no view, and then come attach, detach and attach in a
        // row.
        away.run();
        back.run();
        away.run();
        // The wait is measured on the wall clock, not the looper's clock, because the reply
        // arrives in real time.
        long later = System.currentTimeMillis() + 1000;
        waitFor("the reply's time", () -> System.currentTimeMillis() > later);
        back.run();
        away.run();
        back.run();
        waitFor("the profile", () -> text(profile, R.id.name).equals("Alice Martin"));
        JSONObject server = SigninTest.server("101", "101");
        JSONObject user = server.getJSONObject("user_object");
        JSONArray all = server.getJSONArray("list");
        assertEquals(user.getString("no_of_follower"), text(profile, R.id.followers));
        assertEquals(user.getString("no_of_following"), text(profile, R.id.following));
        // The post count is the length of the server's whole list, streams of every type included.
        assertEquals(all.length() + "", text(profile, R.id.post));
        // The follow button is gone on one's own profile.
        assertEquals(View.GONE, profile.findViewById(R.id.buttonFollow).getVisibility());
        ImageView picture = profile.findViewById(R.id.imageViewProfielImage);
        // the server's pictures of users are 128 px wide, the placeholder is not; Picasso delivers
        // in batches 200 ms apart, so the clock moves on
        waitFor("the picture", () -> {
            // Each check moves the main looper's clock 250 ms, past Picasso's 200 ms gap between
            // batches, so each pass can deliver the next batch.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 128;
        });

        int mains = 0;
        // Only streams of type "main" are counted, because the list is compared against them
        // alone.
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("stream_type").equals("main")) mains++;
        RecyclerView videos = profile.findViewById(R.id.recyclerView);
        RecordedStreamRecylerAdapter adapter = (RecordedStreamRecylerAdapter) videos.getAdapter();
        // pageNo reaching 2 marks the first page as in. The list then holds at most 10 rows: with
        // 13 main streams it shows 10.
        waitFor("the first page", () -> adapter.pageNo >= 2);
        assertEquals(Math.min(mains, 10), adapter.getItemCount());
        // scrolled to its end the list asks for the next page: each video is shown once
        videos.scrollToPosition(adapter.getItemCount() - 1);
        // pageNo 3 with loading cleared marks the second page as in. With 13 main streams the list
        // must hold exactly 13, so a page added twice would show as more.
        waitFor("the next page", () -> adapter.pageNo >= 3 && !adapter.loading);
        assertEquals(Math.min(mains, 20), adapter.getItemCount());
    }

    @Test
    public void followAnotherUserFromTheirProfile() throws Exception {
        HomeActivity home = signIn("alice@example.com", "alice123");
        // before records whether Alice already follows Bob, according to the server's "True"
        // Favourite flag.
        boolean before = SigninTest.server("102", "101").getJSONObject("user_object").getString("Favourite").equals("True");
        ProfileActivityOther.start(home, "102", before);
        ProfileActivityOther profile = Robolectric.buildActivity(ProfileActivityOther.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("the profile", () -> text(profile, R.id.name).equals("Bob Stone"));
        View follow = profile.findViewById(R.id.buttonFollow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The label starts in the state the server reported: "-  UnFollow", with two spaces, when
        // following, and follow_text otherwise.
        assertEquals(before ? "-  UnFollow" : profile.getString(R.string.follow_text), text(profile, R.id.buttonFollow));
        // The first click goes to the opposite state and the second goes back, so Favourite ends
        // as it began. Each click is checked first on the label and then on the server.
        for (boolean now : new boolean[]{!before, before}) {
            follow.performClick();
            String shown = now ? "-  UnFollow" : profile.getString(R.string.follow_text);
            waitFor(shown, () -> text(profile, R.id.buttonFollow).equals(shown));
            assertEquals(now ? "True" : "False", SigninTest.server("102", "101").getJSONObject("user_object").getString("Favourite"));
        }
    }
}
