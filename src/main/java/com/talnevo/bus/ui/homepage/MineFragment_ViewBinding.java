/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click listeners that forward to the
 * fragment's handler methods. Every view that receives a listener is also kept in one of the
 * thirteen private fields here, so that unbind can detach it. unbind clears the fragment's fields
 * and every listener and may run only once per binding; a second call throws. The constructor
 * expects a layout that contains every listed id.
 */
package com.talnevo.bus.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * This and the twelve View fields below are kept only so unbind can remove the listener set on
   * each view.
   */
  private View mineInfoView;

  private View goLoginView;

  private View mineTicketView;

  private View mineOrderView;

  private View loginOutView;

  private View mineSettingView;

  private View settingOfflineMapView;

  private View settingFeedbackView;

  private View settingAboutUsView;

  private View oneWraningView;

  private View mineTopicView;

  private View mineCollectView;

  private View mineRemindView;

  /**
   * Any missing id makes the lookup throw, and the quoted description in the message names the
   * field or method the view was meant for. Every listener captures the target, which is why
   * unbind must remove them.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Field-only bindings look up and cast in one step, and they fail if the view is absent or is
    // of another class.
    target.mineIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mineIcon'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.mine_info, "field 'mineInfo' and method 'onViewClicked'");
    target.mineInfo = Utils.castView(view, R.id.mine_info, "field 'mineInfo'", RelativeLayout.class);
    mineInfoView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still pending, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment's onViewClicked can tell by id which of
        // the seven views routed to it was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_login_layout, "field 'goLogin' and method 'onViewClicked'");
    target.goLogin = Utils.castView(view, R.id.go_login_layout, "field 'goLogin'", LinearLayout.class);
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ticket, "field 'mineTicket' and method 'onViewClicked'");
    target.mineTicket = Utils.castView(view, R.id.mine_ticket, "field 'mineTicket'", TextView.class);
    mineTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onViewClicked'");
    target.mineOrder = Utils.castView(view, R.id.mine_order, "field 'mineOrder'", TextView.class);
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_out goes to its own handler, loginOut, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'loginOut'");
    target.login_out = Utils.castView(view, R.id.login_out, "field 'login_out'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    // version and the two protocol views are bound as fields only; no listener is set on them
    // here.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.register_protocol = Utils.findRequiredViewAsType(source, R.id.register_protocol, "field 'register_protocol'", TextView.class);
    target.privacy_protocol = Utils.findRequiredViewAsType(source, R.id.privacy_protocol, "field 'privacy_protocol'", TextView.class);
    // From here on the bindings set a listener only; the fragment has no field for these views, so
    // no cast is needed.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'settingClick'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_offline_map, "method 'settingOffline'");
    settingOfflineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingOffline();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'settingFeedback'");
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'settingAbout'");
    settingAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_wraning, "method 'oneWraning'");
    oneWraningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneWraning();
      }
    });
    // These last three method-only bindings still share onViewClicked with the field-bound views
    // above.
    view = Utils.findRequiredView(source, R.id.mine_topic, "method 'onViewClicked'");
    mineTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect, "method 'onViewClicked'");
    mineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_remind, "method 'onViewClicked'");
    mineRemindView = view;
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
    // Reading target into a local and nulling the field before anything else means a repeated call
    // fails at the check instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a destroyed layout.
    target.mineIcon = null;
    target.mineName = null;
    target.minePhone = null;
    target.mineInfo = null;
    target.goLogin = null;
    target.mineTicket = null;
    target.mineOrder = null;
    target.login_out = null;
    target.version = null;
    target.register_protocol = null;
    target.privacy_protocol = null;

    // Each listener is an inner object that holds the fragment, so removing it drops the view's
    // reference to the fragment; each cached view field is then cleared.
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    mineTicketView.setOnClickListener(null);
    mineTicketView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    settingOfflineMapView.setOnClickListener(null);
    settingOfflineMapView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    settingAboutUsView.setOnClickListener(null);
    settingAboutUsView = null;
    oneWraningView.setOnClickListener(null);
    oneWraningView = null;
    mineTopicView.setOnClickListener(null);
    mineTopicView = null;
    mineCollectView.setOnClickListener(null);
    mineCollectView = null;
    mineRemindView.setOnClickListener(null);
    mineRemindView = null;
  }
}
