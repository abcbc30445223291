/*
 * Connects SearchStationActivity's five view fields and its clear-history click handler to the
 * views in its layout, then undoes both in unbind. Lookups run immediately in the constructor, so
 * the activity's content must already be in place; unbind may run only once.
 */
package com.talnevo.bus.ui.real;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class SearchStationActivity_ViewBinding implements Unbinder {
  private SearchStationActivity target;

  /**
   * Keeps the clear-history view so unbind can detach the click listener set on it.
   */
  private View view7f090164;

  @UiThread
  public SearchStationActivity_ViewBinding(SearchStationActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStationActivity_ViewBinding(final SearchStationActivity target, View source) {
    this.target = target;

    View view;
    target.searchBus = Utils.findRequiredViewAsType(source, R.id.search_bus, "field 'searchBus'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'historyRecyclerView'", RecyclerView.class);
    target.searchRecyclerViewName = Utils.findRequiredViewAsType(source, R.id.recycler_view_search_name, "field 'searchRecyclerViewName'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'searchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
    view7f090164 = view;
    // The debouncing listener forwards a click to onViewClicked while ignoring taps that arrive in
    // quick succession.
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
    SearchStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBus = null;
    target.back = null;
    target.historyRecyclerView = null;
    target.searchRecyclerViewName = null;
    target.searchRecyclerView = null;

    // Removing the listener breaks the view's link to the anonymous listener, which captured the
    // activity.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
