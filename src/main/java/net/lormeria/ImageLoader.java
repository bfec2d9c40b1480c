package net.lormeria;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a user's picture, with userpic while loading, on error and when there is none.
 */
public class ImageLoader {

    public static void LoadUsePic(Context context, String url, ImageView imageView) {
        // Picasso refuses an empty path; null shows the placeholder.
        if (url != null && url.isEmpty()) url = null;
        Picasso.with(context).load(url).placeholder(R.drawable.userpic).error(R.drawable.userpic).into(imageView);
    }

    /**
     * A Facebook account's picture is found by its account id; other accounts have no picture
     * address, so they show userpic.
     */
    public static void LoadUsePic(Context context, String nameOrEmail, String accountType, String accountId, ImageView imageView) {
        String url = null;
        if ("facebook".equalsIgnoreCase(accountType) && accountId != null && !accountId.isEmpty())
            url = "https://graph.facebook.com/" + accountId + "/picture?type=large";
        LoadUsePic(context, url, imageView);
    }
}
