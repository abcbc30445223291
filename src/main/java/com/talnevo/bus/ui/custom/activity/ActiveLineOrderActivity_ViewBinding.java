/*
 * Connects an ActiveLineOrderActivity to its layout. Five text views and the passenger-count edit
 * field are looked up and stored on the activity. Clicks on the submit_order view reach
 * onViewClicked through a debouncing listener, so clicks in very quick succession are collapsed
 * into one submit. unbind clears the activity reference, the six view fields and the submit
 * listener, and throws if it is called a second time.
 */
package com.talnevo.bus.ui.custom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class ActiveLineOrderActivity_ViewBinding implements Unbinder {
    private ActiveLineOrderActivity target;
    /**
     * Keeps the submit_order view so unbind can detach its listener. The other views get no
     * listener and so need no field here.
     */
    private View view2131296792;

    @UiThread
    public ActiveLineOrderActivity_ViewBinding(ActiveLineOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveLineOrderActivity_ViewBinding(final ActiveLineOrderActivity target, View source) {
        this.target = target;

        View view;
        target.activeName = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'activeName'", TextView.class);
        target.activePrice = Utils.findRequiredViewAsType(source, R.id.active_price, "field 'activePrice'", TextView.class);
        target.activeTime = Utils.findRequiredViewAsType(source, R.id.active_time, "field 'activeTime'", TextView.class);
        target.upStationName = Utils.findRequiredViewAsType(source, R.id.up_station_name, "field 'upStationName'", TextView.class);
        target.downStationName = Utils.findRequiredViewAsType(source, R.id.down_station_name, "field 'downStationName'", TextView.class);
        // The field is typed as EditText, so if person_count becomes another widget type in the
        // layout, binding fails here with an error naming the field.
        target.personCount = Utils.findRequiredViewAsType(source, R.id.person_count, "field 'personCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_order, "method 'onViewClicked'");
        view2131296792 = view;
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
        ActiveLineOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activeName = null;
        target.activePrice = null;
        target.activeTime = null;
        target.upStationName = null;
        target.downStationName = null;
        target.personCount = null;

        // Dropping the listener stops the submit view from keeping the activity reachable through
        // the anonymous class.
        view2131296792.setOnClickListener(null);
        view2131296792 = null;
    }
}
