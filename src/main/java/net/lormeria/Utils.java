package net.lormeria;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {



    public static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    public static final String TWITTER_KEY = "YOUR_TWITTER_KEY";

    /**
     * Returns false for null instead of letting the matcher throw; any other text must match
     * Android's built-in email pattern in full, not merely contain an address.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    public static void HideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The int cast truncates: at density 1.5, 10 dp gives 15 px but 3 dp gives 4 px, not 4.5.
     */
    public static int dptopixel(Context context, int dp)
    {
        Resources r = context.getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

    }
    // Great-circle distance in miles
    public static double distance(double lat1, double lon1, double lat2, double lon2)
    {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos
                (deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can leave the cosine just outside [-1, 1], where acos gives NaN.
        dist = Math.acos(Math.max(-1, Math.min(1, dist)));
        dist = rad2deg(dist);
        // One degree of arc is 60 nautical miles, and 1.1515 converts that to statute miles, so 1
        // degree is about 69.09 miles.
        dist = dist * 60 * 1.1515;


        return dist;
    }
    private static double deg2rad(double deg)
    {
        return (deg * Math.PI / 180.0);
    }
    private static double rad2deg(double rad)
    {
        return (rad * 180.0 / Math.PI);
    }

}
