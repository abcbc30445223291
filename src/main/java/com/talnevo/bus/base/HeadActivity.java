/*
 * Wraps every subclass layout in a shared frame. setContentView is overridden, so the call in
 * BaseActivity.onCreate inflates activity_head first and then puts the subclass layout into its
 * state_content container. The head views and the StateLayout are looked up there, so setTitle,
 * setRightImage and the show*View methods work only after onCreate has passed setContentView. The
 * StateLayout switches between progress, content, empty and error views.
 */
package com.talnevo.bus.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cr.framework.widget.statelayout.StateLayout;
import com.talnevo.bus.R;

/**
 * Puts the subclass's layout under a head bar (back, title, right image) inside the StateLayout
 * "stateview"; a tap on its empty or error view calls requestData().
 */
public abstract class HeadActivity extends BaseActivity {

    private TextView mHeadTitle;
    private ImageView mHeadRight;
    private StateLayout mStateLayout;

    @Override
    public void setContentView(int layoutResID) {
        // super receives the frame layout, not layoutResID; the subclass layout becomes a child of
        // state_content.
        super.setContentView(R.layout.activity_head);
        FrameLayout content = findViewById(R.id.state_content);
        // attachToRoot true adds the inflated views straight into content.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        mHeadTitle = findViewById(R.id.head_title);
        mHeadRight = findViewById(R.id.head_right);
        mStateLayout = findViewById(R.id.stateview);
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry reruns requestData; RefreshActivity's version resets the list to page 1.
        mStateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    public void setTitle(String title) {
        mHeadTitle.setText(title);
    }

    /**
     * Setting an image also makes the view visible; nothing in this class hides it again.
     */
    public void setRightImage(int resId) {
        mHeadRight.setImageResource(resId);
        mHeadRight.setVisibility(View.VISIBLE);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        mHeadRight.setOnClickListener(listener);
    }

    public void showProgressView() {
        mStateLayout.showProgressView();
    }

    public void showContentView() {
        mStateLayout.showContentView();
    }

    public void showEmptyView() {
        mStateLayout.showEmptyView();
    }

    public void showEmptyView(String msg) {
        mStateLayout.showEmptyView(msg);
    }

    public void showErrorView() {
        mStateLayout.showErrorView();
    }

    public void showErrorView(String msg) {
        mStateLayout.showErrorView(msg);
    }
}
