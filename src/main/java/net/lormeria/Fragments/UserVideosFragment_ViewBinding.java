/*
 * Binds the recycler, swipe-refresh layout and scroll-to-top image of UserVideosFragment, and
 * routes debounced clicks on that image to scrollTop. Unbind, allowed only once per binding, nulls
 * the three fields and removes the click listener through the view kept here.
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

public class UserVideosFragment_ViewBinding implements Unbinder {
  private UserVideosFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment field pointing at the same view has
   * been nulled.
   */
  private View scrollTopView;

  @UiThread
  public UserVideosFragment_ViewBinding(final UserVideosFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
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
    UserVideosFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.scrollTopImageiew = null;

    // Without this step the image view would keep the listener, and with it the fragment.
    scrollTopView.setOnClickListener(null);
    scrollTopView = null;
  }
}
