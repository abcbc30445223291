/*
 * Feeds a ViewPager from a list of views that are already built. Each page's key object is the
 * list entry itself. instantiateItem adds that view to the container on demand, and destroyItem
 * removes it when the pager drops the page.
 */
package com.talnevo.bus.ui.splash;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a fixed list of already inflated views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * May be null, which getCount reports as zero pages.
     */
    private final List<View> views;
    /**
     * The activity argument is not kept.
     */
    public ViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
