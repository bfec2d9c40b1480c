/*
 * Binds FollowingFragment's recycler view, swipe layout and scroll-to-top image from the inflated
 * layout, and routes taps on the image to scrollTop through a debouncing listener. unbind nulls
 * those three fields and removes the listener, and throws if called a second time.
 */
package net.lormeria.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class FollowingFragment_ViewBinding implements Unbinder {
  private FollowingFragment target;

  private View scrollTopView;

  @UiThread
  public FollowingFragment_ViewBinding(final FollowingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type, throwing with the field name
    // if either fails; only the image needs a kept reference, for its listener.
    target.mREcyclerview = Utils.findRequiredViewAsType(source, R.id.following_recycleview, "field 'mREcyclerview'", RecyclerView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.following_swiprerefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewMoveUp, "field 'scrollTopImageiew' and method 'scrollTop'");
    target.scrollTopImageiew = Utils.castView(view, R.id.imageViewMoveUp, "field 'scrollTopImageiew'", ImageView.class);
    scrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mREcyclerview = null;
    target.mSwiperefresh = null;
    target.scrollTopImageiew = null;

    // Removing the listener matters because it captures the fragment, which would otherwise stay
    // reachable from the view.
    scrollTopView.setOnClickListener(null);
    scrollTopView = null;
  }
}
