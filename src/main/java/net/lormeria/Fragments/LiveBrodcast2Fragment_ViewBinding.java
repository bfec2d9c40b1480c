/*
 * Connects a LiveBrodcast2Fragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching fragment field. For five clickable views it also
 * installs a listener that calls the fragment's handler: switchCamera, share, onExitClicked,
 * onPalyPauseClicked or onsendClick. Those five views are also kept in fields of this binding.
 * That lets unbind, which may run at most once, null every fragment field and then detach the
 * listeners. The lookups run in a fixed order and stop with an exception at the first missing or
 * mistyped view.
 */
package net.lormeria.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;
import net.ossrs.yasea.SrsCameraView;

public class LiveBrodcast2Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks that unbinding has already happened.
   */
  private LiveBrodcast2Fragment target;

  /**
   * Held only so their click listeners can be removed in unbind, since the fragment fields
   * pointing at the same views are nulled first.
   */
  private View switchCameraView;
  private View shareView;
  private View exitView;
  private View playPauseView;
  private View sendView;

  @UiThread
  public LiveBrodcast2Fragment_ViewBinding(final LiveBrodcast2Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from lookup to cast, stored field
    // and listener.
    View view;
    // The description strings appear only in the exception message when the lookup fails.
    target.glsurfaceviewCamera = Utils.findRequiredViewAsType(source, R.id.glsurfaceview_camera, "field 'glsurfaceviewCamera'", SrsCameraView.class);
    target.mLiveindicator = Utils.findRequiredViewAsType(source, R.id.livebrodcast_live, "field 'mLiveindicator'", ImageView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.livebrodcast_views, "field 'mViews'", TextView.class);
    target.mCounterLayout = Utils.findRequiredViewAsType(source, R.id.livebrodcast_counterlayout, "field 'mCounterLayout'", LinearLayout.class);
    // Clickable views are first found untyped, so the same reference can serve both the typed
    // fragment field and the listener.
    view = Utils.findRequiredView(source, R.id.livebrodcast_switchcamera, "field 'livebrodcastSwitchcamera' and method 'switchCamera'");
    target.livebrodcastSwitchcamera = Utils.castView(view, R.id.livebrodcast_switchcamera, "field 'livebrodcastSwitchcamera'", ImageView.class);
    switchCameraView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a double tap does not run switchCamera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target parameter is final so the anonymous listener can reach it. The listener keeps
        // the fragment referenced until unbind removes it.
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.livebrodcast_share, "field 'livebrodcastShare' and method 'share'");
    target.livebrodcastShare = Utils.castView(view, R.id.livebrodcast_share, "field 'livebrodcastShare'", ImageView.class);
    shareView = view;
    // Same pattern as the camera switch: a debounced click calls share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.mTHumbImageview = Utils.findRequiredViewAsType(source, R.id.livebrodcast_thumb, "field 'mTHumbImageview'", ImageView.class);
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.livebrodcast_title, "field 'mTitleTextview'", TextView.class);
    target.mTHumTitleLayout = Utils.findRequiredViewAsType(source, R.id.livebrodcast_thumb_ttitle_layout, "field 'mTHumTitleLayout'", LinearLayout.class);
    target.mTitleEdittext = Utils.findRequiredViewAsType(source, R.id.livebrodcast_titleEdittext, "field 'mTitleEdittext'", TextInputEditText.class);
    target.mCatagoryTextView = Utils.findRequiredViewAsType(source, R.id.livebrodcast_type, "field 'mCatagoryTextView'", TextView.class);
    target.mTitleCatagoryLayout = Utils.findRequiredViewAsType(source, R.id.livebrodcast_title_catagoryLayout, "field 'mTitleCatagoryLayout'", LinearLayout.class);
    target.publishstreamPrivatemodeIndicator = Utils.findRequiredViewAsType(source, R.id.publishstream_privatemode_indicator, "field 'publishstreamPrivatemodeIndicator'", ImageView.class);
    // Field names are used exactly as written in the fragment, so a rename there must be matched
    // here.
    target.start_publish = Utils.findRequiredViewAsType(source, R.id.btn_start_publish, "field 'start_publish'", Button.class);
    target.mRecyclerViewComments = Utils.findRequiredViewAsType(source, R.id.livebrodcast_comments, "field 'mRecyclerViewComments'", RecyclerView.class);
    target.publishstreamActivityTitle = Utils.findRequiredViewAsType(source, R.id.publishstream_activity_title, "field 'publishstreamActivityTitle'", EditText.class);
    target.publishstreamTitleDone = Utils.findRequiredViewAsType(source, R.id.publishstream_title_done, "field 'publishstreamTitleDone'", ImageButton.class);
    target.publishstreamActivityEdittextUrl = Utils.findRequiredViewAsType(source, R.id.publishstream_activity_edittext_url, "field 'publishstreamActivityEdittextUrl'", EditText.class);
    target.publishstreamActivityCopyurl = Utils.findRequiredViewAsType(source, R.id.publishstream_activity_copyurl, "field 'publishstreamActivityCopyurl'", ImageButton.class);
    target.tvGolivewithlivecomment = Utils.findRequiredViewAsType(source, R.id.tv_golivewithlivecomment, "field 'tvGolivewithlivecomment'", TextView.class);
    target.switchBlurr = Utils.findRequiredViewAsType(source, R.id.switch_blurr, "field 'switchBlurr'", SwitchCompat.class);
    target.publishStreamData = Utils.findRequiredViewAsType(source, R.id.publish_stream_data, "field 'publishStreamData'", LinearLayout.class);
    target.counterTV = Utils.findRequiredViewAsType(source, R.id.publish_stream_tv_counter, "field 'counterTV'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    // donutProgress is typed as a plain ProgressBar, so the layout view must be a ProgressBar or a
    // subclass of it.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.timer_progressbar, "field 'donutProgress'", ProgressBar.class);
    target.timerlayout = Utils.findRequiredViewAsType(source, R.id.timerlayout, "field 'timerlayout'", RelativeLayout.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.livebrodcast_comment, "field 'mComment'", EditText.class);
    target.mCommentprogressbar = Utils.findRequiredViewAsType(source, R.id.livebrodcast_comment_progressbar, "field 'mCommentprogressbar'", ProgressBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.liveBrodcast_frame, "field 'frameLayout'", FrameLayout.class);
    target.miniFrameLayout = Utils.findRequiredViewAsType(source, R.id.miniFrameLayout, "field 'miniFrameLayout'", FrameLayout.class);
    // Exit, play/pause and send follow the same find, cast, store and listen steps, calling
    // onExitClicked, onPalyPauseClicked and onsendClick.
    view = Utils.findRequiredView(source, R.id.imageViewCommentExit, "field 'imageViewCommentExit' and method 'onExitClicked'");
    target.imageViewCommentExit = Utils.castView(view, R.id.imageViewCommentExit, "field 'imageViewCommentExit'", ImageView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewCommentPlayPause, "field 'imageViewCommentPlayPause' and method 'onPalyPauseClicked'");
    target.imageViewCommentPlayPause = Utils.castView(view, R.id.imageViewCommentPlayPause, "field 'imageViewCommentPlayPause'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPalyPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSend, "field 'imageViewSend' and method 'onsendClick'");
    target.imageViewSend = Utils.castView(view, R.id.imageViewSend, "field 'imageViewSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsendClick();
      }
    });
    // Looked up last, so a missing miniframeProgress view fails only after every earlier field and
    // all five listeners are in place.
    target.miniframeProgresbar = Utils.findRequiredViewAsType(source, R.id.miniframeProgress, "field 'miniframeProgresbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    LiveBrodcast2Fragment target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment no longer holds the view tree.
    target.glsurfaceviewCamera = null;
    target.mLiveindicator = null;
    target.mViews = null;
    target.mCounterLayout = null;
    target.livebrodcastSwitchcamera = null;
    target.livebrodcastShare = null;
    target.linearLayout4 = null;
    target.mTHumbImageview = null;
    target.mTitleTextview = null;
    target.mTHumTitleLayout = null;
    target.mTitleEdittext = null;
    target.mCatagoryTextView = null;
    target.mTitleCatagoryLayout = null;
    target.publishstreamPrivatemodeIndicator = null;
    target.start_publish = null;
    target.mRecyclerViewComments = null;
    target.publishstreamActivityTitle = null;
    target.publishstreamTitleDone = null;
    target.publishstreamActivityEdittextUrl = null;
    target.publishstreamActivityCopyurl = null;
    target.tvGolivewithlivecomment = null;
    target.switchBlurr = null;
    target.publishStreamData = null;
    target.counterTV = null;
    target.textView6 = null;
    target.donutProgress = null;
    target.timerlayout = null;
    target.mComment = null;
    target.mCommentprogressbar = null;
    target.frameLayout = null;
    target.miniFrameLayout = null;
    target.imageViewCommentExit = null;
    target.imageViewCommentPlayPause = null;
    target.imageViewSend = null;
    target.miniframeProgresbar = null;

    // Listeners are removed through this binding's own references. Without this step each view
    // would keep its listener, and through it the fragment.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
