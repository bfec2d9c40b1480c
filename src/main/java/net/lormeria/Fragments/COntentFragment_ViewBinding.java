/*
 * Performs the ButterKnife binding for COntentFragment: the constructor looks up six views in the
 * inflated layout, stores them in the fragment's fields and wires each one's click to the matching
 * handler, and unbind reverses every step. Each view is also kept in a private field so unbind can
 * remove its listener after the fragment's fields are cleared. The constructor must run on the UI
 * thread, and unbind may succeed only once per instance.
 */
package net.lormeria.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class COntentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private COntentFragment target;

  private View newsView;
  private View genralView;
  private View socialView;
  private View addMapLocationView;
  private View userContentView;
  private View browseView;

  @UiThread
  public COntentFragment_ViewBinding(final COntentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method that needed it so the failure points at the binding.
    view = Utils.findRequiredView(source, R.id.content_news, "field 'contentNews' and method 'onContentNewsClicked'");
    // castView throws when the found view is not an ImageView, for example if the layout changed
    // the widget type.
    target.contentNews = Utils.castView(view, R.id.content_news, "field 'contentNews'", ImageView.class);
    newsView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the next main-loop pass, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentNewsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_genral, "field 'contentGenral' and method 'onContentGenralClicked'");
    target.contentGenral = Utils.castView(view, R.id.content_genral, "field 'contentGenral'", ImageView.class);
    genralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentGenralClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_social, "field 'contentSocial' and method 'onContentSocialClicked'");
    target.contentSocial = Utils.castView(view, R.id.content_social, "field 'contentSocial'", ImageView.class);
    socialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentSocialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_add_map_location, "field 'contentAddMapLocation' and method 'onContentAddMapLocationClicked'");
    target.contentAddMapLocation = Utils.castView(view, R.id.content_add_map_location, "field 'contentAddMapLocation'", ImageView.class);
    addMapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentAddMapLocationClicked();
      }
    });
    // The user-content entry is a TextView, unlike the other five views, which are ImageViews.
    view = Utils.findRequiredView(source, R.id.content_usercontent, "field 'mUserCOntent' and method 'onViewClicked'");
    target.mUserCOntent = Utils.castView(view, R.id.content_usercontent, "field 'mUserCOntent'", TextView.class);
    userContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_brwose, "field 'contentBrwose' and method 'pnBrowseClicked'");
    target.contentBrwose = Utils.castView(view, R.id.content_brwose, "field 'contentBrwose'", ImageView.class);
    browseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pnBrowseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    COntentFragment target = this.target;
    // A second unbind reaches this check and throws here rather than failing on the already-null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed views be collected while the fragment
    // instance itself lives on.
    target.contentNews = null;
    target.contentGenral = null;
    target.contentSocial = null;
    target.contentAddMapLocation = null;
    target.mUserCOntent = null;
    target.contentBrwose = null;

    // Each listener captures target, so removing them stops the views from holding on to the
    // fragment.
    newsView.setOnClickListener(null);
    newsView = null;
    genralView.setOnClickListener(null);
    genralView = null;
    socialView.setOnClickListener(null);
    socialView = null;
    addMapLocationView.setOnClickListener(null);
    addMapLocationView = null;
    userContentView.setOnClickListener(null);
    userContentView = null;
    browseView.setOnClickListener(null);
    browseView = null;
  }
}
