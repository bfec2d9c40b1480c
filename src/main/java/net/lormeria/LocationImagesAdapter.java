/*
 * Shows a list of image addresses as swipeable pages, each a center-cropped ImageView loaded by
 * Glide with list_location as placeholder and error image, and all sharing one click listener.
 * instantiateItem builds and attaches a page and returns the view itself as its key.
 * isViewFromObject compares that key by identity, and destroyItem detaches it. setData replaces
 * the whole list with one entry and notifies the pager, and the Uri form passes through it as a
 * string.
 */
package net.lormeria;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class LocationImagesAdapter extends PagerAdapter {

    /**
     * Holds the caller's list itself, not a copy, so setData clears and refills the same list the
     * caller passed in.
     */
    private ArrayList<String> data;
    /**
     * Attached to every page, so a tap on any image reaches the same handler.
     */
    private View.OnClickListener clickListner;

    public LocationImagesAdapter(ArrayList<String> data, View.OnClickListener clickListner) {
        this.data = new ArrayList<>();
        this.data = data;
        this.clickListner = clickListner;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.list_location);
        requestOptions.error(R.drawable.list_location);
        // Glide ties the load to this ImageView and shows the placeholder until it finishes, or
        // the error drawable if it fails.
        Glide.with(imageView).load(data.get(position)).apply(requestOptions).into(imageView);
        imageView.setOnClickListener(clickListner);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns ImageViews as its keys.
        container.removeView((ImageView) object);


    }

    /**
     * After this call getCount is 1; for example, a list of three addresses becomes just the one
     * given.
     */
    public void setData(String data) {
        this.data.clear();
        this.data.add(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces all pages with a single picture, such as a bundled resource.
     */
    public void setData(Uri uri) {
        setData(uri.toString());
    }
}
