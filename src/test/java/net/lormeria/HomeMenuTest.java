/*
 * Drives three items of Home's options menu against the test server: change password, share and
 * sign out. changePasswordFrom turns the change-password menu click into a built
 * ChangePasswordActivity. changePassword fills that screen's three fields and presses its button,
 * so each password case reuses one screen. The password test ends by setting bob12345 again,
 * because share and signOut sign in with it.
 */
package net.lormeria;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import net.lormeria.Activity.ChangePasswordActivity;
import net.lormeria.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens Home's options menu opens for the signed-in user. */
public class HomeMenuTest extends AppTest {

    /**
     * Fills the fields of a screen that is already built and clicks the button. The outcome comes
     * later, as a toast or as the screen finishing, so callers check it themselves.
     */
    static void changePassword(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.password)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.newpasswordconfirm)).setText(confirm);
        ShadowLooper.idleMainLooper(); // ButterKnife takes a click again only after the main looper ran
        screen.findViewById(R.id.changePassword).performClick();
    }

    /**
     * Clicks the change-password item of home's menu and fully sets up the activity from the
     * intent that click started.
     */
    static ChangePasswordActivity changePasswordFrom(HomeActivity home) {
        return Robolectric.buildActivity(ChangePasswordActivity.class, SigninTest.menu(home, R.id.menu_change_password)).setup().get();
    }

    @Test
    public void changePassword() {
        // The new password is built from the nanosecond clock, so it differs from run to run.
        String fresh = "bob-" + System.nanoTime();
        ChangePasswordActivity screen = changePasswordFrom(signIn("bob@example.com", "bob12345"));
        // The confirmation differs from the new password by a trailing x. The mismatch toast is
        // therefore asserted at once, with no wait.
        changePassword(screen, "bob12345", fresh, fresh + "x");
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        // The new passwords match and only the old one is wrong, so the refusal comes back later
        // as a toast and the test waits for its exact text.
        changePassword(screen, "wrong", fresh, fresh);
        waitFor("the server's refusal", () -> "Old password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change leaves the screen open, and the same instance is used for the next try.
        assertFalse(screen.isFinishing());
        changePassword(screen, "bob12345", fresh, fresh);
        waitFor("the screen to close", screen::isFinishing);

        // the new password signs in; then it is changed back
        ChangePasswordActivity back = changePasswordFrom(signIn("bob@example.com", fresh));
        // Setting bob12345 back keeps it valid for the other tests and for the next run.
        changePassword(back, fresh, "bob12345", "bob12345");
        waitFor("the screen to close", back::isFinishing);
    }

    @Test
    public void share() {
        ShareWebview share = Robolectric.buildActivity(ShareWebview.class,
                SigninTest.menu(signIn("bob@example.com", "bob12345"), R.id.menu_share)).setup().get();
        WebView page = share.findViewById(R.id.mywebview);
        // The Facebook address is loaded before any click. Each button then reloads the same
        // WebView, and its shadow reports the last address loaded. Facebook is clicked last to
        // show that a button returns to the first page.
        assertEquals("http://www.facebook.com", shadowOf(page).getLastLoadedUrl());
        share.findViewById(R.id.twitterwebview).performClick();
        assertEquals("https://www.twitter.com", shadowOf(page).getLastLoadedUrl());
        share.findViewById(R.id.googlewebview).performClick();
        assertEquals("https://plus.google.com", shadowOf(page).getLastLoadedUrl());
        share.findViewById(R.id.facebookwebview).performClick();
        assertEquals("http://www.facebook.com", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void signOut() {
        HomeActivity home = signIn("bob@example.com", "bob12345");
        Intent next = SigninTest.menu(home, R.id.menu_sign_out);
        // Sign-out starts Signin and finishes Home.
        assertEquals(Signin.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // A new SharedPref over the same context reads what sign-out stored: the logged-out flag
        // and no user.
        SharedPref pref = new SharedPref(home);
        assertFalse(pref.logedin());
        assertNull(pref.getUser());

        // the next start goes to sign-in
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Three seconds of main-looper time are run because SplashScreenTest finds nothing started
        // at two seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Signin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
