/*
 * Base for fragments: onCreateView builds the root through the overridable createRootView and
 * binds views to it. It then registers with EventBus if asked, and only after that runs configView
 * and requestData, so both see bound views. The calls given to putCall and the progress dialog
 * live as long as the view, and are released in onDestroyView rather than onDestroy. A main-looper
 * Handler lets dimissProgressDialog be called from outside the main thread.
 */
package com.talnevo.bus.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * onCreateView inflates getLayoutId(), binds, registers with EventBus (when isUseEventBus), then
 * runs configView and requestData. onDestroyView cancels the calls given to putCall.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    private final List<Call<?>> mCalls = new ArrayList<>();
    /**
     * Used only by dimissProgressDialog, to move the dismissal onto the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity becomes the context for dialogs and helpers, taken again each time a
        // view is created.
        mContext = getActivity();
        View root = createRootView(inflater, container);
        ButterKnife.bind(this, root);
        // Registration is tied to the view and undone in onDestroyView, so a fragment whose view
        // is recreated registers again.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        configView();
        requestData();
        return root;
    }

    /**
     * The fragment's root view; HeadFragment wraps getLayoutId() in a head bar.
     */
    View createRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    public abstract void configView();

    public abstract void requestData();

    protected boolean isUseEventBus() {
        return false;
    }

    public void putCall(Call<?>... calls) {
        for (Call<?> call : calls) {
            if (call != null) {
                mCalls.add(call);
            }
        }
    }

    /**
     * The loading message is fixed here. Unlike BaseActivity's dialog, cancelable is never set
     * false.
     */
    public void showProgressDialog() {
        dismissDialog();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
    }

    /**
     * May be called from any thread, also after the view is gone.
     */
    public void dimissProgressDialog() {
        // Posting runs dismissDialog on the main thread, after work already queued there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    /**
     * Runs inline, so callers must be on the main thread; showProgressDialog and onDestroyView
     * call it directly.
     */
    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    public void onDestroyView() {
        // Calls follow the view's lifetime, so a view created again starts with an empty list.
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
        dismissDialog();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
