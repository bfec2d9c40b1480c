/*
 * Connects a RecordedStreamFrament to its layout: it looks up the move-up image once, stores it in
 * the fragment's field and routes its clicks through a debouncing listener to scrollTop. The same
 * view is kept so unbind can detach the listener and clear the field.
 */
package net.lormeria;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecordedStreamFrament_ViewBinding implements Unbinder {
  private RecordedStreamFrament target;

  private View view2131296479;

  @UiThread
  public RecordedStreamFrament_ViewBinding(final RecordedStreamFrament target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.imageViewMoveUp, "field 'scrollTopImageiew' and method 'scrollTop'");
    target.scrollTopImageiew = Utils.castView(view, R.id.imageViewMoveUp, "field 'scrollTopImageiew'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordedStreamFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTopImageiew = null;

    // The listener holds the fragment as target, so it is removed before the view reference is
    // dropped.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
