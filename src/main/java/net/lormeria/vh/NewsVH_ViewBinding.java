/*
 * Adds NewsVH's preview image view to the base bindings, binding it after the shared views and
 * clearing it before the parent's unbind.
 */
package net.lormeria.vh;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import net.lormeria.R;

public class NewsVH_ViewBinding extends BaseVH_ViewBinding {
  private NewsVH target;

  @UiThread
  public NewsVH_ViewBinding(NewsVH target, View source) {
    super(target, source);

    this.target = target;

    target.autoViewapger = Utils.findRequiredViewAsType(source, R.id.autoViewapger, "field 'autoViewapger'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsVH target = this.target;
    // Its own target field makes a second unbind throw here, before the parent is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoViewapger = null;

    super.unbind();
  }
}
