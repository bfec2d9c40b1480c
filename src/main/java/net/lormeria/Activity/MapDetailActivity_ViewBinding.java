/*
 * Binds the views of a MapDetailActivity layout into the activity's fields and attaches click
 * handlers that forward to the activity's handler methods. The constructor looks up each id under
 * a root view. Each clickable view is also kept in one of this object's own fields. unbind clears
 * every bound field on the activity, then uses those kept references to detach the listeners.
 * unbind may run only once; a second call throws because target is already null.
 */
package net.lormeria.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.santalu.autoviewpager.AutoViewPager;
import com.yqritc.scalablevideoview.ScalableVideoView;

import me.relex.circleindicator.CircleIndicator;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.R;

/**
 * Holds the activity it bound and the clickable views, so the bindings can be torn down later.
 */
public class MapDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * signal.
   */
  private MapDetailActivity target;

  /**
   * This field and the eight like it each keep the same view as one click-wired activity field.
   * unbind nulls the activity fields first, so these are what let it reach the views and remove
   * their listeners.
   */
  private View view2131296496;

  private View view2131296477;

  private View view2131296478;

  private View view2131296792;

  private View view2131296789;

  private View view2131296783;

  private View view2131296785;

  private View view2131296793;

  private View view2131296782;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   */
  @UiThread
  public MapDetailActivity_ViewBinding(MapDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is under source. A required id that is absent, or a view of the wrong class,
   * makes the Utils helpers throw, so a layout missing any of these ids fails here rather than
   * later with a null field. The string argument only describes the field in that error.
   */
  @UiThread
  public MapDetailActivity_ViewBinding(final MapDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view between lookup, cast and listener
    // wiring.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.signup_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPgerImages = Utils.findRequiredViewAsType(source, R.id.viewPgerImages, "field 'viewPgerImages'", AutoViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // For views that also get a handler, lookup and cast are split so the plain View can be stored
    // and given a listener, while the cast copy goes into the activity field.
    view = Utils.findRequiredView(source, R.id.item_recorded_commentButton, "field 'itemRecordedCommentButton' and method 'onItemRecordedCommentButtonClicked'");
    target.itemRecordedCommentButton = Utils.castView(view, R.id.item_recorded_commentButton, "field 'itemRecordedCommentButton'", Button.class);
    view2131296496 = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor argument rather than this.target, so it does not
        // depend on the binding's own field; unbind removes the listener instead.
        target.onItemRecordedCommentButtonClicked();
      }
    });
    target.scaleableVideoViewComment = Utils.findRequiredViewAsType(source, R.id.scaleableVideoViewComment, "field 'scaleableVideoViewComment'", ScalableVideoView.class);
    view = Utils.findRequiredView(source, R.id.imageViewCommentExit, "field 'imageViewCommentExit' and method 'onImageViewCommentExitClicked'");
    target.imageViewCommentExit = Utils.castView(view, R.id.imageViewCommentExit, "field 'imageViewCommentExit'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewCommentExitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewCommentPlayPause, "field 'imageViewCommentPlayPause' and method 'onImageViewCommentPlayPauseClicked'");
    target.imageViewCommentPlayPause = Utils.castView(view, R.id.imageViewCommentPlayPause, "field 'imageViewCommentPlayPause'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewCommentPlayPauseClicked();
      }
    });
    target.commentProgress = Utils.findRequiredViewAsType(source, R.id.commentProgress, "field 'commentProgress'", ProgressBar.class);
    target.cardViewScaleableComent = Utils.findRequiredViewAsType(source, R.id.cardViewScaleableComent, "field 'cardViewScaleableComent'", FrameLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.textViewLocationName = Utils.findRequiredViewAsType(source, R.id.textViewLocationName, "field 'textViewLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewUsdoller, "field 'textViewUsdoller' and method 'onTextViewUsdollerClicked'");
    target.textViewUsdoller = Utils.castView(view, R.id.textViewUsdoller, "field 'textViewUsdoller'", TextView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewUsdollerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewNumberOfPictures, "field 'textViewNumberOfPictures' and method 'onTextViewNumberOfPicturesClicked'");
    target.textViewNumberOfPictures = Utils.castView(view, R.id.textViewNumberOfPictures, "field 'textViewNumberOfPictures'", TextView.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewNumberOfPicturesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewContactNumber, "field 'textViewContactNumber' and method 'onTextViewContactNumberClicked'");
    target.textViewContactNumber = Utils.castView(view, R.id.textViewContactNumber, "field 'textViewContactNumber'", TextView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewContactNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewDirection, "field 'textViewDirection' and method 'onTextViewDirectionClicked'");
    target.textViewDirection = Utils.castView(view, R.id.textViewDirection, "field 'textViewDirection'", TextView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewDirectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewViewReviews, "field 'textViewViewReviews' and method 'onTextViewViewReviewsClicked'");
    target.textViewViewReviews = Utils.castView(view, R.id.textViewViewReviews, "field 'textViewViewReviews'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewViewReviewsClicked();
      }
    });
    // The field name and the layout id differ here: circleIndicator is bound from R.id.indicator.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.textViewContactLeads, "field 'textViewContactLeads' and method 'onTextViewContactLeadsClicked'");
    target.textViewContactLeads = Utils.castView(view, R.id.textViewContactLeads, "field 'textViewContactLeads'", TextView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewContactLeadsClicked();
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before clearing anything, so a repeated call hits
   * the IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so it holds none of them once unbound.
    target.toolbar = null;
    target.viewPgerImages = null;
    target.recyclerView = null;
    target.itemRecordedCommentButton = null;
    target.scaleableVideoViewComment = null;
    target.imageViewCommentExit = null;
    target.imageViewCommentPlayPause = null;
    target.commentProgress = null;
    target.cardViewScaleableComent = null;
    target.ratingBar = null;
    target.textViewLocationName = null;
    target.textViewUsdoller = null;
    target.textViewNumberOfPictures = null;
    target.textViewContactNumber = null;
    target.textViewDirection = null;
    target.textViewViewReviews = null;
    target.circleIndicator = null;
    target.textViewContactLeads = null;

    // Listeners must be removed through the stored view fields, because the activity fields were
    // set to null just above; each view field is cleared right after its listener.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
