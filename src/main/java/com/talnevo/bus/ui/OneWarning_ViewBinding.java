/*
 * Binds OneWarning's two buttons to onViewClicked and undoes the binding in unbind. Both
 * constructors look up the views by id in the given source, which defaults to the window's decor
 * view, keep them in fields, and attach DebouncingOnClickListener wrappers. unbind removes the
 * listeners, drops the references, and may run only once.
 */
package com.talnevo.bus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class OneWarning_ViewBinding implements Unbinder {
  private OneWarning target;

  private View callTransportationView;

  private View callYcbusView;

  @UiThread
  public OneWarning_ViewBinding(OneWarning target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneWarning_ViewBinding(final OneWarning target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the method that
    // needed the view in that error message.
    view = Utils.findRequiredView(source, R.id.call_transportation, "method 'onViewClicked'");
    callTransportationView = view;
    // The debouncing wrapper drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_ycbus, "method 'onViewClicked'");
    callYcbusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    callTransportationView.setOnClickListener(null);
    callTransportationView = null;
    callYcbusView.setOnClickListener(null);
    callYcbusView = null;
  }
}
