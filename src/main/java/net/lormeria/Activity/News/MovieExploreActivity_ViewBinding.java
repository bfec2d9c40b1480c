/*
 * Connects MovieExploreActivity's ButterKnife fields and click handlers to its layout. The
 * constructor looks up each required view in source, casts it into the matching field, and gives
 * the trailer and comment views debounced listeners that call onViewClicked and setCOmment. unbind
 * reverses this by nulling the fields and detaching both listeners, and it may run only once.
 */
package net.lormeria.Activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class MovieExploreActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind sees null and throws.
   */
  private MovieExploreActivity target;

  /**
   * Holds the trailer view so unbind can detach its listener even after the activity's field has
   * been cleared.
   */
  private View view2131296599;

  private View view2131296592;

  @UiThread
  public MovieExploreActivity_ViewBinding(MovieExploreActivity target) {
    // Without a source view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieExploreActivity_ViewBinding(final MovieExploreActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.news_movies_youtube_activity_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTHumb = Utils.findRequiredViewAsType(source, R.id.news_movies_youtube_activity_imageview, "field 'mTHumb'", ImageView.class);
    target.mRatingbar = Utils.findRequiredViewAsType(source, R.id.news_movies_youtube_activity_ratting, "field 'mRatingbar'", AppCompatRatingBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.news_movies_youtube_activity_name, "field 'mName'", TextView.class);
    // Looked up as a plain View first because the same view both fills mPlayTrailer and receives
    // the click listener; the description names both for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.news_movies_youtube_activity_trailer, "field 'mPlayTrailer' and method 'onViewClicked'");
    target.mPlayTrailer = Utils.castView(view, R.id.news_movies_youtube_activity_trailer, "field 'mPlayTrailer'", TextView.class);
    view2131296599 = view;
    // The debounced listener drops extra taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.news_movies_youtube_activity_text, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_movies_youtube_activity_comment, "field 'mComment' and method 'setCOmment'");
    target.mComment = Utils.castView(view, R.id.news_movies_youtube_activity_comment, "field 'mComment'", Button.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCOmment();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.news_movies_youtube_activity_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieExploreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared once target has been detached, so the activity holds no view
    // references after unbinding.
    target.mToolbar = null;
    target.mTHumb = null;
    target.mRatingbar = null;
    target.mName = null;
    target.mPlayTrailer = null;
    target.mDescription = null;
    target.mComment = null;
    target.mRecyclerview = null;

    // Detaching the listeners drops their captured references to target.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
