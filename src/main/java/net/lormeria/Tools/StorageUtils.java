/*
 * Returns the absolute path of the app's private internal files directory, taken from
 * Context.getFilesDir.
 */
package net.lormeria.Tools;

import android.content.Context;

public class StorageUtils {

    public static String recylerviewDownloadVidePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
