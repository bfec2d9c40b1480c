/*
 * Binds ReadNewsActivity's toolbar, comment button and comments recycler, and routes button clicks
 * to comment. ButterKnife.bind(this) in onCreate uses the one-argument constructor, which searches
 * the window's decor view, so setContentView must already have run. unbind clears the three fields
 * and removes the click listener.
 */
package net.lormeria.Activity.News.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class ReadNewsActivity_ViewBinding implements Unbinder {
  private ReadNewsActivity target;

  private View commentView;

  @UiThread
  public ReadNewsActivity_ViewBinding(ReadNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadNewsActivity_ViewBinding(final ReadNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolabar = Utils.findRequiredViewAsType(source, R.id.readnews_toolbar, "field 'mToolabar'", Toolbar.class);
    // The button is looked up once, then stored as mCommebnt and given the click listener, so the
    // description names both uses for any error message.
    view = Utils.findRequiredView(source, R.id.readnews_comment, "field 'mCommebnt' and method 'comment'");
    target.mCommebnt = Utils.castView(view, R.id.readnews_comment, "field 'mCommebnt'", Button.class);
    commentView = view;
    // The debouncing listener drops clicks that arrive before its posted reset, so a burst of taps
    // runs comment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment(p0);
      }
    });
    target.mcommentsRecycler = Utils.findRequiredViewAsType(source, R.id.readnews_recycler, "field 'mcommentsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching fields again.
    this.target = null;

    target.mToolabar = null;
    target.mCommebnt = null;
    target.mcommentsRecycler = null;

    commentView.setOnClickListener(null);
    commentView = null;
  }
}
