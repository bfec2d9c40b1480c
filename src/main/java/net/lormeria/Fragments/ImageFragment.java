/*
 * Shows a list of image strings in an auto-advancing pager. Callers fill the public data list
 * through loadImage or addImages, and may hand in a ProgressBar. When the view is created, that
 * progress bar is hidden and an ImagesAdapter is built over whatever list data holds at that
 * moment.
 */
package net.lormeria.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.santalu.autoviewpager.AutoViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lormeria.Adapter.ImagesAdapter;
import net.lormeria.R;

public class ImageFragment extends Fragment {

    @BindView(R.id.viewPgerImages)
    AutoViewPager viewPgerImages;

    ImagesAdapter imagesAdapter;

    public ImageFragment() {
    }


    private ProgressBar progress;
    /**
     * Set this before onViewCreated, because the adapter is built from the list held at that
     * point.
     */
    public List<String> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when setProgressar was not called before the view was created.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        imagesAdapter = new ImagesAdapter(data);
        viewPgerImages.setAdapter(imagesAdapter);
    }


    public void loadImage(List<String> url) {
        this.data = url;
    }

    public void setProgressar(ProgressBar progress) {
        this.progress = progress;
    }

    public void addImages(String image) {
        data.add(image);
    }
}
