/*
 * Connects one news grid cell to its NewsFragment.VH holder. The constructor looks up the image
 * and text views and stores them in the holder's fields, then sends clicks on the cell's root item
 * view to itemclick; unbind undoes both. ButterKnife.bind finds this class by the holder's binary
 * class name, NewsFragment$VH, followed by _ViewBinding.
 */
package net.lormeria.Activity.News.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class NewsFragment$VH_ViewBinding implements Unbinder {
  private NewsFragment.VH target;

  /**
   * Kept so that unbind can later remove the click listener that the constructor set on this view.
   */
  private View newsItemView;

  @UiThread
  public NewsFragment$VH_ViewBinding(final NewsFragment.VH target, View source) {
    this.target = target;

    View view;
    target.mImageview = Utils.findRequiredViewAsType(source, R.id.news_item_imageview, "field 'mImageview'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.news_item_text, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_item_item, "method 'itemclick'");
    newsItemView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls itemclick once.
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
    NewsFragment.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageview = null;
    target.mName = null;

    newsItemView.setOnClickListener(null);
    newsItemView = null;
  }
}
