/*
 * Binds a MoviesFragment.VH holder to its item layout. The constructor finds the image and text
 * views by id and stores them in the holder's fields, then routes clicks on the item root to
 * itemclick through a debouncing listener. unbind undoes this: it nulls the fields and removes the
 * listener. It can run only once, because a second call finds target null and throws
 * IllegalStateException.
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

public class MoviesFragment$VH_ViewBinding implements Unbinder {
  private MoviesFragment.VH target;

  /**
   * Kept so unbind can remove the click listener it set here.
   */
  private View newsItemItemView;

  @UiThread
  public MoviesFragment$VH_ViewBinding(final MoviesFragment.VH target, View source) {
    this.target = target;

    View view;
    target.mImageview = Utils.findRequiredViewAsType(source, R.id.news_item_imageview, "field 'mImageview'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.news_item_text, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_item_item, "method 'itemclick'");
    newsItemItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesFragment.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageview = null;
    target.mName = null;

    newsItemItemView.setOnClickListener(null);
    newsItemItemView = null;
  }
}
