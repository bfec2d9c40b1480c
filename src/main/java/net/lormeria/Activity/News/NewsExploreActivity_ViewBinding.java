/*
 * Fills NewsExploreActivity's toolbar, recycler and swipe-refresh fields from the layout, failing
 * if any required view is missing or has another type, and clears them again in unbind. No click
 * handlers are bound, so unbind only nulls fields; calling it a second time throws
 * IllegalStateException.
 */
package net.lormeria.Activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lormeria.R;

public class NewsExploreActivity_ViewBinding implements Unbinder {
  private NewsExploreActivity target;

  @UiThread
  public NewsExploreActivity_ViewBinding(NewsExploreActivity target) {
    // With no source given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsExploreActivity_ViewBinding(NewsExploreActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.newsexplore_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsexplore_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.newsexplore_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsExploreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
