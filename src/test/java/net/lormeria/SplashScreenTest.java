/*
 * Checks where SplashScreen goes after its delay, depending on the login stored in SharedPref.
 * With none it opens Signin, and with a stored user and the logged-in flag set it opens Home. Each
 * test builds the target screen from the started intent to show it sets up.
 */
package net.lormeria;

import android.content.Intent;

import net.lormeria.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppTest {

    @Test
    public void withNoLoginTheSignInScreenOpensAfterThreeSeconds() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Nothing has started at two seconds, and one more second starts Signin, so the delay is
        // over 2 and at most 3 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Signin.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(Signin.class, next).setup();
    }

    @Test
    public void withAStoredLoginHomeOpens() {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        // The user, as a JSON string, and the logged-in flag are stored before the splash is
        // built, so it finds them.
        pref.saveUser("{\"error\":false,\"id\":\"101\",\"firstname\":\"Alice\",\"lastname\":\"Martin\",\"email\":\"alice@example.com\"}");
        pref.logedin(true);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
