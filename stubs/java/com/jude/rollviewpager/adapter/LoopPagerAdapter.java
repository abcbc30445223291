// Small working replacement of the com.jude.rollviewpager library, written from the app's callers.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Looping pager: with more than one real page the pager sees the real pages repeated LOOPS times
 * and starts in the middle; each pager position maps to the real position
 * (position % getRealCount()) handed to getView(). (ViewPager walks every page between two far
 * apart items, so the count stays moderate rather than Integer.MAX_VALUE.)
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 200;
    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mRollPagerView = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        moveToFirstPage();
    }

    /** Puts the pager on real page 0 in the middle, so it can be swiped either way. */
    public void moveToFirstPage() {
        int realCount = getRealCount();
        if (realCount > 1 && mRollPagerView.getViewPager().getAdapter() == this) {
            mRollPagerView.getViewPager().setCurrentItem(realCount * LOOPS / 2, false);
        }
    }
}
