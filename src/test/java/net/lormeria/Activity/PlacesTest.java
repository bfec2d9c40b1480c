/*
 * Robolectric tests of the place screens, each test building the next activity from the intent the
 * previous screen started. The first test follows a search from the content menu's map button
 * through MapsActivity into MapDetailActivity. It checks the details, the self-paging photos, the
 * review counts, the floating review player, the direction and subscription links and the hand-off
 * to the live tab. The other tests check that a playing review stops when the place is left, that
 * a place unknown to the details service keeps its screen without the comment button, and that a
 * location-only map with location denied marks its place without the search box.
 */
package net.lormeria.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.lormeria.AppTest;
import net.lormeria.Fragments.COntentFragment;
import net.lormeria.R;
import net.lormeria.RecordedStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In package Activity to read the reviews MapDetailActivity got (their counts are shared, changing data). */
public class PlacesTest extends AppTest {

    @Test
    public void aSearchedPlaceShowsItsDetailsAndReviewsAndGoesToTheLiveTab() {
        // The content menu's map button opens the map; the place searched there opens its details.
        FragmentActivity menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its map button exists before it is
        // clicked.
        menuHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new COntentFragment()).commitNow();
        menuHost.findViewById(R.id.content_add_map_location).performClick();
        MapsActivity maps = start(menuHost, MapsActivity.class);
        // The autocomplete fragment's view is used as an EditText, so the search is typed and then
        // submitted with the IME search action.
        EditText search = (EditText) maps.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView();
        search.setText("Blue Door Cafe");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // MapsActivity finishes once a place is chosen, which signals that the search is done.
        waitFor("the place", maps::isFinishing);
        MapDetailActivity detail = start(maps, MapDetailActivity.class);

        assertEquals("Blue Door Cafe", ((TextView) detail.findViewById(R.id.textViewLocationName)).getText().toString());
        // 4.4 in half stars
        assertEquals(4.5f, ((MaterialRatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        TextView phone = detail.findViewById(R.id.textViewContactNumber);
        // The contact number fills in only after the details request returns, so the test waits
        // for it; contentEquals compares directly against the CharSequence.
        waitFor("the details", () -> "023 9200 1122".contentEquals(phone.getText()));

        // Three photos, one dot each, paging by themselves.
        ViewPager photos = detail.findViewById(R.id.viewPgerImages);
        // The pager's page count and the indicator's dot count must both equal the photo count.
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(3, ((CircleIndicator) detail.findViewById(R.id.indicator)).getChildCount());
        // Running the main looper for three seconds lets the pager move on by itself from page 0
        // to page 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, photos.getCurrentItem());

        // The place's video reviews: a review with visits counted is a customer's, one without a lead's.
        TextView reviews = detail.findViewById(R.id.textViewViewReviews);
        // The label starts with "0 " until the reviews have loaded.
        waitFor("the reviews", () -> !reviews.getText().toString().startsWith("0 "));
        int customers = 0;
        // Five reviews, two of them with count above zero, give "5 Video Reviews", "2 Customers"
        // and "3 Leads".
        for (RecordedStream review : detail.streams) if (review.count > 0) customers++;
        assertTrue(detail.streams.size() >= 3 && customers >= 1);
        assertEquals(detail.streams.size() + " Video Reviews", reviews.getText().toString());
        assertEquals(customers + " Customers", ((TextView) detail.findViewById(R.id.textViewNumberOfPictures)).getText().toString());
        assertEquals(detail.streams.size() - customers + " Leads", ((TextView) detail.findViewById(R.id.textViewContactLeads)).getText().toString());

        // A review plays in the floating card: pause, play again, exit.
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The short idle lets the list lay out, so position 0 has a view holder to click.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        View card = detail.findViewById(R.id.cardViewScaleableComent);
        ImageView playPause = detail.findViewById(R.id.imageViewCommentPlayPause);
        // The pause icon is set only once the review's player is prepared and started, so it marks
        // real playback.
        waitFor("the review to play", () -> icon(playPause) == R.drawable.icon_pause);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.commentProgress).getVisibility());
        click(playPause);
        // The activity's player field is read directly to check the real playing state.
        assertFalse(detail.scaleableVideoViewComment.isPlaying());
        click(playPause);
        assertTrue(detail.scaleableVideoViewComment.isPlaying());
        click(detail.findViewById(R.id.imageViewCommentExit));
        assertEquals(View.GONE, card.getVisibility());

        // Direction shows the place on a map; the leads count offers the subscription.
        click(detail.findViewById(R.id.textViewDirection));
        DirectionActivity direction = start(detail, DirectionActivity.class);
        waitFor("the map", () -> true);
        assertEquals("Blue Door Cafe", direction.getSupportActionBar().getTitle());
        click(detail.findViewById(R.id.textViewContactLeads));
        start(detail, SubscriptionActivity.class);

        // Comment hands the place, with its photos, to the live tab.
        click(detail.findViewById(R.id.item_recorded_commentButton));
        // Robolectric records started intents; this takes the one started by the comment button.
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        MapsActivity.MapPost post = (MapsActivity.MapPost) home.getSerializableExtra("title");
        assertEquals("12 Harbour Street, Portsmouth", post.vicinity);
        // The photo references travel with the place inside the MapPost extra.
        assertEquals(Arrays.asList("cafe-front", "cafe-inside", "cafe-cakes"), post.photo_reference);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aReviewStillPlayingStopsWhenThePlaceIsLeftForTheLiveTab() {
        MapsActivity.MapPost place = new MapsActivity.MapPost();
        place.id = "place-city-museum";
        place.name = "City Museum";
        place.address = "Museum Road, Portsmouth PO1 2LJ, UK";
        // The controller is kept so the test can later run the activity's lifecycle down itself.
        ActivityController<MapDetailActivity> controller = Robolectric.buildActivity(MapDetailActivity.class, new Intent().putExtra("title", place)).setup();
        MapDetailActivity detail = controller.get();
        View comment = detail.findViewById(R.id.item_recorded_commentButton);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitFor("the details and reviews", () -> comment.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the review to play", detail.scaleableVideoViewComment::isPlaying);
        click(comment);
        // Pausing, stopping and destroying must leave the review player stopped, even though the
        // comment tap has already handed off to the live tab.
        controller.pause().stop().destroy();
        assertFalse(detail.scaleableVideoViewComment.isPlaying());
    }

    @Test
    public void aPlaceTheDetailsServiceDoesNotKnowKeepsItsScreen() {
        MapsActivity.MapPost place = new MapsActivity.MapPost();
        place.id = "place-gone";
        place.name = "Gone Cafe";
        place.address = "1 Old Street, Portsmouth";
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, new Intent().putExtra("title", place)).setup().get();
        // photoDetailResponce becomes non-null even for an unknown place, so it marks the arrival
        // of the reply.
        waitFor("the details reply", () -> detail.photoDetailResponce != null); // NOT_FOUND, no result
        // The comment button stays hidden, while the name taken from the intent stays on screen.
        assertEquals(View.GONE, detail.findViewById(R.id.item_recorded_commentButton).getVisibility());
        assertEquals("Gone Cafe", ((TextView) detail.findViewById(R.id.textViewLocationName)).getText().toString());
    }

    @Test
    public void aLocationOnlyMapMarksItsPlaceWithoutTheSearchBeforeLocationIsGranted() {
        // Location is denied before MapsActivity starts, so its first permission check finds no
        // location access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startactivity is expected to start MapsActivity from host; start then asserts that and
        // builds it.
        MapsActivity.startactivity(host, "x=Cafe=77.5=-12.9");
        MapsActivity maps = start(host, MapsActivity.class);
        waitFor("the map", () -> true);
        // In this mode no autocomplete fragment is present.
        assertNull(maps.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment));
        String map = ((TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        // The map fragment's view is read as text, and the whole text is the assertion message, so
        // a failure shows it.
        assertTrue(map, map.contains("Marker: Cafe @ 12.9,77.5"));
    }

    static int icon(ImageView view) {
        // The shadow reports the resource id the drawable was created from, so the result can be
        // compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A tap, then the looper runs (ButterKnife takes one click per frame). */
    static void click(View view) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T start(Activity from, Class<T> type) {
        // The recorded intent is taken from the queue, checked to target the expected class and
        // then used to build and set up that activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
