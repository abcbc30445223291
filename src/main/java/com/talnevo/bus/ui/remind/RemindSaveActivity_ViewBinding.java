/*
 * Binds a RemindSaveActivity's views to its fields and sends clicks on four row layouts to the
 * activity's onViewClicked, then undoes all of it in unbind. The constructor finds each view by id
 * under the source view and stores it in the target's field. For the four layouts it also keeps
 * the view in a field of this binding so that unbind can later detach the listener. Construction
 * must come before unbind, and unbind may run only once; a second call throws.
 */
package com.talnevo.bus.ui.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class RemindSaveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RemindSaveActivity target;

  /**
   * The four view fields below hold the click-bound layouts only so unbind can clear their
   * listeners, and each is null after unbind.
   */
  private View view2131296785;

  private View view2131296390;

  private View view2131296303;

  private View view2131296428;

  @UiThread
  public RemindSaveActivity_ViewBinding(RemindSaveActivity target) {
    // The window's decor view is the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSaveActivity_ViewBinding(final RemindSaveActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.lineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", TextView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
    target.nextStationName = Utils.findRequiredViewAsType(source, R.id.next_station_name, "field 'nextStationName'", TextView.class);
    target.stationCount = Utils.findRequiredViewAsType(source, R.id.station_count, "field 'stationCount'", TextView.class);
    // The layout is looked up once as a plain View and then cast, so the same object fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.station_count_layout, "field 'stationCountLayout' and method 'onViewClicked'");
    target.stationCountLayout = Utils.castView(view, R.id.station_count_layout, "field 'stationCountLayout'", RelativeLayout.class);
    view2131296785 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession. All four layouts share
    // one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'cycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cycle_layout, "field 'cycleLayout' and method 'onViewClicked'");
    target.cycleLayout = Utils.castView(view, R.id.cycle_layout, "field 'cycleLayout'", RelativeLayout.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.begin_time, "field 'beginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begin_time_layout, "field 'beginTimeLayout' and method 'onViewClicked'");
    target.beginTimeLayout = Utils.castView(view, R.id.begin_time_layout, "field 'beginTimeLayout'", RelativeLayout.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'onViewClicked'");
    target.endTimeLayout = Utils.castView(view, R.id.end_time_layout, "field 'endTimeLayout'", RelativeLayout.class);
    view2131296428 = view;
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
    RemindSaveActivity target = this.target;
    // Checking target first makes a second unbind fail loudly instead of calling methods on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of its old layout.
    target.lineName = null;
    target.stationName = null;
    target.nextStationName = null;
    target.stationCount = null;
    target.stationCountLayout = null;
    target.cycle = null;
    target.cycleLayout = null;
    target.beginTime = null;
    target.beginTimeLayout = null;
    target.endTime = null;
    target.endTimeLayout = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener holds.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
