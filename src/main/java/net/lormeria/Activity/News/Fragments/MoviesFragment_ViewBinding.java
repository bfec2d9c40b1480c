/*
 * Binds MoviesFragment's recycler view and swipe-refresh layout by id from the inflated layout,
 * and clears them on unbind. findRequiredViewAsType looks up each view and checks its type. unbind
 * throws IllegalStateException on a second call, so one binding serves one view lifetime.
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

public class MoviesFragment_ViewBinding implements Unbinder {
  private MoviesFragment target;

  @UiThread
  public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.movies_recycler, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.movies_swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reaches these fields finds null instead of the old views.
    target.mRecyclerview = null;
    target.mSwiperefresh = null;
  }
}
