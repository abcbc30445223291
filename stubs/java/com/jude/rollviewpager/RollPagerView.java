// Small working replacement of the com.jude.rollviewpager library, written from the app's callers.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * A banner: a ViewPager filling this layout, with one dot per page drawn at the bottom right (the
 * current page's dot white, the others grey).
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager mViewPager;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private PagerAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotRadius = 3 * getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            if (adapter instanceof LoopPagerAdapter) {
                ((LoopPagerAdapter) adapter).moveToFirstPage();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter instanceof LoopPagerAdapter
                ? ((LoopPagerAdapter) mAdapter).getRealCount() : mAdapter.getCount();
        if (count <= 1) {
            return;
        }
        int current = mViewPager.getCurrentItem() % count;
        float gap = mDotRadius * 3;
        float y = getHeight() - mDotRadius * 4;
        float x = getWidth() - mDotRadius * 4 - gap * (count - 1);
        for (int i = 0; i < count; i++) {
            // Dot colours, size and place are fixed here and drawn straight onto the canvas, while
            // RollViewPager shows its page hint through a separate, replaceable hint view set with
            // setHintView, which this stub does not offer.
            mDotPaint.setColor(i == current ? Color.WHITE : 0x88888888);
            canvas.drawCircle(x + i * gap, y, mDotRadius, mDotPaint);
        }
    }
}
