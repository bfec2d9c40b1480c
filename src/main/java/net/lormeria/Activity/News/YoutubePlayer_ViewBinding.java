/*
 * Assigns the player activity's toolbar field from the view found by id, and clears it on unbind.
 */
package net.lormeria.Activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lormeria.R;

public class YoutubePlayer_ViewBinding implements Unbinder {
  private YoutubePlayer target;

  @UiThread
  public YoutubePlayer_ViewBinding(YoutubePlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubePlayer_ViewBinding(YoutubePlayer target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.youtubeplayer_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayer target = this.target;
    // Throws on a repeated unbind, once target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
