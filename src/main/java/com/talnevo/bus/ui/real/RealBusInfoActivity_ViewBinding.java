/*
 * Connects RealBusInfoActivity to its layout: ten views are looked up and written into the
 * activity's fields, and six views get debouncing click listeners that call collection,
 * requestData, chat, onChange or remind. Both change and change_bottom route to onChange, and the
 * collect view is both a field and a click target. Each clickable view is also held in a field so
 * unbind can clear its listener after nulling the activity's fields.
 */
package com.talnevo.bus.ui.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class RealBusInfoActivity_ViewBinding implements Unbinder {
  private RealBusInfoActivity target;

  private View view2131296363;

  private View view2131296699;

  private View view2131296346;

  private View view2131296342;

  private View view2131296343;

  private View view2131296705;

  @UiThread
  public RealBusInfoActivity_ViewBinding(RealBusInfoActivity target) {
    // Views are searched from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealBusInfoActivity_ViewBinding(final RealBusInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws at bind time if the id is missing or the view has another type,
    // so the activity's fields are all set once the constructor returns.
    target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
    target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
    target.recyclerStation = Utils.findRequiredViewAsType(source, R.id.recycler_station, "field 'recyclerStation'", RecyclerView.class);
    target.recyclerSameStation = Utils.findRequiredViewAsType(source, R.id.recycler_same_station, "field 'recyclerSameStation'", RecyclerView.class);
    target.stationCount = Utils.findRequiredViewAsType(source, R.id.station_count, "field 'stationCount'", TextView.class);
    target.busInfoBottom = Utils.findRequiredViewAsType(source, R.id.bus_info_bottom, "field 'busInfoBottom'", LinearLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    // The collect view is fetched once untyped for the listener and then cast to CheckedTextView
    // for the field, so a wrong type fails with the field named in the message.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'collection'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", CheckedTextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    target.busNearLayout = Utils.findRequiredViewAsType(source, R.id.bus_near_layout, "field 'busNearLayout'", RelativeLayout.class);
    // The refresh button calls requestData directly, so a tap repeats whatever loading that method
    // performs.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'requestData'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestData();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'chat'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // change and change_bottom, in the next block, both call onChange, giving two places in the
    // layout for the same action.
    view = Utils.findRequiredView(source, R.id.change, "method 'onChange'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bottom, "method 'onChange'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.remind, "method 'remind'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealBusInfoActivity target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startStationName = null;
    target.endStationName = null;
    target.recyclerStation = null;
    target.recyclerSameStation = null;
    target.stationCount = null;
    target.busInfoBottom = null;
    target.startTime = null;
    target.endTime = null;
    target.collect = null;
    target.busNearLayout = null;

    // Removing each listener drops the anonymous listener objects, which capture the activity
    // through target, so the views no longer reach it.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
