/*
 * Wires one news list row. The constructor finds the image and title views inside the row's source
 * view and fills the holder's fields, then attaches a debounced click listener on the row
 * container that passes the clicked view to itemclick. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package net.lormeria.Activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class NewsExploreActivity$VH_ViewBinding implements Unbinder {
  private NewsExploreActivity.VH target;

  /**
   * The row container has no field on the holder; this reference alone keeps it so that unbind can
   * remove the listener.
   */
  private View view2131296590;

  @UiThread
  public NewsExploreActivity$VH_ViewBinding(final NewsExploreActivity.VH target, View source) {
    this.target = target;

    View view;
    target.mImageview = Utils.findRequiredViewAsType(source, R.id.news_item_imageview, "field 'mImageview'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.news_item_text, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_item_item, "method 'itemclick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsExploreActivity.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageview = null;
    target.mName = null;

    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
