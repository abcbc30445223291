/*
 * Draws a 1-pixel #E5E5E5 line below each visible child of a RecyclerView. getItemOffsets reserves
 * one pixel under every item, and onDraw fills that gap across the list's width inside its
 * horizontal padding.
 */
package com.talnevo.bus.widget.realrecycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px grey line under each row of a vertical list.
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public Divider(Context context) {
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // getBottom ignores translationY, so the line stays at the row's laid-out place while
            // the row is animating.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + 1, mPaint);
        }
    }
}
