/*
 * Connects a SettingActivity to its layout. The constructor finds the loginOut and version text
 * views and stores them on the activity. It also finds seven clickable views, one of them the
 * logout view, and sends each of their clicks to the activity's single onViewClicked(View). The
 * clicked view is passed along so the activity can tell the seven apart. Each clickable view is
 * kept in its own field so that unbind can later detach its listener. unbind clears the activity
 * reference before anything else.
 */
package com.talnevo.bus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private SettingActivity target;
    /**
     * Holds the login_out view so that unbind can remove its click listener. Each following view
     * field likewise holds one clickable view looked up in the constructor.
     */
    private View view2131296540;
    private View view2131296754;
    private View view2131296753;
    private View view2131296752;
    private View view2131296756;
    private View view2131296755;
    private View view2131296652;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. Its message names the
        // field and method, so a layout edit that drops this view fails at binding time instead of
        // at the first click.
        view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
        target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
        view2131296540 = view;
        // The debouncing listener collapses clicks that arrive in very quick succession, so a fast
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // version is only looked up and type-checked. It gets no listener and no view field, so
        // unbind only has to null it on the activity.
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_offline_map, "method 'onViewClicked'");
        view2131296754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'onViewClicked'");
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'onViewClicked'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_protocol, "method 'onViewClicked'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_privacy, "method 'onViewClicked'");
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.one_wraning, "method 'onViewClicked'");
        view2131296652 = view;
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
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginOut = null;
        target.version = null;

        // Removing each listener releases the anonymous class that still references the activity,
        // so the views no longer keep the activity reachable.
        view2131296540.setOnClickListener(null);
        view2131296540 = null;
        view2131296754.setOnClickListener(null);
        view2131296754 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
    }
}
