/*
 * Connects an ActiveLineDetailActivity to its layout. The introduce and arrange text views are
 * looked up and stored on the activity. Clicks on the buy view go to onViewClicked and clicks on
 * customer_layout go to callPhone, both through debouncing listeners. The two clickable views are
 * held in fields so unbind can detach their listeners. unbind clears the activity reference first
 * and throws if it is called again.
 */
package com.talnevo.bus.ui.custom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class ActiveLineDetailActivity_ViewBinding implements Unbinder {
    private ActiveLineDetailActivity target;
    private View view2131296332;
    private View view2131296387;

    @UiThread
    public ActiveLineDetailActivity_ViewBinding(ActiveLineDetailActivity target) {
        // The decor view is the lookup root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveLineDetailActivity_ViewBinding(final ActiveLineDetailActivity target, View source) {
        this.target = target;

        View view;
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        target.arrange = Utils.findRequiredViewAsType(source, R.id.arrange, "field 'arrange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped here because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_layout, "method 'callPhone'");
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveLineDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introduce = null;
        target.arrange = null;

        // Detaching each listener releases the anonymous class that holds the activity.
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
    }
}
