/*
 * Extends the base holder binding for video holders. super binds the inherited fields first, then
 * the video view and progress bar are looked up by id. unbind nulls these two fields and then
 * defers to super.unbind().
 */
package net.lormeria.vh;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.yqritc.scalablevideoview.ScalableVideoView;

import net.lormeria.R;

public class VideoVHBase_ViewBinding extends BaseVH_ViewBinding {
  private VideoVHBase target;

  @UiThread
  public VideoVHBase_ViewBinding(VideoVHBase target, View source) {
    super(target, source);

    this.target = target;

    target.scalableVideoView = Utils.findRequiredViewAsType(source, R.id.scaleableVideoView, "field 'scalableVideoView'", ScalableVideoView.class);
    target.videoplayer_progress = Utils.findRequiredViewAsType(source, R.id.videoplayer_progress, "field 'videoplayer_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoVHBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scalableVideoView = null;
    target.videoplayer_progress = null;

    // The subclass fields are cleared first, then the parent clears its own fields and listeners.
    super.unbind();
  }
}
