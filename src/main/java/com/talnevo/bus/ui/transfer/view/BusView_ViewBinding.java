/*
 * Binds a BusView's five text views into its fields and nulls them on unbind. Every lookup is
 * required, so a layout missing one of the ids fails when the binding is made. A binding can be
 * unbound once; a second call throws.
 */
package com.talnevo.bus.ui.transfer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class BusView_ViewBinding implements Unbinder {
  private BusView target;

  @UiThread
  public BusView_ViewBinding(BusView target) {
    // The view is its own source, so its layout must already be inflated into it when this runs.
    this(target, target);
  }

  @UiThread
  public BusView_ViewBinding(BusView target, View source) {
    this.target = target;

    target.busName = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'busName'", TextView.class);
    target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
    target.wayStation = Utils.findRequiredViewAsType(source, R.id.way_station, "field 'wayStation'", TextView.class);
    target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busName = null;
    target.startStationName = null;
    target.wayStation = null;
    target.endStationName = null;
    target.expandableText = null;
  }
}
