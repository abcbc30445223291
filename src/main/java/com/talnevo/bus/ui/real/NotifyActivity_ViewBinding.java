/*
 * Wires NotifyActivity to its layout by looking up the three badge icons and storing them in the
 * activity's fields. Each of the three category layouts gets a debouncing click listener that
 * forwards the tapped view to onViewClicked. The layout views are kept in fields so unbind can
 * detach their listeners and drop every reference, after which the binder cannot be used again.
 */
package com.talnevo.bus.ui.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  /**
   * Keeps the notice layout so unbind can remove its listener; the two fields below do the same
   * for the order and interact layouts.
   */
  private View view2131296643;

  private View view2131296655;

  private View view2131296493;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not an ImageView, so a
    // layout mismatch shows up at bind time rather than as a null field later.
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.interactImg = Utils.findRequiredViewAsType(source, R.id.interact_img, "field 'interactImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'onViewClicked'");
    view2131296643 = view;
    // The debouncing listener suppresses a repeat click that arrives before the previous one is
    // handled, and passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interact_layout, "method 'onViewClicked'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeImg = null;
    target.orderImg = null;
    target.interactImg = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
