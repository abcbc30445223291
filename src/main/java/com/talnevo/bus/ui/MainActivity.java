/*
 * Bottom-tab host: configView finds or creates three fragments under fixed tags, adds any missing
 * ones to one container and hides them all in a single transaction, then wires each tab to
 * selectTab. selectTab shows the chosen fragment, hides the rest and recolours the tab labels,
 * recording the shown index in mCurrent. Tab i and fragment i share an index, so the tab array and
 * newFragment's switch must stay in the same order.
 */
package com.talnevo.bus.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.ui.homepage.RealBusFragment;
import com.talnevo.bus.ui.homepage.MessageTypeFragment;
import com.talnevo.bus.ui.homepage.ServiceFragment;

/**
 * The main screen: a bottom bar of three tabs that show one of the home, service and message
 * fragments and hide the others.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_PREFIX = "main_tab_";

    private Fragment[] mFragments;
    private TextView[] mTabs;
    /**
     * -1 means nothing shown yet, so the first selectTab(0) is never skipped.
     */
    private int mCurrent = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void configView() {
        mTabs = new TextView[]{
                findViewById(R.id.tab_real_bus),
                findViewById(R.id.tab_service),
                findViewById(R.id.tab_message)};
        // Its size must match the three tabs, since selectTab indexes both arrays with the same
        // counter.
        mFragments = new Fragment[3];

        // Fragments the system restored (same tags) are reused rather than added twice.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAG_PREFIX + i);
            if (mFragments[i] == null) {
                mFragments[i] = newFragment(i);
                transaction.add(R.id.main_content, mFragments[i], TAG_PREFIX + i);
            }
            // Every fragment starts hidden, restored ones included, so only the one selectTab
            // picks becomes visible.
            transaction.hide(mFragments[i]);
        }
        transaction.commit();

        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Opens on the first tab; after a restore this also shows that tab again, because all
        // fragments were just hidden.
        selectTab(0);
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new RealBusFragment();
            case 1:
                return new ServiceFragment();
            // Any index other than 0 or 1 yields the message fragment.
            default:
                return new MessageTypeFragment();
        }
    }

    private void selectTab(int index) {
        // Reselecting the current tab returns early, so no empty transaction is committed.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            // The selected label is blue (0xFF1E88E5) and the others grey (0xFF666666), both
            // opaque ARGB.
            mTabs[i].setTextColor(i == index ? 0xFF1E88E5 : 0xFF666666);
        }
        transaction.commit();
        mCurrent = index;
    }

    @Override
    public void requestData() {

    }
}
