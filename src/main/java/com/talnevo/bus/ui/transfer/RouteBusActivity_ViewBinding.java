/*
 * Fills RouteBusActivity's four view fields from the given root and sends clicks on the three
 * route-mode buttons to its onViewClicked, which tells them apart by id. The button views are kept
 * in this binding only so that unbind can detach their listeners. unbind clears everything once
 * and throws if called again.
 */
package com.talnevo.bus.ui.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cr.framework.widget.statelayout.StateLayout;
import com.talnevo.bus.R;

public class RouteBusActivity_ViewBinding implements Unbinder {
  private RouteBusActivity target;

  private View view2131296320;

  private View view2131296329;

  private View view2131296318;

  @UiThread
  public RouteBusActivity_ViewBinding(RouteBusActivity target) {
    // Searches the whole window content, so every bound id must be inside the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteBusActivity_ViewBinding(final RouteBusActivity target, View source) {
    this.target = target;

    View view;
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // These buttons have no field in the activity; the view is held here only so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.bus_default, "method 'onViewClicked'");
    view2131296320 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one tap starts one route query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_walk, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_change, "method 'onViewClicked'");
    view2131296318 = view;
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
    RouteBusActivity target = this.target;
    // A second unbind finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAddress = null;
    target.endAddress = null;
    target.mRecyclerView = null;
    target.stateLayout = null;

    // Detaching the listeners drops each button's reference back to the activity.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
