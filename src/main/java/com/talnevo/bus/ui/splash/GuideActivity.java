/*
 * Shows a one-page guide in a ViewPager that the user leaves only by ticking an agreement box and
 * pressing the enter button. initViews inflates the single page, wires its buttons and checkbox,
 * and sets up the pager. initDots then maps page indexes to dot images in the layout, so it must
 * run after initViews has filled views. With the box ticked, the button stores false under the
 * "first" preference key, opens the main screen and finishes; without it, it shows a toast. Page
 * changes call setCurrentDot, which disables the new page's dot and re-enables the old one.
 */
package com.talnevo.bus.ui.splash;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.utils.glide.GlideUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    private List<View> views;

    /**
     * One dot per page; a disabled dot marks the current page.
     */
    private ImageView[] dots;
    private int currentIndex;

    private CheckBox checkBox;
    private TextView toMain;
    private Context mContext;
    Boolean isFirst;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        mContext=this;
        initViews();
        initDots();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the page joins the screen only through the pager's adapter.
        RelativeLayout gp = (RelativeLayout) inflater.inflate(R.layout.guide_four, null);

        checkBox = gp.findViewById(R.id.register_check);
        toMain = gp.findViewById(R.id.toMain);
        toMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    // Storing false makes SplashActivity's first-run check skip this guide on
                    // later launches.
                    SPUtils.put("first", false);
                    LaunchUtils.launchMain(GuideActivity.this);
                    finish();
                } else {
                    ToastUtils.showToast(GuideActivity.this, "请先阅读并同意用户协议及隐私策略");
                }
            }
        });
        //显示注册协议界面
        gp.findViewById(R.id.register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchWebView(mContext, "注册协议", "file:///android_asset/register.html");
            }
        });

        //显示隐私政策界面
        gp.findViewById(R.id.privacy_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchWebView(mContext, "隐私策略", "file:///android_asset/privacy.html");
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The colour only signals whether the button will proceed; the click handler still
                // checks the box itself.
                if (isChecked) {
                    toMain.setBackgroundColor(getResources().getColor(R.color.toMian));
                } else {
                    toMain.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
                }
            }
        });

        views = new ArrayList<>();
        // 初始化引导图片列表
        GlideUtils.displayImage(this, gp.findViewById(R.id.image), R.drawable.bg1);
        views.add(gp);

        // 初始化Adapter
        vpAdapter = new ViewPagerAdapter(views, this);

        vp = findViewById(R.id.viewpager);
        vp.setAdapter(vpAdapter);
        // 绑定回调
        vp.setOnPageChangeListener(this);
    }

    private void initDots() {
        LinearLayout ll = findViewById(R.id.ll);

        // Sized from the page list, so the dot layout must hold at least that many ImageViews as
        // its first children. With one page, only child 0 is used.
        dots = new ImageView[views.size()];

        // 循环取得小点图片
        for (int i = 0; i < views.size(); i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(false);// 设置为选中状态
    }

    /**
     * 设置当前的引导页
     */
    private void setCurrentDot(int position) {
        // Ignores out-of-range positions and a reselection of the current page, which would
        // otherwise re-enable the current dot and leave no page marked.
        if (position < 0 || position > views.size() - 1
                || currentIndex == position) {
            return;
        }

        // Example: moving from page 0 to 2 disables dot 2, re-enables dot 0 and sets currentIndex
        // to 2.
        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = position;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        setCurrentDot(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
