package net.lormeria.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lormeria.R;

/**
 * Binds the profile's counts, name, picture and follow button, whose click runs doFollow().
 */
public class ProfileActivityOther_ViewBinding implements Unbinder {
  private ProfileActivityOther target;

  private View viewButtonFollow;

  @UiThread
  public ProfileActivityOther_ViewBinding(ProfileActivityOther target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivityOther_ViewBinding(final ProfileActivityOther target, View source) {
    this.target = target;

    View view;
    target.followers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'followers'", TextView.class);
    target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonFollow, "field 'buttonFollow' and method 'doFollow'");
    target.buttonFollow = Utils.castView(view, R.id.buttonFollow, "field 'buttonFollow'", TextView.class);
    viewButtonFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFollow();
      }
    });
    target.imageViewProfielImage = Utils.findRequiredViewAsType(source, R.id.imageViewProfielImage, "field 'imageViewProfielImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivityOther target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followers = null;
    target.following = null;
    target.name = null;
    target.post = null;
    target.buttonFollow = null;
    target.imageViewProfielImage = null;

    viewButtonFollow.setOnClickListener(null);
    viewButtonFollow = null;
  }
}
