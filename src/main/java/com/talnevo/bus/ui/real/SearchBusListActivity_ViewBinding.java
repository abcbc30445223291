/*
 * Binds SearchBusListActivity's search field, back button and two recycler views into its fields,
 * and sends taps on the clear-history view to onViewClicked through a debouncing listener. unbind
 * nulls those fields and removes the listener, and throws if it is called a second time.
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

public class SearchBusListActivity_ViewBinding implements Unbinder {
  private SearchBusListActivity target;

  /**
   * Holds the clear-history view so unbind can remove its listener.
   */
  private View view2131296356;

  @UiThread
  public SearchBusListActivity_ViewBinding(SearchBusListActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBusListActivity_ViewBinding(final SearchBusListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.searchBus = Utils.findRequiredViewAsType(source, R.id.search_bus, "field 'searchBus'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'historyRecyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'searchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
    view2131296356 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click is
    // handled.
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
    SearchBusListActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBus = null;
    target.back = null;
    target.historyRecyclerView = null;
    target.searchRecyclerView = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
