package net.lormeria.Activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

/**
 * Finds the toolbar, frame and comment views, stores them in the activity's fields and attaches
 * click listeners that call the matching activity handlers. It keeps its own references to the
 * three views so unbind can detach those listeners and clear the activity's fields again.
 */
public class YoutubeExploreActivity_ViewBinding implements Unbinder {
  private YoutubeExploreActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view object it was set on.
   */
  private View toolbarView;

  private View frameView;

  private View commentView;

  @UiThread
  public YoutubeExploreActivity_ViewBinding(YoutubeExploreActivity target) {
    // Without a root view, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeExploreActivity_ViewBinding(final YoutubeExploreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the message names both the field and the
    // handler that need it.
    view = Utils.findRequiredView(source, R.id.youtubeexploreactivity_toolbar, "field 'mToolbar' and method 'onMToolbarClicked'");
    target.mToolbar = Utils.castView(view, R.id.youtubeexploreactivity_toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so fast
    // double taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMToolbarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtubeexploreactivity_youtubeframe, "field 'frame' and method 'onFrameClicked'");
    target.frame = Utils.castView(view, R.id.youtubeexploreactivity_youtubeframe, "field 'frame'", FrameLayout.class);
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFrameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtubeactivity_comment, "field 'mComment' and method 'onMCommentClicked'");
    target.mComment = Utils.castView(view, R.id.youtubeactivity_comment, "field 'mComment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeExploreActivity target = this.target;
    // Calling unbind a second time throws here rather than clearing bindings that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.frame = null;
    target.mComment = null;

    // Detaching the listeners drops their hold on the activity through the captured final target.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
