/*
 * Pages through a list of image URLs, one center-cropped ImageView per page. instantiateItem
 * builds each view, loads its URL with Glide, showing a fallback drawable on failure, and adds it
 * to the container. destroyItem removes it again, and the view itself serves as the page key that
 * isViewFromObject compares. setData swaps the list and asks the pager to refresh.
 */
package net.lormeria.Adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.lormeria.R;

public class ImagesAdapter extends PagerAdapter {
    private List<String> photos = new ArrayList<>();
    private View.OnClickListener clickListner;

    public ImagesAdapter(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the page count.
        return photos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = photos.get(position);
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.list_location);
        Glide.with(imageView).load(url).apply(requestOptions).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are passed on only when a listener has been set.
                if (clickListner != null) {
                    clickListner.onClick(v);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view, so identity is the match test.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView) object);
    }

    public void setData(List<String> photos) {
        // The pager rebuilds its pages from the new list after the notification.
        this.photos = photos;
        notifyDataSetChanged();
    }
}
