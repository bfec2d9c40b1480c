package net.lormeria.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.santalu.autoviewpager.AutoViewPager;

import net.lormeria.R;

/**
 * Binds viewPgerImages. It throws if the layout lacks that id or the view is not an AutoViewPager.
 */
public class SimpleShittyImagesFragment_ViewBinding implements Unbinder {
  private SimpleShittyImagesFragment target;

  @UiThread
  public SimpleShittyImagesFragment_ViewBinding(SimpleShittyImagesFragment target, View source) {
    this.target = target;

    target.viewPgerImages = Utils.findRequiredViewAsType(source, R.id.viewPgerImages, "field 'viewPgerImages'", AutoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleShittyImagesFragment target = this.target;
    // A second unbind() throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPgerImages = null;
  }
}
