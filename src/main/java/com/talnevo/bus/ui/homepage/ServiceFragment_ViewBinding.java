/*
 * Wires ServiceFragment's tab layout and view pager from the root view, and routes taps on the
 * charter, tip and active views to the single onViewClicked handler. The clicked View is passed
 * along, so the handler must tell the three apart itself. unbind() clears the fields and detaches
 * every listener, and may run only once.
 */
package com.talnevo.bus.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cr.framework.widget.CatchableViewPager;
import com.talnevo.bus.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept only so unbind() can remove the listeners; they are not exposed to the fragment.
   */
  private View charterClickView;
  private View tipClickView;
  private View activeClickView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CatchableViewPager.class);
    // A required lookup: if the layout lacks this id, binding fails with the quoted method name in
    // the message.
    view = Utils.findRequiredView(source, R.id.charter, "method 'onViewClicked'");
    charterClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip, "method 'onViewClicked'");
    tipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active, "method 'onViewClicked'");
    activeClickView = view;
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
    ServiceFragment target = this.target;
    // Clearing target first means a repeat call throws rather than touching views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener matters because each one captures the fragment, which would otherwise
    // stay reachable from the view.
    charterClickView.setOnClickListener(null);
    charterClickView = null;
    tipClickView.setOnClickListener(null);
    tipClickView = null;
    activeClickView.setOnClickListener(null);
    activeClickView = null;
  }
}
