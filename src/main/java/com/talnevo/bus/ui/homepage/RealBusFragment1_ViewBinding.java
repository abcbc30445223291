/*
 * Binds the views of a RealBusFragment1 layout to the fragment's fields and later releases them.
 * The constructor looks up each view by resource id beneath the given root and assigns it with a
 * checked cast, so a missing or wrongly typed view fails when binding happens rather than at first
 * use. unbind may be called once, after the constructor; it clears the stored target and sets
 * every bound field back to null.
 */
package com.talnevo.bus.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.talnevo.bus.R;
import com.jude.rollviewpager.RollPagerView;
import com.sunfusheng.marqueeview.MarqueeView;

public class RealBusFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs and is null afterwards, which is how a second unbind call
   * is detected.
   */
  private RealBusFragment1 target;

  @UiThread
  public RealBusFragment1_ViewBinding(RealBusFragment1 target, View source) {
    this.target = target;

    // Each lookup searches only beneath source, so source must be a root view that contains all
    // eighteen ids; the quoted string names the field in the exception thrown when an id is absent
    // or its view has another class.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.headLeftText = Utils.findRequiredViewAsType(source, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'headRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", RollPagerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.lin_bottom_main = Utils.findRequiredViewAsType(source, R.id.lin_bottom_main, "field 'lin_bottom_main'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvDayTemp = Utils.findRequiredViewAsType(source, R.id.tv_day_temp, "field 'tvDayTemp'", TextView.class);
    target.tvDayStatus = Utils.findRequiredViewAsType(source, R.id.tv_day_status, "field 'tvDayStatus'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayIntrudoce = Utils.findRequiredViewAsType(source, R.id.tv_day_intrudoce, "field 'tvDayIntrudoce'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.imgDay = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'imgDay'", ImageView.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
    target.lin_main_temp = Utils.findRequiredViewAsType(source, R.id.lin_main_temp, "field 'lin_main_temp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealBusFragment1 target = this.target;
    // Copying the target to a local and nulling the field before clearing anything makes a
    // repeated unbind fail fast with this exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views, so any fragment code
    // that reads them after this point sees null.
    target.headTitle = null;
    target.headLeftText = null;
    target.headRight = null;
    target.mRecyclerView = null;
    target.viewpager = null;
    target.mRefreshLayout = null;
    target.lin_bottom = null;
    target.lin_bottom_main = null;
    target.marqueeView = null;
    target.tvNow = null;
    target.tvDayTemp = null;
    target.tvDayStatus = null;
    target.tvDay = null;
    target.tvDayIntrudoce = null;
    target.tvDate = null;
    target.imgDay = null;
    target.linSearch = null;
    target.lin_main_temp = null;
  }
}
