/*
 * Binds the two views of a VHMore row by resource id when constructed, failing at once if either
 * is missing or has the wrong type. unbind clears both fields again and may run only once per
 * instance.
 */
package net.lormeria;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordedStreamFrament$VHMore_ViewBinding implements Unbinder {
  private RecordedStreamFrament.VHMore target;

  @UiThread
  public RecordedStreamFrament$VHMore_ViewBinding(RecordedStreamFrament.VHMore target, View source) {
    this.target = target;

    target.more_imageview_thumb = Utils.findRequiredViewAsType(source, R.id.more_imageview_thumb, "field 'more_imageview_thumb'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.more_item_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordedStreamFrament.VHMore target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_imageview_thumb = null;
    target.name = null;
  }
}
