/*
 * Binds a CommentsAdapter.VH holder to its row view: the constructor finds the required image view
 * by id and stores it in the holder's field. unbind() clears that field and the kept holder
 * reference, so a second unbind() throws.
 */
package net.lormeria.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lormeria.R;

public class CommentsAdapter$VH_ViewBinding implements Unbinder {
  private CommentsAdapter.VH target;

  @UiThread
  public CommentsAdapter$VH_ViewBinding(CommentsAdapter.VH target, View source) {
    this.target = target;

    target.mImageview = Utils.findRequiredViewAsType(source, R.id.api_comment_row_imageview, "field 'mImageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageview = null;
  }
}
