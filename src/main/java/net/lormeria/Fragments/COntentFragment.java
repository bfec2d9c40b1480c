/*
 * Shows a menu of image and text buttons, bound by ButterKnife, where each tap opens another
 * screen: news, a video category picker, the home screen with a social post extra, a map, or user
 * content. The browse button instead switches the hosting HomeActivity's pager to its first page.
 * Views are bound in onCreateView and released in onDestroyView, so the click handlers only run
 * between those two calls.
 */
package net.lormeria.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.Serializable;

import net.lormeria.Activity.HomeActivity;
import net.lormeria.Activity.MapsActivity;
import net.lormeria.Activity.News.NewsYoutubeMoviesActivity;
import net.lormeria.Activity.SelectVideoCatagorie;
import net.lormeria.Activity.UserContent;
import net.lormeria.R;

public class COntentFragment extends Fragment implements Serializable {


    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can drop the view references and
     * click listeners of the current view.
     */
    Unbinder unbinder;
    @BindView(R.id.content_news)
    ImageView contentNews;
    @BindView(R.id.content_genral)
    ImageView contentGenral;
    @BindView(R.id.content_social)
    ImageView contentSocial;
    @BindView(R.id.content_add_map_location)
    ImageView contentAddMapLocation;
    @BindView(R.id.content_usercontent)
    TextView mUserCOntent;
    @BindView(R.id.content_brwose)
    ImageView contentBrwose;

    public COntentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain every id bound below, because binding throws when a required
        // view is missing.
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.content_news)
    public void onContentNewsClicked() {
        startActivity(new Intent(getActivity(), NewsYoutubeMoviesActivity.class));
    }

    @OnClick(R.id.content_genral)
    public void onContentGenralClicked() {

        startActivity(new Intent(getActivity(), SelectVideoCatagorie.class));
    }

    @OnClick(R.id.content_social)
    public void onContentSocialClicked() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // The extra is stored under the key "title" as a Serializable, which is why
        // SocialMediaPost implements Serializable.
        intent.putExtra("title",new SocialMediaPost());
        startActivity(intent);
    }

    @OnClick(R.id.content_add_map_location)
    public void onContentAddMapLocationClicked() {
        startActivity(new Intent(getActivity(), MapsActivity.class));
    }

    @OnClick(R.id.content_usercontent)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), UserContent.class));
    }

    /**
     * Works only when the host activity is a HomeActivity, because the cast below is unchecked; it
     * selects pager page 0.
     */
    @OnClick(R.id.content_brwose)
    public void pnBrowseClicked() {
        ((HomeActivity)getActivity()).viewPager.setCurrentItem(0);
    }

    /**
     * Its one field is preset to "title" and is not changed anywhere in this class.
     */
    public static class SocialMediaPost implements Serializable{
        String title="title";
    }
}
