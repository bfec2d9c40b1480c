/*
 * Tests the sign-in screen and provides two helpers that other tests use. menu clicks one of
 * Home's options items and returns the intent it started. server posts straight to the
 * recording-list endpoint, not through the app, to read the server's view of a user.
 * aNewUserSignsIn covers three cases: a malformed email refused on the device, a wrong password
 * refused by the server, and a correct one that stores the login and opens Home.
 */
package net.lormeria;

import android.content.Intent;
import android.widget.EditText;

import net.lormeria.Activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SigninTest extends AppTest {


    /** Picks an item of Home's options menu and returns the screen it starts. */
    static Intent menu(HomeActivity home, int item) {
        shadowOf(home).clickMenuItem(item);
        // getNextStartedActivity also takes the intent off the shadow's queue, so a second call
        // would not return it again.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The server's reply on a user as seen by viewer (user_object with counts, follow lists, Favourite; list of streams), asked directly. */
    static JSONObject server(String userId, String viewer) throws Exception {
        // user_id is the profile and receiver_id is the viewer: server("102", "101") is Bob as
        // Alice sees him.
        return ask("http://recordings.example:8182/api/v1/Recordinglist", "application/json",
                new JSONObject().put("user_id", userId).put("receiver_id", viewer).toString());
    }

    @Test
    public void aNewUserSignsIn() {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        EditText email = signin.findViewById(R.id.signin_email);
        EditText password = signin.findViewById(R.id.signin_password);

        // This email is refused on the device: the field's error is set during the click, with no
        // wait.
        email.setText("alice@example");
        password.setText("alice123");
        signin.findViewById(R.id.signin_button).performClick();
        assertEquals("Enter a valid email", email.getError().toString());

        email.setText("alice@example.com");
        password.setText("wrong");
        signin.findViewById(R.id.signin_button).performClick();
        // The test first waits for any toast and then checks its exact text.
        waitFor("the server's refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(signin.isFinishing());
        // The refusal started no screen.
        assertNull(shadowOf(signin).getNextStartedActivity());

        password.setText("alice123");
        signin.findViewById(R.id.signin_button).performClick();
        waitFor("Home", signin::isFinishing);
        Intent next = shadowOf(signin).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored login holds user id 101 and first name Alice.
        SharedPref pref = new SharedPref(signin);
        assertTrue(pref.logedin());
        assertEquals("101", pref.getUserid());
        assertEquals("Alice", pref.getFirstname());
    }
}
