/*
 * Binds ImageFragment's pager field to the view with id viewPgerImages and clears it again on
 * unbind. Unbind may run only once per binding; a second call throws IllegalStateException.
 */
package net.lormeria.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.santalu.autoviewpager.AutoViewPager;

import net.lormeria.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view or that view is not an AutoViewPager.
    target.viewPgerImages = Utils.findRequiredViewAsType(source, R.id.viewPgerImages, "field 'viewPgerImages'", AutoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPgerImages = null;
  }
}
