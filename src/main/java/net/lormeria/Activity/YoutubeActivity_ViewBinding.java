/*
 * Binds YoutubeActivity's toolbar, comment image and comments RecyclerView from its layout, and
 * routes debounced clicks on the comment image to the activity's comment method. The one-argument
 * constructor searches the activity's decor view. unbind clears the three fields, detaches the
 * listener and throws IllegalStateException on a second call.
 */
package net.lormeria.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class YoutubeActivity_ViewBinding implements Unbinder {
  private YoutubeActivity target;

  private View view2131296893;

  @UiThread
  public YoutubeActivity_ViewBinding(YoutubeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeActivity_ViewBinding(final YoutubeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.youtubeactivity_toolbar, "field 'mToolbar'", Toolbar.class);
    // Fetched as a plain View first because it serves both as mComment and as the click target;
    // the description names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.youtubeactivity_comment, "field 'mComment' and method 'comment'");
    target.mComment = Utils.castView(view, R.id.youtubeactivity_comment, "field 'mComment'", ImageView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.mCOmmentsRecycler = Utils.findRequiredViewAsType(source, R.id.youtubefragment_commentsss, "field 'mCOmmentsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mComment = null;
    target.mCOmmentsRecycler = null;

    // Removing the listener releases the target it captured.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
