/*
 * Shows the convenience-services page: a header, three tabbed child fragments in a pager, and
 * three buttons that open other screens. configView builds the fragment list and passes it, with
 * the titles from the custom_tab array, to the pager adapter. It then links the TabLayout to the
 * pager. Button clicks first check the login state and send a signed-out user to the login screen
 * instead.
 */
package com.talnevo.bus.ui.homepage;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cr.framework.widget.CatchableViewPager;
import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.base.HeadFragment;
import com.talnevo.bus.manager.ActivityStackManager;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.ui.custom.adapter.TitleViewPagerAdapter;
import com.talnevo.bus.ui.custom.fragment.NewRecruitFragment;
import com.talnevo.bus.ui.custom.fragment.OpenRecruitFragment;
import com.talnevo.bus.ui.custom.fragment.RecommendRecruitFragment;
import com.talnevo.bus.utils.LaunchUtils;
import com.iflytek.iflyapp.annotation.aspect.CheckLogin;

import java.util.ArrayList;

public class ServiceFragment extends HeadFragment {

  @BindView(R.id.tablayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewpager) CatchableViewPager mViewPager;
  ArrayList<BaseFragment> mFragments = new ArrayList<>();
  @Override
  public void configView() {
    setTitle("便民");
    isLeftVisibility(false);
    String[] mTitles = getResources().getStringArray(R.array.custom_tab);
    newRecruifFrament = new NewRecruitFragment();
    // Fragments are added at the fixed indexes 0 to 2, so this is the order the adapter sees
    // alongside mTitles.
    mFragments.add(0, newRecruifFrament);
    mFragments.add(1, new OpenRecruitFragment());
    mFragments.add(2, new RecommendRecruitFragment());
    // The child fragment manager is used because the pages are nested inside this fragment.
    TitleViewPagerAdapter mAdapter = new TitleViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments);
    mViewPager.setAdapter(mAdapter);
    // With three pages, a limit of 2 keeps every page alive whichever tab is showing, so switching
    // tabs does not rebuild them.
    mViewPager.setOffscreenPageLimit(2);
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    // setupWithViewPager keeps tab selection and the pager's current page in step in both
    // directions.
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.setTabsFromPagerAdapter(mAdapter);
  }

  private NewRecruitFragment newRecruifFrament;

  @Override @NonNull public int getLayoutId() {
    return R.layout.custom_fragment;
  }
  @CheckLogin
  @OnClick({R.id.charter, R.id.tip, R.id.active})
  public void onViewClicked(View view) {
    // The handler checks isLogin itself. When the user is signed out, it opens the login screen
    // from the top activity and returns without acting on the click.
    if(!UserManager.getInstance().isLogin()){
      LaunchUtils.launchLoginGoMain(ActivityStackManager.getInstance().getTopActivity());
      return;
    }
   // Each of the three bound ids opens its own screen using mContext; any other id does nothing.
   switch (view.getId()){
     case R.id.charter:
          LaunchUtils.launchCharter(mContext);
       break;
     case R.id.tip:
         LaunchUtils.launchTip(mContext);
       break;
     case R.id.active:
         LaunchUtils.launchActiveLineList(mContext);
       break;
   }
  }

  @Override
  public void requestData() {

  }

}
