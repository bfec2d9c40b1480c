/*
 * Assigns the activity's tab layout, pager, search box and toolbar fields from views looked up by
 * id, and sets them back to null on unbind.
 */
package net.lormeria.Activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lormeria.R;

public class NewsYoutubeMoviesActivity_ViewBinding implements Unbinder {
  private NewsYoutubeMoviesActivity target;

  @UiThread
  public NewsYoutubeMoviesActivity_ViewBinding(NewsYoutubeMoviesActivity target) {
    // With no root view given, the search starts from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsYoutubeMoviesActivity_ViewBinding(NewsYoutubeMoviesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // with the quoted field name in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.newsyoutubemovies_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.newsyoutubemovies_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.newsyoutubemovies_searchview, "field 'mSearchView'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.newsyoutubemovies_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsYoutubeMoviesActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mSearchView = null;
    target.mToolbar = null;
  }
}
