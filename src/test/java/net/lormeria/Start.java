/*
 * Boots the app under Robolectric from the launcher intent the package manager reports, then
 * follows each activity the current screen starts until one starts nothing. It reports the screen
 * it ends on: printTexts walks its view tree depth-first to print the visible text, and the decor
 * view is drawn to a PNG at target/screen.png.
 */
package net.lormeria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The start command (build/start.sh): the app as its host runs it, from the manifest's launcher activity. Not a test. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // Null when the manifest has no launcher activity for net.lormeria, and then the
        // getComponent call on the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.lormeria");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs what the first screen posted to the main looper within three seconds of fake time,
        // so a delayed start of the next activity is already queued when the loop below looks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Because activity is reassigned inside the loop, each pass asks the newest screen, and
        // the chain ends at the first screen that started nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            waitFor("the screen to settle", () -> true);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // Native graphics mode makes draw put real pixels into the bitmap; a decor view never laid
        // out has zero width, and createBitmap then throws.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets, e.g. "[Email]" for a hint of Email, or
            // "[null]" when it has none.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
