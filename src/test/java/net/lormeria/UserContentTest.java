/*
 * Drives the content menu as a signed-in user. The fragment sits in a bare FragmentActivity, and
 * each menu click is checked to start the expected activity. The start helper then builds that
 * activity from the very intent, so its extras arrive. One test uploads a picked image and then
 * looks for it in the home feed; the other picks a category and checks what is handed to
 * HomeActivity.
 */
package net.lormeria;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.SelectVideoCatagorie;
import net.lormeria.Activity.UserContent;
import net.lormeria.Fragments.COntentFragment;
import net.lormeria.Model.DefaultBrodcast;
import net.lormeria.vh.BaseVH;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserContentTest extends AppTest {

    /**
     * Rebuilt before every test, so each test starts from a fresh fragment and an empty
     * started-activity queue.
     */
    FragmentActivity menuHost;

    @Before
    public void signedInWithTheContentMenu() {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.saveUser("{\"id\":\"103\",\"firstname\":\"Carol\",\"lastname\":\"Diaz\",\"email\":\"carol@example.com\"}");
        pref.logedin(true);
        menuHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once; a plain commit would leave its views missing
        // for the first findViewById.
        menuHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new COntentFragment()).commitNow();
    }

    @Test
    public void aPickedImageIsUploadedWithItsTitleAndTheFeedShowsIt() throws Exception {
        menuHost.findViewById(R.id.content_usercontent).performClick();
        UserContent upload = start(menuHost, UserContent.class);
        // The nanoTime suffix makes the title unique, so the feed search below cannot match an
        // upload left by an earlier run.
        String title = "Kites on the common " + System.nanoTime();
        ((EditText) upload.findViewById(R.id.usercontent_title)).setText(title);

        // The picker hands back a small PNG.
        upload.findViewById(R.id.usercontent_image).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File png = File.createTempFile("kites", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // Delivers the temp file's URI as if the picker returned it; the screen must then show
        // that file's name, "kites" plus random digits plus ".png".
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(png.getName(), ((TextView) upload.findViewById(R.id.usercontent_file)).getText().toString());

        upload.findViewById(R.id.usercontent_upload).performClick();
        waitFor("the upload", upload::isFinishing);
        assertEquals("Upload successful.", ShadowToast.getTextOfLatestToast());

        // The feed lists it under its title.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recordedstream_recyclerview);
        // Each pass scrolls to every row in turn and idles the looper briefly so the row gets
        // bound; rows still without a holder are skipped, and false makes waitFor try again.
        waitFor("the upload in the feed", () -> {
            for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
                feed.scrollToPosition(i);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                BaseVH row = (BaseVH) feed.findViewHolderForAdapterPosition(i);
                if (row != null && title.contentEquals(row.mTitle.getText())) return true;
            }
            return false;
        });
    }

    @Test
    public void generalHandsTheChosenCategoryToHome() {
        menuHost.findViewById(R.id.content_genral).performClick();
        SelectVideoCatagorie select = start(menuHost, SelectVideoCatagorie.class);
        ListView list = select.findViewById(R.id.selectcatagorie_list);
        // Clicks the third row of the list; the extra handed on must be the category titled Sports
        // with id 31.
        shadowOf(list).performItemClick(2);
        Intent home = shadowOf(select).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        DefaultBrodcast category = (DefaultBrodcast) home.getSerializableExtra("title");
        assertEquals("Sports", category.title);
        assertEquals(31, category.id);
        assertTrue(select.isFinishing());
    }

    /**
     * Fails the test when from's next started activity is of another class, and throws when it
     * started none, since next is then null.
     */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
