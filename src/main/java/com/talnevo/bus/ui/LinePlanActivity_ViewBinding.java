/*
 * Connects LinePlanActivity's annotated fields and its click handler to the views of the inflated
 * layout, and undoes those links in unbind. The constructor looks up each view by id, casts the
 * three stored views to their field types, and gives the four clickable views a debouncing
 * listener that forwards to onViewClicked, which tells them apart by id. The clickable views are
 * kept in this object's own fields so unbind can detach their listeners after clearing the
 * activity's references.
 */
package com.talnevo.bus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class LinePlanActivity_ViewBinding implements Unbinder {
  private LinePlanActivity target;

  private View startAddressClickView;
  private View endAddressClickView;
  private View changeClickView;
  private View clearHistoryClickView;

  @UiThread
  public LinePlanActivity_ViewBinding(LinePlanActivity target) {
    // Uses the window's decor view as the root, so ids are looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinePlanActivity_ViewBinding(final LinePlanActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field or method when the id is absent
    // from the layout, and the cast checks the view's type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'onViewClicked'");
    target.startAddress = Utils.castView(view, R.id.start_address, "field 'startAddress'", TextView.class);
    startAddressClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_address, "field 'endAddress' and method 'onViewClicked'");
    target.endAddress = Utils.castView(view, R.id.end_address, "field 'endAddress'", TextView.class);
    endAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
    clearHistoryClickView = view;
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
    LinePlanActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.startAddress = null;
    target.endAddress = null;

    startAddressClickView.setOnClickListener(null);
    startAddressClickView = null;
    endAddressClickView.setOnClickListener(null);
    endAddressClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    clearHistoryClickView.setOnClickListener(null);
    clearHistoryClickView = null;
  }
}
