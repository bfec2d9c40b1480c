/*
 * Fills NewsFragment's recycler and swipe-refresh fields from the inflated layout when
 * ButterKnife.bind(this, v) runs in onCreateView, and clears them again in unbind, which
 * onDestroyView calls. Each lookup throws if its id is missing or holds another view type, and the
 * error message names the field.
 */
package net.lormeria.Activity.News.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lormeria.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mREcycler = Utils.findRequiredViewAsType(source, R.id.news_recyclerview, "field 'mREcycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.news_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mREcycler = null;
    target.mSwipeRefresh = null;
  }
}
