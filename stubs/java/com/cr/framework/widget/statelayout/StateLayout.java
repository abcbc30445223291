// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows either its content (the children given in XML or added later) or one of its own views:
 * progress, empty or error. A click on the empty or error view goes to the retry listener; without
 * one the click falls through to this layout's own click listener.
 */
public class StateLayout extends FrameLayout {
    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败，点击重试";

    private final ProgressBar mProgressView;
    private final TextView mEmptyView;
    private final TextView mErrorView;
    private View.OnClickListener mRetryListener;
    private boolean mContentShown = true;
    private final Map<View, Integer> mContentVisibility = new WeakHashMap<>();

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = createStateText(context);
        mErrorView = createStateText(context);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        };
        mEmptyView.setOnClickListener(retry);
        mErrorView.setOnClickListener(retry);
        setOnRetryClickListener(null);
        show(null);
    }

    private TextView createStateText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void showContentView() {
        show(null);
    }

    public void showProgressView() {
        show(mProgressView);
    }

    public void showEmptyView() {
        showEmptyView(DEFAULT_EMPTY);
    }

    public void showEmptyView(String msg) {
        mEmptyView.setText(msg);
        show(mEmptyView);
    }

    public void showErrorView() {
        showErrorView(DEFAULT_ERROR);
    }

    public void showErrorView(String msg) {
        mErrorView.setText(msg);
        show(mErrorView);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        mRetryListener = listener;
        mEmptyView.setClickable(listener != null);
        mErrorView.setClickable(listener != null);
    }

    /**
     * Shows stateView over hidden content, or the content alone when stateView is null. Content
     * children get back the visibility they had when they were hidden.
     */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mProgressView || child == mEmptyView || child == mErrorView) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else if (stateView == null) {
                if (!mContentShown) {
                    Integer saved = mContentVisibility.get(child);
                    child.setVisibility(saved != null ? saved : VISIBLE);
                }
            } else if (mContentShown) {
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        if (stateView == null) {
            mContentVisibility.clear();
        } else {
            stateView.bringToFront();
        }
        mContentShown = stateView == null;
    }
}
