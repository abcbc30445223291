// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.widget.RefreshLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child (e.g. a RecyclerView). Pulling down while the child is at its top
 * starts a refresh, pulling up at its bottom starts a load-more (when enabled); a spinner shows at
 * the top or bottom until onComplete().
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private boolean mShowProgressBg = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private float mPull;
    private boolean mPulling;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * getResources().getDisplayMetrics().density;
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        mHeader = createSpinner(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL, margin);
        mFooter = createSpinner(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, margin);
    }

    private ProgressBar createSpinner(Context context, int gravity, int margin) {
        ProgressBar bar = new ProgressBar(context);
        int pad = margin / 2;
        bar.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        bar.setVisibility(GONE);
        addView(bar, lp);
        return bar;
    }

    public void setShowProgressBg(boolean showProgressBg) {
        mShowProgressBg = showProgressBg;
    }

    /** Kept for the callers; no wave is drawn. */
    public void setWaveShow(boolean waveShow) {
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** Starts a refresh as if the user had pulled down (also while one is running). */
    public void autoRefresh() {
        mRefreshing = true;
        mLoadingMore = false;
        mFooter.setVisibility(GONE);
        showSpinner(mHeader);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * Starts a load-more as if the user had pulled up; does nothing while load-more is off or a
     * refresh or load-more runs (until onComplete()).
     */
    public void autoRefreshLoadMore() {
        if (!mLoadMore || mRefreshing || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        showSpinner(mFooter);
        if (mListener != null) {
            mListener.onRefreshLoadMore(this);
        }
    }

    /** Ends a running refresh or load-more. */
    public void onComplete() {
        mRefreshing = false;
        mLoadingMore = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private boolean isRefreshing() {
        return mRefreshing || mLoadingMore;
    }

    private void showSpinner(ProgressBar bar) {
        if (mShowProgressBg) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.WHITE);
            bg.setStroke(1, 0xffdddddd);
            bar.setBackground(bg);
        } else {
            bar.setBackground(null);
        }
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null || isRefreshing()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                    mPulling = true;
                } else if (dy < -mTouchSlop && mLoadMore && !content.canScrollVertically(1)) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mPull = ev.getY() - mDownY;
                if (!mLoadMore && mPull < 0) {
                    mPull = 0;
                }
                float shift = Math.max(-2 * mTriggerDistance, Math.min(2 * mTriggerDistance, mPull / 2));
                content.setTranslationY(shift);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && mPull / 2 >= mTriggerDistance) {
                    autoRefresh();
                } else if (released && -mPull / 2 >= mTriggerDistance) {
                    autoRefreshLoadMore();
                }
                mPull = 0;
                mPulling = false;
                return true;
            default:
                return true;
        }
    }
}
