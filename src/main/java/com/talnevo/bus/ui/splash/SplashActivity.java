/*
 * Shows the splash layout for two seconds, then opens the guide if the "first" preference is true
 * or unset, and otherwise the main screen, finishing either way.
 */
package com.talnevo.bus.ui.splash;

import android.content.Intent;
import android.os.Handler;

import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void configView() {

    }

    @Override
    public void requestData() {
        // The Handler uses the looper of the thread that calls requestData, so jump runs there
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jump();
            }
        }, 2000);
    }

    public void jump(){
        if (SPUtils.getBoolean("first", true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            LaunchUtils.launchMain(mContext);
        }
        // Finishing removes the splash from the back stack so that Back does not return to it.
        finish();
    }
}
