/*
 * Drives the live page (LiveBrodcast2Fragment) inside HomeActivity and checks what it shows
 * against the server's own records, read with ask. open must run first: it stores Alice as the
 * signed-in user, sets the device location and the permissions in granted, and sets controller and
 * home, which live, view, text and newIntent rely on. A post brings up the rating dialog that rate
 * answers. goLive then reads the new stream's name from the camera view's status text, and stream
 * finds that stream on the server by title search. The camera view is read as a TextView whose
 * text reports the preview camera and the publishing state.
 */
package net.lormeria;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.MapsActivity;
import net.lormeria.Activity.News.NewsExploreActivity;
import net.lormeria.Activity.News.Fragments.ReadNewsActivity;
import net.lormeria.Fragments.COntentFragment;
import net.lormeria.Fragments.ImageFragment;
import net.lormeria.Fragments.LiveBrodcast2Fragment;
import net.lormeria.Fragments.WebViewFragment;
import net.lormeria.Tools.API;
import net.lormeria.Tools.JsonParsor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Going live from HomeActivity's live tab (LiveBrodcast2Fragment). */
public class GoLiveTest extends AppTest {

    /**
     * Content type of every form POST these tests send to the backend.
     */
    private static final String FORM = "application/x-www-form-urlencoded";

    /**
     * Kept so that a later intent, such as a news post, can reach the same HomeActivity through
     * newIntent.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Granted in open; a test that sets it before calling open changes what the device allows.
     */
    private String[] granted = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void goLiveWithANewsPost() throws Exception {
        open(50.80, -1.09, null);
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(2).select();
        // Both the fragment and its view must exist before view() and text() can be used.
        waitFor("the live tab", () -> live() != null && live().getView() != null);
        // Before a post is chosen, the page previews camera 0 and shows COntentFragment in the
        // frame.
        assertTrue(text(R.id.glsurfaceview_camera).startsWith("Camera 0 preview"));
        assertTrue(live().getChildFragmentManager().findFragmentById(R.id.liveBrodcast_frame) instanceof COntentFragment);
        assertEquals(View.VISIBLE, view(R.id.liveBrodcast_frame).getVisibility());

        // ReadNewsActivity's comment button hands the article to Home under "title".
        String headline = "Live harbour report " + System.nanoTime();
        ReadNewsActivity.NewsPost post = new ReadNewsActivity.NewsPost();
        post.news = new NewsExploreActivity.News();
        post.news.title = headline;
        post.news.urlToImage = "https://news.example/img/bbc-news-1.png";
        post.news.url = "https://news.example/bbc-news/1?page=1";
        // newIntent hands the post to the running Home, as the comment button of ReadNewsActivity
        // would.
        controller.newIntent(new Intent(home, HomeActivity.class).putExtra("title", post));
        // ticked() advances the clock so that Picasso's delayed work can set the thumbnail.
        waitFor("the post's picture", () -> ticked() && ((ImageView) view(R.id.livebrodcast_thumb)).getDrawable() != null);
        assertEquals(headline, text(R.id.livebrodcast_title));
        assertEquals(View.GONE, view(R.id.liveBrodcast_frame).getVisibility());
        rate(4);

        String streamName = goLive();
        JSONObject stream = stream(headline, streamName);
        // The server's title has the form News=headline=(image)=url followed by a suffix that
        // starts with "=STR", which the regex removes. The url's own '=' in "page=1" stays, so the
        // expected text ends "...bbc-news/1?page=1".
        assertEquals("News=" + headline + "=(" + post.news.urlToImage + ")=" + post.news.url, stream.getString("title").replaceAll("=STR.*", ""));
        assertEquals("29", stream.getString("category_id"));
        assertEquals(4, stream.getInt("rating"));
        assertEquals(View.VISIBLE, view(R.id.livebrodcast_live).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.timerlayout).getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five seconds off a three-minute countdown; the regex takes both 02:55 and 02:54 because
        // the first tick may fall on either side of the idle.
        assertTrue(text(R.id.publish_stream_tv_counter).matches("02:5[45]")); // 3 minutes less 5 s

        // One call to the views endpoint counts as one viewer, so the page's views poll should
        // show "1".
        ask("http://streams.example/api/Streams/views", FORM, "Stream_Name=" + streamName); // a viewer watches
        waitFor("the view count", () -> text(R.id.livebrodcast_views).equals("1"));

        String comment = "Hello live " + System.nanoTime();
        EditText box = (EditText) view(R.id.livebrodcast_comment);
        box.setText(comment);
        // The Done action on the keyboard is what sends the comment.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView comments = (RecyclerView) view(R.id.livebrodcast_comments);
        waitFor("the comment in the live list", () -> ticked() && shows(comments, comment));

        // Switching the camera should change the status text from camera 0 to camera 1.
        view(R.id.livebrodcast_switchcamera).performClick();
        assertTrue(text(R.id.glsurfaceview_camera).startsWith("Camera 1 preview"));
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        view(R.id.livebrodcast_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser wraps the share intent, and the shared text must include the stream name.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(streamName));

        TextView camera = (TextView) view(R.id.glsurfaceview_camera);
        camera.performClick(); // shows the stop button
        // The start button pressed while publishing stops the stream, and stopping returns the
        // pager to tab 0.
        view(R.id.btn_start_publish).performClick();
        assertFalse(camera.getText().toString().contains("Publishing"));
        assertEquals(0, home.viewPager.getCurrentItem());

        // Back from the feed, the recorded post opens its whole article, '=' and all, in the mini frame.
        home.doComment(JsonParsor.ParseStream(stream));
        waitFor("the article", () -> live().getChildFragmentManager().findFragmentById(R.id.miniInerFrameLayout) instanceof WebViewFragment);
        assertEquals(post.news.url, shadowOf((WebView) view(R.id.readnews_webview)).getLastLoadedUrl());
    }

    /** The 5 km rule and the place's photos for a Location post from MapDetailActivity; the page's view destroyed while live ends the stream. */
    @Test
    public void aPlaceWithin5kmIsCountedAndShowsItsPhotos() throws Exception {
        // The place is passed as the "title" extra when Home opens.
        MapsActivity.MapPost place = new MapsActivity.MapPost();
        place.name = "Tide Cafe " + System.nanoTime();
        place.address = "3 Quay Lane, Portsmouth";
        place.latitude = 50.7936;
        place.longitude = -1.104;
        place.photo_reference.addAll(Arrays.asList("cafe-front", "cafe-inside"));
        // About 0.0064° of latitude (roughly 710 m) and 0.014° of longitude (roughly 990 m at this
        // latitude) give about 1.2 km, inside the 5 km rule.
        open(50.80, -1.09, new Intent().putExtra("title", place)); // about 1.2 km away
        // For a place the title shows its address, not its name.
        waitFor("the place", () -> live() != null && (place.address).equals(text(R.id.livebrodcast_title)));
        ImageFragment photos = (ImageFragment) live().getChildFragmentManager().findFragmentById(R.id.miniInerFrameLayout);
        // The photo references become URLs through API.photoRefranceAPI, in the order they were
        // added.
        assertEquals(Arrays.asList(API.photoRefranceAPI("cafe-front"), API.photoRefranceAPI("cafe-inside")), photos.data);
        rate(5);

        String streamName = goLive();
        // The place name is new on each run, so one counted visit gives a count of exactly 1.
        waitFor("the visit counted", () -> stream(place.name, streamName).getInt("count") == 1);

        // The live page's view is destroyed while live: the stream stops with it, and the timer and views poll write nothing more.
        TextView camera = (TextView) view(R.id.glsurfaceview_camera);
        // Detaching destroys the fragment's view while the fragment stays added; commitNow applies
        // it before the next line. The camera view was taken before, because view() needs
        // live().getView().
        home.getSupportFragmentManager().beginTransaction().detach(live()).commitNow();
        // Three seconds of main-looper time and one more pass of waitFor let the timer and the
        // views poll run at least once after the view is gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor("the views poll", () -> true);
        assertFalse(camera.getText().toString().contains("Publishing"));
    }

    /** A recorded Location stream from the feed's comment button: counted within 5 km, a sub-stream post with its photos in the mini frame; the timer's end stops it. */
    @Test
    public void aRecordedStreamBecomesASubStreamAndTheTimerEndsIt() throws Exception {
        // Home opens with no post; the recorded stream is handed in below through doComment.
        open(50.79, -1.10, null); // under 1 km from the museum
        JSONObject museum = stream("City Museum", "stream11");
        RecordedStream recorded = JsonParsor.ParseStream(museum);
        home.doComment(recorded);
        waitFor("the preview", () -> view(R.id.miniFrameLayout).getVisibility() == View.VISIBLE
                && live().getChildFragmentManager().findFragmentById(R.id.miniInerFrameLayout) instanceof ImageFragment);
        ImageFragment preview = (ImageFragment) live().getChildFragmentManager().findFragmentById(R.id.miniInerFrameLayout);
        // The museum's photos come from its recorded stream on the server, turned into URLs by
        // API.photoRefranceAPI.
        assertEquals(Arrays.asList(API.photoRefranceAPI("museum-hall"), API.photoRefranceAPI("museum-garden")), preview.data);
        rate(3);

        // The shared link carries the place's photo as one unbroken Base64 path segment.
        view(R.id.imageViewSend).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String photo = API.photoRefranceAPI("museum-hall");
        // The last path segment of the link decodes back to the photo URL. Decoding tolerates line
        // breaks, so the separate check for '\n' is what shows the segment is unbroken.
        assertEquals(photo, new String(android.util.Base64.decode(link.substring(link.lastIndexOf('/') + 1), android.util.Base64.DEFAULT)));
        assertFalse(link, link.contains("\n"));

        String streamName = goLive();
        JSONObject sub = stream("City Museum", streamName);
        // Going live on a recorded stream posts the same title with "=main" turned into "=sub".
        assertEquals(museum.getString("title").replace("=main", "=sub"), sub.getString("title"));

        // 180 seconds is the whole three-minute timer, so publishing must have stopped by its end.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        assertFalse(text(R.id.glsurfaceview_camera).contains("Publishing"));
        assertEquals(View.GONE, view(R.id.livebrodcast_live).getVisibility());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the dialog's click", () -> true);
        assertEquals(0, home.viewPager.getCurrentItem());
        // The recorded stream's count must end exactly one higher than the value read before going
        // live.
        waitFor("the visit counted", () -> stream("City Museum", "stream11").getInt("count") == museum.getInt("count") + 1);
    }

    @Test
    public void aPermissionDeniedAfterOneGrantedOpensNoCamera() {
        // With no permissions granted in open, the live page must ask for them.
        granted = new String[0];
        open(50.80, -1.09, null);
        waitFor("the live page", () -> live() != null && live().getView() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the user allows the camera, not the rest
        // The result is delivered by hand: camera granted, microphone and coarse location denied.
        live().onRequestPermissionsResult(696, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Location Permission Required", ShadowToast.getTextOfLatestToast());
        // One grant is not enough: the page shows the location toast and starts no camera preview.
        assertFalse(text(R.id.glsurfaceview_camera).startsWith("Camera"));
    }

    /** Alice signed in, the device at lat/lng with granted (camera, microphone and location unless a test says otherwise), Home opened with intent's extras. */
    private void open(double lat, double lng, Intent post) {
        // The user record and logged-in flag are stored before setup(), so Home starts as Alice.
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.saveUser("{\"error\":false,\"id\":\"101\",\"firstname\":\"Alice\",\"lastname\":\"Martin\",\"email\":\"alice@example.com\"}");
        pref.logedin(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The fix is stamped with the current time, so it is as recent as possible.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Only the extras of the post intent are copied; its component and action are not used.
        if (post != null) intent.putExtras(post);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        // A condition that is always true makes waitFor idle the main looper once and return.
        waitFor("Home", () -> true);
    }

    /** Gives the stars in the rating dialog and presses Done. */
    private void rate(int stars) {
        // The latest dialog is taken to be the rating dialog, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the dialog's whole view tree, since the rating bar sits inside the dialog's own
        // layout.
        MaterialRatingBar bar = find(dialog.getWindow().getDecorView(), MaterialRatingBar.class);
        bar.setRating(stars);
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    /** Presses Go Live; returns the stream name the publisher publishes to. */
    private String goLive() {
        view(R.id.btn_start_publish).performClick();
        // Publishing has started once the status text names the RTMP target; the stream name is
        // the part after the last '/', so ".../app/stream12" gives "stream12".
        waitFor("publishing", () -> text(R.id.glsurfaceview_camera).contains("Publishing 720x1280 to rtmp://media.example:1935/app/stream"));
        String camera = text(R.id.glsurfaceview_camera);
        return camera.substring(camera.lastIndexOf('/') + 1);
    }

    /** Lets 50 ms pass (delayed work on other loopers, such as Picasso's, waits for the clock). */
    private static boolean ticked() {
        // Returns true so it can sit inside a waitFor condition chained with &&.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return true;
    }

    private LiveBrodcast2Fragment live() {
        // Finds the live page among Home's fragments and returns null until it has been added.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof LiveBrodcast2Fragment) return (LiveBrodcast2Fragment) f;
        return null;
    }

    private View view(int id) {
        // Throws if the live page or its view does not exist yet or any more.
        return live().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * A depth-first search for a TextView whose whole text equals the given text, so a partial
     * match does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * A depth-first search that returns the first view of the type in tree order, or null if none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The server's stream named streamName among those whose shown title holds q. */
    private static JSONObject stream(String q, String streamName) throws Exception {
        // Searches stream titles for q and then keeps the stream with exactly this name; an
        // AssertionError means no match.
        JSONArray list = ask("http://streams.example/api/Home/searchStreamsTitle", FORM, "title=" + URLEncoder.encode(q, "UTF-8")).getJSONArray("data");
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).getString("streamName").equals(streamName)) return list.getJSONObject(i);
        throw new AssertionError("no stream " + streamName + " for " + q);
    }
}
