/*
 * Connects ChangePasswordActivity to its layout. The main constructor looks up the three EditText
 * fields and the Button in the source view, and throws if any id is missing or has the wrong type.
 * It routes debounced clicks on the button to onViewClicked, while the one-argument form uses the
 * window's decor view as source. unbind nulls those fields and removes the listener; it works
 * once, and a second call throws.
 */
package net.lormeria.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lormeria.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131296330;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.newpasswordconfirm = Utils.findRequiredViewAsType(source, R.id.newpasswordconfirm, "field 'newpasswordconfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePassword, "field 'changePassword' and method 'onViewClicked'");
    target.changePassword = Utils.castView(view, R.id.changePassword, "field 'changePassword'", Button.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.newpassword = null;
    target.newpasswordconfirm = null;
    target.changePassword = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
