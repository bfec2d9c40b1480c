/*
 * Binds VideoPlayFragment.mVideoView to the view with id videoView under the given root, and
 * clears that field on unbind. The binding keeps its target until unbind nulls it, so it can be
 * unbound only once.
 */
package net.lormeria.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yqritc.scalablevideoview.ScalableVideoView;

import net.lormeria.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  @UiThread
  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a
    // ScalableVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", ScalableVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment target = this.target;
    // Because target is nulled just below, a second call to unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
