package net.lormeria;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import net.lormeria.Activity.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the device knows every media source, and the main looper can be run until the backend's answer has arrived. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void knowEveryMediaSource() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Lets the replies still on their way arrive in this test, not in the next one (which starts with no stored user),
     * and the last click's ButterKnife debounce end.
     */
    @After
    public void letRepliesInFlightArrive() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 3000; // a live screen polls for as long as it is live
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; quiet++) {
            main.idle();
            Thread.sleep(30);
            if (!main.isIdle()) quiet = 0;
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Signs in through Signin as a user would and opens the Home screen it starts. */
    public static HomeActivity signIn(String email, String password) {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        ((EditText) signin.findViewById(R.id.signin_email)).setText(email);
        ((EditText) signin.findViewById(R.id.signin_password)).setText(password);
        signin.findViewById(R.id.signin_button).performClick();
        Intent[] home = new Intent[1];
        waitFor("sign-in", () -> (home[0] = shadowOf(signin).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
    }

    /** Asks the backend directly, for the server's own record to compare the screens with. */
    public static JSONObject ask(String url, String contentType, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }
}
