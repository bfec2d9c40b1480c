/*
 * Adds the rating bar, count text and auto-scrolling pager to the base bindings: the parent
 * constructor binds the shared views first, and unbind clears these three before calling the
 * parent's. Each of these ids must also be present in the location row layout, or the constructor
 * throws.
 */
package net.lormeria.vh;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.santalu.autoviewpager.AutoViewPager;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.R;

public class LocationVH_ViewBinding extends BaseVH_ViewBinding {
  private LocationVH target;

  @UiThread
  public LocationVH_ViewBinding(LocationVH target, View source) {
    super(target, source);

    this.target = target;

    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBarRatingBar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.autoViewPager = Utils.findRequiredViewAsType(source, R.id.autoViewPager, "field 'autoViewPager'", AutoViewPager.class);
  }

  @Override
  public void unbind() {
    LocationVH target = this.target;
    // This class keeps its own target, so unbinding twice fails here before the parent runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialRatingBar = null;
    target.textViewCount = null;
    target.autoViewPager = null;

    super.unbind();
  }
}
