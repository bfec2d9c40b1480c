/*
 * Links a RecordedStreamViewHolder to its layout. The constructor looks up each view by id, stores
 * it in the holder's field, and attaches click listeners that forward to userClicked and
 * videoCommentClicked. unbind() reverses all of this by nulling the fields and detaching both
 * listeners. It may run only once, because a second call throws IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santalu.autoviewpager.AutoViewPager;
import com.yqritc.scalablevideoview.ScalableVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.R;

public class RecordedStreamViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a repeated unbind is detected.
   */
  private RecordedStreamViewHolder target;

  /**
   * The clickable views are kept so that unbind() can remove their listeners later.
   */
  private View userLayoutClick;
  private View videoCommentLayoutClick;

  @UiThread
  public RecordedStreamViewHolder_ViewBinding(final RecordedStreamViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not an AutoViewPager. The quoted field
    // name appears only in that error message.
    target.autoViewpager = Utils.findRequiredViewAsType(source, R.id.im_recorded_thumbbnail, "field 'autoViewpager'", AutoViewPager.class);
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.tv_userpic, "field 'mUserPic'", CircleImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_reorded_usernsme, "field 'mUsername'", TextView.class);
    target.mfollow = Utils.findRequiredViewAsType(source, R.id.tv_reorded_follow_btn, "field 'mfollow'", TextView.class);
    target.mRecyclerviewMore = Utils.findRequiredViewAsType(source, R.id.item_recorded_morevideos, "field 'mRecyclerviewMore'", RecyclerView.class);
    target.mCommentButton = Utils.findRequiredViewAsType(source, R.id.item_recorded_commentButton, "field 'mCommentButton'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_recorded_stream_title, "field 'mTitle'", TextView.class);
    target.mStreamType = Utils.findRequiredViewAsType(source, R.id.item_recorded_streamType_imagView, "field 'mStreamType'", ImageView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.item_recorded_stream_views, "field 'mViews'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.autoViewapger, "field 'mVideoView'", ScalableVideoView.class);
    // A single lookup serves both the field and the click listener, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.userLayout, "field 'userLayout' and method 'userClicked'");
    target.userLayout = Utils.castView(view, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
    userLayoutClick = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap opens one profile screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoCommentLayout, "field 'videoCommentLayout' and method 'videoCommentClicked'");
    target.videoCommentLayout = Utils.castView(view, R.id.videoCommentLayout, "field 'videoCommentLayout'", LinearLayout.class);
    videoCommentLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoCommentClicked(p0);
      }
    });
    target.commentUserPic = Utils.findRequiredViewAsType(source, R.id.more_imageview_thumb, "field 'commentUserPic'", RoundedImageView.class);
    target.imageViewPinned = Utils.findRequiredViewAsType(source, R.id.imageViewPinned, "field 'imageViewPinned'", ImageView.class);
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBarRatingBar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordedStreamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields are, so a re-entrant unbind fails at the guard.
    this.target = null;

    target.autoViewpager = null;
    target.mUserPic = null;
    target.mUsername = null;
    target.mfollow = null;
    target.mRecyclerviewMore = null;
    target.mCommentButton = null;
    target.mTitle = null;
    target.mStreamType = null;
    target.mViews = null;
    target.mVideoView = null;
    target.userLayout = null;
    target.videoCommentLayout = null;
    target.commentUserPic = null;
    target.imageViewPinned = null;
    target.materialRatingBar = null;
    target.textViewCount = null;

    // Removing the listener stops the view from keeping the holder reachable through the anonymous
    // click class.
    userLayoutClick.setOnClickListener(null);
    userLayoutClick = null;
    videoCommentLayoutClick.setOnClickListener(null);
    videoCommentLayoutClick = null;
  }
}
