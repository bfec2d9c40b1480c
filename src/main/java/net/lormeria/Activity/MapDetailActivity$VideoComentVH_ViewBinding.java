/*
 * Binds and unbinds the two views of one VideoComentVH row. The constructor looks up the circle
 * image and the name text in the row view, and ButterKnife fails at once if either is missing or
 * has another type. unbind clears the target first, so a second call throws instead of clearing
 * again.
 */
package net.lormeria.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lormeria.R;

public class MapDetailActivity$VideoComentVH_ViewBinding implements Unbinder {
  private MapDetailActivity.VideoComentVH target;

  @UiThread
  public MapDetailActivity$VideoComentVH_ViewBinding(MapDetailActivity.VideoComentVH target,
      View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    // The layout id is textVieName while the field is textViewName, so both spellings have to stay
    // in step with the layout.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textVieName, "field 'textViewName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDetailActivity.VideoComentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.textViewName = null;
  }
}
