/*
 * Full-screen image viewer: initData reads the URL list and the start index from the intent, and
 * configView builds a ViewPager whose adapter makes one ImageView per URL and keeps an "n/total"
 * indicator in step with the selected page. Picasso loads each image, and tapping any page
 * finishes the activity.
 */
package com.talnevo.bus.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full screen pager over the "images" URLs, opened at "position". A tap closes it.
 */
public class BigImageActivity extends BaseActivity {

    private ArrayList<String> mImages;
    private int mPosition;
    private TextView indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initData() {
        // A missing extra becomes an empty list, so the adapter count and the indicator never see
        // null.
        mImages = getIntent().getStringArrayListExtra("images");
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Defaults to the first page when no position is given.
        mPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void configView() {
        indicator = findViewById(R.id.big_image_indicator);
        ViewPager viewPager = findViewById(R.id.big_image_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // false skips the scroll animation, so the pager opens directly on the requested page.
        viewPager.setCurrentItem(mPosition, false);
        // onPageSelected need not fire for the starting page, e.g. position 0 is already current,
        // so the indicator is set by hand from the page the pager actually holds.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Shows a 1-based index, e.g. position 2 of 5 images reads "3/5"; an empty list shows
        // nothing.
        indicator.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    @Override
    public void requestData() {

    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = mImages.get(position);
            // An empty URL leaves a blank ImageView rather than calling Picasso.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(mContext).load(url).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is added to the container here and returned as the page key;
            // isViewFromObject matches it by identity and destroyItem removes the same view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
