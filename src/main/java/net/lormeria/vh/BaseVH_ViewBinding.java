/*
 * Binding for BaseVH's annotated view fields: the constructor finds each view by id in the row and
 * stores it in the holder, and unbind sets them all back to null. Utils.findRequiredViewAsType
 * fails with an IllegalStateException naming the field when a view is missing or has the wrong
 * type. Every listed id must therefore exist in each row layout that uses the holder. Subclass
 * bindings call this constructor first and this unbind last.
 */
package net.lormeria.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lormeria.R;

public class BaseVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BaseVH target;

  @UiThread
  public BaseVH_ViewBinding(BaseVH target, View source) {
    this.target = target;

    // The quoted text appears only in the error raised for a missing or mistyped view.
    target.mfollow = Utils.findRequiredViewAsType(source, R.id.tv_reorded_follow_btn, "field 'mfollow'", TextView.class);
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.tv_userpic, "field 'mUserPic'", CircleImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_reorded_usernsme, "field 'mUsername'", TextView.class);
    target.imageViewPinned = Utils.findRequiredViewAsType(source, R.id.imageViewPinned, "field 'imageViewPinned'", ImageView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.item_recorded_stream_views, "field 'mViews'", TextView.class);
    target.mRecyclerviewMore = Utils.findRequiredViewAsType(source, R.id.item_recorded_morevideos, "field 'mRecyclerviewMore'", RecyclerView.class);
    target.mCommentButton = Utils.findRequiredViewAsType(source, R.id.item_recorded_commentButton, "field 'mCommentButton'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_recorded_stream_title, "field 'mTitle'", TextView.class);
    target.mStreamType = Utils.findRequiredViewAsType(source, R.id.item_recorded_streamType_imagView, "field 'mStreamType'", ImageView.class);
    // commentUserPic is package-private, which works because this class is in the same package as
    // BaseVH.
    target.commentUserPic = Utils.findRequiredViewAsType(source, R.id.more_imageview_thumb, "field 'commentUserPic'", RoundedImageView.class);
    target.videoCommentLayout = Utils.findRequiredViewAsType(source, R.id.videoCommentLayout, "field 'videoCommentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVH target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfollow = null;
    target.mUserPic = null;
    target.mUsername = null;
    target.imageViewPinned = null;
    target.mViews = null;
    target.mRecyclerviewMore = null;
    target.mCommentButton = null;
    target.mTitle = null;
    target.mStreamType = null;
    target.commentUserPic = null;
    target.videoCommentLayout = null;
  }
}
