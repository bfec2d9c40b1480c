/*
 * Wires VideoPlayerActivity's fields to views in its layout and routes clicks on four of them to
 * the activity's handler methods. The main constructor looks up each view by id in the source view
 * and casts it to the field's type, throwing if a view is missing or has the wrong type, so the
 * layout must contain every id listed. Views with a handler are also held in the view fields so
 * that unbind can detach their listeners. unbind nulls every field, works once, and throws if
 * called again.
 */
package net.lormeria;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.yqritc.scalablevideoview.ScalableVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  private View view2131296477;

  private View view2131296478;

  private View view2131296335;

  private View view2131296496;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Fully qualified butterknife.internal.Utils is needed because the unimported simple name
    // Utils in this package resolves to net.lormeria.Utils.
    target.commentProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.commentProgress, "field 'commentProgress'", ProgressBar.class);
    // The field mVideoView is filled from id vitamio_videoView; field and id names differ, so
    // renaming that id in the layout must be mirrored here.
    target.mVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vitamio_videoView, "field 'mVideoView'", ScalableVideoView.class);
    target.commentbox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoplayer_edittest_comment, "field 'commentbox'", EditText.class);
    target.submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoplayer_button_comment, "field 'submit'", Button.class);
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.VideoLoadPRogess = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoplayer_progress, "field 'VideoLoadPRogess'", ProgressBar.class);
    target.mVideoComments = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerViewVideoComments, "field 'mVideoComments'", RecyclerView.class);
    target.scalableVideoViewComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scaleableVideoViewComment, "field 'scalableVideoViewComment'", ScalableVideoView.class);
    target.cardViewScaleableComent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cardViewScaleableComent, "field 'cardViewScaleableComent'", FrameLayout.class);
    target.linearLayoutOpenClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearLayoutOpenClose, "field 'linearLayoutOpenClose'", LinearLayout.class);
    target.textViewOpenClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewOpenClose, "field 'textViewOpenClose'", TextView.class);
    // The untyped lookup followed by castView keeps the plain View, so the listener can be
    // attached and the view saved for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imageViewCommentExit, "field 'imageViewCommentExit' and method 'onExitClicked'");
    target.imageViewCommentExit = butterknife.internal.Utils.castView(view, R.id.imageViewCommentExit, "field 'imageViewCommentExit'", ImageView.class);
    view2131296477 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls onExitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imageViewCommentPlayPause, "field 'imageViewCommentPlayPause' and method 'onPalyPauseClicked'");
    target.imageViewCommentPlayPause = butterknife.internal.Utils.castView(view, R.id.imageViewCommentPlayPause, "field 'imageViewCommentPlayPause'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPalyPauseClicked();
      }
    });
    // No click handler, so this view is not held in a view field for unbind.
    target.imageViewVideoCommentsArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageViewVideoCommentsArrow, "field 'imageViewVideoCommentsArrow'", ImageView.class);
    target.linearLayoutVideoComments = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearLayoutVideoComments, "field 'linearLayoutVideoComments'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.circulerImageViewBack, "field 'circulerImageViewBack' and method 'onbackPress'");
    target.circulerImageViewBack = butterknife.internal.Utils.castView(view, R.id.circulerImageViewBack, "field 'circulerImageViewBack'", CircleImageView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackPress();
      }
    });
    // The field name and id item_recorded_commentButton route clicks to onCommentClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.item_recorded_commentButton, "field 'item_recorded_commentButton' and method 'onCommentClicked'");
    target.item_recorded_commentButton = butterknife.internal.Utils.castView(view, R.id.item_recorded_commentButton, "field 'item_recorded_commentButton'", Button.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentProgress = null;
    target.mVideoView = null;
    target.commentbox = null;
    target.submit = null;
    target.mRecyclerView = null;
    target.VideoLoadPRogess = null;
    target.mVideoComments = null;
    target.scalableVideoViewComment = null;
    target.cardViewScaleableComent = null;
    target.linearLayoutOpenClose = null;
    target.textViewOpenClose = null;
    target.imageViewCommentExit = null;
    target.imageViewCommentPlayPause = null;
    target.imageViewVideoCommentsArrow = null;
    target.linearLayoutVideoComments = null;
    target.circulerImageViewBack = null;
    target.item_recorded_commentButton = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
