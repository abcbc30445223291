// Small working replacement of the cn.bingoogolapple.swipeitemlayout library, written from the app's callers.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * A row with two children: the first is the action view lying at the right edge, the second the
 * content on top of it. Dragging the content to the left opens the row (shows the action view); a
 * fling, or a drag past half the action view's width, completes it, otherwise it springs back. A
 * tap on an open row closes it.
 */
public class BGASwipeItemLayout extends RelativeLayout {
    private static final int CLOSED = 0;
    private static final int OPENED = 1;
    private static final int MOVING = 2;

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private View mBottomView;
    private View mTopView;
    private int mClosedLeft;
    private int mDragRange;
    private int mOffset;
    private int mStatus = CLOSED;
    private boolean mSwipeAble = true;
    private boolean mSwiping;
    private float mDownX;
    private float mDownY;
    private BGASwipeItemLayoutDelegate mDelegate;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        // The library reads its own layout attributes (swipe direction, bottom mode, spring
        // distance, swipe-able) from attrs. This stub passes attrs only to RelativeLayout, so a
        // row always swipes to the left and swiping can be turned off only through setSwipeAble.
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("BGASwipeItemLayout needs exactly two children");
        }
        mBottomView = getChildAt(0);
        mTopView = getChildAt(1);
        mBottomView.setVisibility(INVISIBLE);
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
    }

    /** Slides the content back over the action view. */
    public void closeWithAnim() {
        if (mTopView == null || mOffset == 0) {
            return;
        }
        if (ViewCompat.isLaidOut(this) && mDragHelper.smoothSlideViewTo(mTopView, mClosedLeft, mTopView.getTop())) {
            ViewCompat.postOnAnimation(this, mSettleStep);
        } else {
            mDragHelper.abort();
            mTopView.offsetLeftAndRight(-mOffset);
            mOffset = 0;
            updateStatus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTopView == null) {
            return;
        }
        mDragRange = mBottomView.getMeasuredWidth();
        int right = getWidth() - getPaddingRight();
        mBottomView.layout(right - mDragRange, mBottomView.getTop(), right, mBottomView.getBottom());
        mClosedLeft = mTopView.getLeft();
        mOffset = Math.max(-mDragRange, Math.min(0, mOffset));
        mTopView.offsetLeftAndRight(mOffset);
    }

    /** Moves a settling content view one animation frame further. */
    private final Runnable mSettleStep = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(BGASwipeItemLayout.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTopView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // A tap or drag on the content of an open row belongs to this layout.
                return mStatus != CLOSED && isOnTopView(ev);
            case MotionEvent.ACTION_MOVE:
                return isHorizontalSwipe(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTopView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping) {
                    if (isHorizontalSwipe(ev)) {
                        startSwipe(ev);
                    } else {
                        super.onTouchEvent(ev);
                        return true;
                    }
                }
                mDragHelper.processTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mDragHelper.processTouchEvent(ev);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mStatus != CLOSED) {
                    cancelSuper(ev);
                    closeWithAnim();
                } else {
                    super.onTouchEvent(ev);
                }
                mSwiping = false;
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return mSwipeAble && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private boolean isOnTopView(MotionEvent ev) {
        return ev.getX() >= mTopView.getLeft() && ev.getX() < mTopView.getRight()
                && ev.getY() >= mTopView.getTop() && ev.getY() < mTopView.getBottom();
    }

    /** Hands the gesture from the click handling to the drag helper. */
    private void startSwipe(MotionEvent ev) {
        mSwiping = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        cancelSuper(ev);
        // The drag starts where the finger went down, so the content follows the whole move.
        MotionEvent down = MotionEvent.obtain(ev);
        down.setAction(MotionEvent.ACTION_DOWN);
        down.setLocation(mDownX, mDownY);
        mDragHelper.processTouchEvent(down);
        down.recycle();
        if (mDragHelper.getCapturedView() != mTopView) {
            mDragHelper.captureChildView(mTopView, ev.getPointerId(0));
        }
    }

    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void updateStatus() {
        int old = mStatus;
        if (mOffset == 0) {
            mStatus = CLOSED;
        } else if (mOffset == -mDragRange) {
            mStatus = OPENED;
        } else {
            mStatus = MOVING;
        }
        mBottomView.setVisibility(mStatus == CLOSED ? INVISIBLE : VISIBLE);
        if (old == mStatus || mDelegate == null) {
            return;
        }
        if (mStatus == CLOSED) {
            mDelegate.onBGASwipeItemLayoutClosed(this);
        } else if (mStatus == OPENED) {
            mDelegate.onBGASwipeItemLayoutOpened(this);
        } else if (old == CLOSED) {
            mDelegate.onBGASwipeItemLayoutStartOpen(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mSwipeAble && child == mTopView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == mTopView ? mDragRange : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(mClosedLeft - mDragRange, Math.min(mClosedLeft, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mOffset = left - mClosedLeft;
            updateStatus();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < -mMinFlingVelocity
                    || (xvel <= mMinFlingVelocity && mOffset < -mDragRange / 2);
            mDragHelper.settleCapturedViewAt(open ? mClosedLeft - mDragRange : mClosedLeft, releasedChild.getTop());
            ViewCompat.postOnAnimation(BGASwipeItemLayout.this, mSettleStep);
        }
    }

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }
}
