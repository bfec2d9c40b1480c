package net.lormeria;

import net.lormeria.Activity.News.YoutubeExploreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** The manifest's screens that no other test opens still inflate and bind (the others are opened by theirs). */
public class ScreensTest extends AppTest {

    @Test
    public void youtubeExploreBindsItsViews() {
        YoutubeExploreActivity screen = Robolectric.buildActivity(YoutubeExploreActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.youtubeexploreactivity_youtubeframe));
    }
}
