/*
 * Base for screens: onCreate fixes the order as layout, view binding, optional EventBus
 * registration, stack push, then initData, configView and requestData, so views are already bound
 * when configView runs. The calls given to putCall and the progress dialog belong to the activity.
 * onDestroy releases them along with the EventBus registration and the stack entry.
 */
package com.talnevo.bus.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talnevo.bus.manager.ActivityStackManager;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * onCreate runs: setContentView(getLayoutId()), ButterKnife.bind, EventBus register (when
 * isUseEventBus), stack push, initData, configView, requestData. Calls given to putCall are
 * cancelled in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    /**
     * Calls owned by this screen; they are cancelled together in onDestroy.
     */
    private final List<Call<?>> mCalls = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This must come before ButterKnife.bind, which looks views up in the inflated layout.
        // HeadActivity overrides setContentView to wrap the layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // onDestroy checks isUseEventBus again to unregister, so its answer must stay the same for
        // the whole life of the activity.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        ActivityStackManager.getInstance().push(this);
        initData();
        configView();
        requestData();
    }

    public abstract int getLayoutId();

    public abstract void configView();

    public abstract void requestData();

    public void initData() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * Null entries are skipped, so a caller may pass a call that was never created.
     */
    public void putCall(Call<?>... calls) {
        for (Call<?> call : calls) {
            if (call != null) {
                mCalls.add(call);
            }
        }
    }

    /**
     * Any dialog already showing is dismissed first, so only one is held. It is not cancelable, so
     * the back key cannot close it.
     */
    public void showProgressDialog(String msg) {
        dimissProgressDialog();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Works even when no dialog exists. The field is cleared in every case.
     */
    public void dimissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    protected void onDestroy() {
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
        dimissProgressDialog();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStackManager.getInstance().pop(this);
        super.onDestroy();
    }
}
