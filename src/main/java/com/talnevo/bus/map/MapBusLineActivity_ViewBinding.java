/*
 * Connects MapBusLineActivity to its layout. The constructor looks up the map view and four text
 * views by id and assigns them to the activity's fields. It then wires the refresh and change
 * views to onRefresh and onChange through debouncing click listeners. Required lookups fail at
 * binding time if a view is missing or has the wrong type, and unbind reverses all of this once.
 */
package com.talnevo.bus.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talnevo.bus.R;

public class MapBusLineActivity_ViewBinding implements Unbinder {
  private MapBusLineActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View viewRefresh;
  private View viewChange;

  @UiThread
  public MapBusLineActivity_ViewBinding(MapBusLineActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapBusLineActivity_ViewBinding(final MapBusLineActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
    target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onRefresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'onChange'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBusLineActivity target = this.target;
    // A second unbind throws, because the first one clears target before nulling the activity's
    // fields and removing both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.startTime = null;
    target.endTime = null;
    target.startStationName = null;
    target.endStationName = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
