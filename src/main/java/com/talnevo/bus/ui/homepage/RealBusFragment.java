package com.talnevo.bus.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cr.framework.permission.PermissionUtils;
import com.cr.framework.utils.CalendarUtils;
import com.cr.framework.utils.DialogUtils;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.MD5;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.utils.glide.GlideUtils;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshListener;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.AdvertDetail;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.StationNew;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实时公交首页
 */
@RuntimePermissions
public class RealBusFragment extends BaseFragment {

    private static final String TAG = "RealBusFragment";


    @BindView(R.id.head_left_text)
    TextView headLeftText;
    // 新消息
    @BindView(R.id.head_right_text)
    ImageView headRight;
    @BindView(R.id.head_title)
    TextView headTitle;

    @BindView(R.id.viewpager)
    RollPagerView viewpager;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    Unbinder unbinder;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.img_day)
    ImageView imgDay;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_day_temp)
    TextView tvDayTemp;
    @BindView(R.id.tv_day_status)
    TextView tvDayStatus;
    @BindView(R.id.tv_day_intrudoce)
    TextView tvDayIntrudoce;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.lin_bottom_main)
    LinearLayout lin_bottom_main;
    @BindView(R.id.lin_main_temp)
    LinearLayout lin_main_temp;
    @BindView(R.id.tv_now)
    TextView tvNow;

    private AdvertLoopAdapter mAdapter;
    private SiteListAdapter mSiteAdapter;
    private Call<BaseModel<List<StationNew>>> getSitesCall;
    private boolean isLocation = false;

    private DialogUtils.DefineDialog changeDialog;
    private Badge notifyBadge;
    private UnreadNotifyInfo mUnReadNotifyInfo;
    private MaterialDialog materialDialog;
    private boolean isFirst = true;
    private boolean isChangeCity = true;

    private List<AdvertDetail> adverts;
    private Call<BaseModel<List<AdvertDetail>>> advertCall;
    private Animation transtoLeftAnim;
    private Animation transtoRightAnim;
    private boolean isShow = false;

    @Subscriber(tag = "notify_notice_readed_count")
    public void onChangeNoticeCount(int readedCount) {
        if (null != mUnReadNotifyInfo) {
            // The count must be reduced before noticeCount is zeroed; in the other order nothing
            // is subtracted. Example: count 5 with noticeCount 2 gives count 3.
            mUnReadNotifyInfo.count = mUnReadNotifyInfo.count - mUnReadNotifyInfo.noticeCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.noticeCount = 0;
        }
    }

    @Subscriber(tag = "notify_interact_readed_count")
    public void onChangeInteractCount(int readedCount) {
        if (null != mUnReadNotifyInfo) {
            // Same order as the notice handler: subtract interactCount first, then zero it.
            mUnReadNotifyInfo.count = mUnReadNotifyInfo.count - mUnReadNotifyInfo.interactCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.interactCount = 0;
        }
    }

    @Override
    public void configView() {

        showProgressDialog();
        //八秒后关闭对话框
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(8000);
                    dimissProgressDialog();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        mAdapter = new AdvertLoopAdapter(viewpager);
        viewpager.setAdapter(mAdapter);

        // The label is set only when a saved region exists and no location request is pending.
        // getData sets it again on every load.
        if (GDLocationUtil.getRegionInfo() != null) {
            if (!isLocation) {
                setLeftText("金寨");
            }
        }

        notifyBadge = new QBadgeView(mContext).bindTarget(headRight)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE);
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchNotify(mContext, mUnReadNotifyInfo);
            }
        });

        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchSearchBusList(mContext);
            }
        });
        configRecyclerView();

        if (UserManager.getInstance().isLogin()) getUnreadCount("");

        transtoLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transtoleft);
        transtoRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transtoright);
        lin_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShow true means the bottom panel is hidden. A tap shows it with the right
                // slide; otherwise it slides left and becomes GONE.
                if (isShow) {

                    lin_bottom_main.setVisibility(View.VISIBLE);
                    lin_bottom_main.startAnimation(transtoRightAnim);
                    transtoLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    isShow = false;
                } else {

                    // The listener is attached just after the animation starts. onAnimationEnd
                    // fires when the slide finishes, and only then is the panel set to GONE.
                    lin_bottom_main.startAnimation(transtoLeftAnim);
                    transtoLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            lin_bottom_main.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    isShow = true;
                }
            }
        });


        List<String> info = new ArrayList<>();
        info.add("11111111111111");
        info.add("22222222222222");
        info.add("33333333333333");
        info.add("44444444444444");
        info.add("55555555555555");
        info.add("66666666666666");

        marqueeView.startWithList(info);

        //set animation
        marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);

        tvDay.setText(Utils.getDay());
        tvDate.setText(Utils.getDate());
    }

    private void getWeatherData() {
        Log.d(TAG, "getWeatherData=---");
        Call<WeatherModel> weather = Api.getInstance().service.getWeather(GDLocationUtil.getRegionInfo().areaName);
        weather.enqueue(new Callback<WeatherModel>() {
            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {
                Log.d(TAG, "getWeatherData成功=---" + response.toString());
                WeatherModel weatherModel = response.body();

                // Both the "00" code and non-null data are required before any weather view is
                // touched.
                if (null != weatherModel && null != weatherModel.getResponseCode() && weatherModel.getResponseCode().equals("00") && null != weatherModel.getResponseData()) {
                    weatherMenu(weatherModel);
                } else {
                    ToastUtils.showToast(mContext, "天气请求数据有误");
                }
            }

            @Override
            public void onFailure(Call<WeatherModel> call, Throwable t) {

                Log.d(TAG, "getWeatherData报错--" + t.toString());
                ToastUtils.showToast(mContext, "天气服务器请求失败");
            }
        });
        putCall(weather);

    }

    private void weatherMenu(WeatherModel weatherModel) {

        tvNow.setText((weatherModel.getResponseData().getNowTemp() != null ? weatherModel.getResponseData().getNowTemp() : ""));
        tvDayTemp.setText((weatherModel.getResponseData().getTemp() != null ? weatherModel.getResponseData().getTemp() : ""));

        String wind = "";
        if (weatherModel.getResponseData().getWind() != null) {
            wind = weatherModel.getResponseData().getWind();
        }
        // The PM value is appended after the wind with two spaces, e.g. wind "3" and pm "75" give
        // "3  pm75". With no wind it is just "pm75".
        if (weatherModel.getResponseData().getPm() != null) {
            if (wind.equals("")) {
                wind = "pm" + weatherModel.getResponseData().getPm();
            } else {
                wind = wind + "  " + "pm" + weatherModel.getResponseData().getPm();
            }
        }

        tvDayIntrudoce.setText(wind);
        tvDayStatus.setText((weatherModel.getResponseData().getWeatherStatus() != null ? weatherModel.getResponseData().getWeatherStatus() : ""));
        if (null != weatherModel.getResponseData().getWeatherImage()) {

            Picasso.with(getContext())
                    .load(weatherModel.getResponseData().getWeatherImage())
                    .into(imgDay);
        }


        // Status keywords are checked in order: sunny, rain, snow. The first match wins, so "雨夹雪"
        // gets the rain background. With no match the previous background stays.
        if (tvDayStatus.getText().toString().contains("晴")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_sun);
        } else if (tvDayStatus.getText().toString().contains("雨")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_water);
        } else if (tvDayStatus.getText().toString().contains("雪")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_snow);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }


    private void configRecyclerView() {
        mSiteAdapter = new SiteListAdapter(mContext);
        mRecyclerView.setAdapter(mSiteAdapter);

        // 设置线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        //配置refresh layout
        mRefreshLayout.setShowProgressBg(true);
        mRefreshLayout.setWaveShow(true);
        mRefreshLayout.setLoadMore(false);

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super's inflation, because the views exist only in the returned
        // layout. onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The permission dialog is closed with the view so that it does not outlive it.
        closeMaterialDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.real_time_bus_fragment;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void requestData() {
        // This goes through the dispatcher, so the rationale, denial and never-ask handlers below
        // can run instead of requestLocation.
        RealBusFragmentPermissionsDispatcher.requestLocationWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void requestLocation() {
        // The guard stops overlapping location requests. Both callbacks reset isLocation; if
        // either did not, this method and getData would keep returning early.
        if (isLocation) {
            return;
        }

        isLocation = true;
        GDLocationUtil.getCurrentLocation(false, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(RegionInfo regionInfo) {
                Log.d(TAG, "requestLocation :result ");
                isLocation = false;
                // Only the first successful fix loads data. Later fixes just clear isLocation, and
                // the list then refreshes through pull-to-refresh or events.
                if (isFirst) {
                    isFirst = false;
                    getData();
                }
            }

            @Override
            public void failed() {
                Log.d(TAG, "requestLocation :failed ");
                isLocation = false;
                ToastUtils.showToast(mContext, "定位失败！请确认您的信号！");
            }
        });
    }

    public void getData() {
        LogUtils.e(TAG, "getData :" + GDLocationUtil.getRegionInfo().toString());

        // While a location request is pending this returns at once. No adverts or stations load
        // until a result or failure clears isLocation.
        if (isLocation) {
            return;
        }
        advertCall = Api.getInstance().service.getAdverts(GDLocationUtil.getRegionInfo().areaId, 1);
        advertCall.enqueue(new Callback<BaseModel<List<AdvertDetail>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<AdvertDetail>>> call, Response<BaseModel<List<AdvertDetail>>> response) {
                // On a non-2xx response, or on failure, the banner keeps its previous visibility
                // and data.
                if (response.isSuccessful()) {
                    adverts = response.body().responseData;
                    // A null or empty list hides the banner. getRealCount then reports 0 for null,
                    // so no pages are built.
                    if (adverts != null && adverts.size() > 0) {
                        viewpager.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        viewpager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<AdvertDetail>>> call, Throwable t) {

            }
        });
        getWeatherData();
        // Stations load only through the permission check, while adverts above load without it. If
        // permission is denied, the banner can still update but the list does not.
        RealBusFragmentPermissionsDispatcher.requestSchedulesWithCheck(this);
        // getSitesCall is the call just built only when requestSchedules ran at once above. If the
        // permission prompt is still open, it is the previous call or null.
        putCall(advertCall, getSitesCall);
        setLeftText("金寨");
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void requestSchedules() {
        Log.d(TAG, "requestSchedules :" + GDLocationUtil.getRegionInfo().toString());

        //纬度为0时视为定位失败
        if (GDLocationUtil.getRegionInfo().latitude == 0) {
            Log.d(TAG, "getmCurrentRegionInfo :" + GDLocationUtil.getmCurrentRegionInfo().toString());
            LogUtils.e(TAG, GDLocationUtil.getRegionInfo().areaName + "-------11111111-------" + GDLocationUtil.getmCurrentRegionInfo().areaName);
            // With no fix, the list is loaded only if the saved area name matches the current one.
            // Otherwise the list is cleared and the spinner and progress dialog are stopped here,
            // because no callback below will stop them.
            if (!GDLocationUtil.getRegionInfo().areaName.equals(GDLocationUtil.getmCurrentRegionInfo().areaName)) {
                mSiteAdapter.clear();
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                return;
            }
            // The save comes before the coordinates are read below, so the request is built from
            // what getRegionInfo returns after the save.
            GDLocationUtil.saveRegion(GDLocationUtil.getmCurrentRegionInfo());
        }

        Log.d(TAG, "GDLocationUtil.getRegionInfo() :" + GDLocationUtil.getRegionInfo().toString());

        String today = CalendarUtils.getInstance().
                calendarDateToStringFormatyyyyMMdd(System.currentTimeMillis());
        // The sign is the lowercase MD5 hex of today's date as yyyyMMdd followed by a fixed
        // suffix. It is rebuilt on every call, so it follows the device date.
        getSitesCall = Api.getInstance().service.getSchedulesByDegreeIncludDown(GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude,
                MD5.getMD5(today + "YOUR_SIGN_KEY").toLowerCase());
        getSitesCall.enqueue(new Callback<BaseModel<List<StationNew>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<StationNew>>> call, Response<BaseModel<List<StationNew>>> response) {
                // The spinner and progress dialog are stopped before any check, so they end on
                // every response path, including the early return.
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                BaseModel<List<StationNew>> siteModelBaseModel = response.body();


                if (!response.isSuccessful() || siteModelBaseModel == null) {
                    ToastUtils.showToast(mContext, "数据返回异常");
                    return;
                } else {
                    // "00" replaces the list. "200" clears it, refreshes with whatever data came
                    // back and shows a no-data toast. Any other code keeps the old list and shows
                    // the server message.
                    if (TextUtils.equals(siteModelBaseModel.responseCode, "00")) {
                        mSiteAdapter.refreshView(siteModelBaseModel.responseData);
                    } else if (TextUtils.equals(siteModelBaseModel.responseCode, "200")) {
                        mSiteAdapter.clear();
                        mSiteAdapter.refreshView(siteModelBaseModel.responseData);
                        ToastUtils.showToast(mContext, "未查询到数据");
                    } else {
                        ToastUtils.showToast(mContext, siteModelBaseModel.responseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<StationNew>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器请求错误");
                ((BaseActivity) getActivity()).dimissProgressDialog();
                mRefreshLayout.onComplete();
                dimissProgressDialog();
            }
        });
    }


    public void setLeftText(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            headLeftText.setText(tip);
        }
    }

    @Subscriber(tag = "location_refresh")
    public void refreshLoaction(RegionInfo regionInfo) {
        // Location events always end in getData through checkArea, even when the region is not
        // saved.
        Log.d(TAG, "RegionInfo refreshLoaction:" + regionInfo.toString());
        checkArea(regionInfo);
    }


    public float getDistance(LatLng latLng) {
        // The reference point is the default region, not the region currently saved.
        LatLng defaultLatLng = new LatLng(GDLocationUtil.getDefaultRegion().latitude, GDLocationUtil.getDefaultRegion().longitude); //获取第二个点的经纬度
        float distance = AMapUtils.calculateLineDistance(latLng, defaultLatLng);
        LogUtils.d("checkArea====distance===", distance + " ");
        return distance;
    }


    public void checkArea(RegionInfo currentRegion) {

        LogUtils.e("checkArea=======", "111111111");
        // Cleared here so that the getData call below is not blocked by a location request still
        // marked as pending.
        isLocation = false;

        if (currentRegion != null && currentRegion.areaName != null && !currentRegion.areaName.equals("")) {
            // The distance is in metres, measured to the default region rather than to the saved
            // one.
            float distance = getDistance(new LatLng(currentRegion.latitude, currentRegion.longitude));
            // 距离默认区域不超过10000米时才保存
            if (!(distance > 10000)) {
                // Every region accepted by the distance test is saved with areaId "1", whatever id
                // it came with.
                currentRegion.areaId = "1";
                GDLocationUtil.saveRegion(currentRegion);
            }
        } else {
            LogUtils.d("currentRegion===有误====", currentRegion.toString());
        }
        getData();
    }

    @Subscriber(tag = "login_refresh")
    private void getUnreadCount(String message) {

        // When not logged in the request is still sent, with an empty token.
        String token = "";
        if (UserManager.getInstance().isLogin()) {
            token = UserManager.getInstance().getUser().token;
        }

        Call<BaseModel<UnreadNotifyInfo>> call = Api.getInstance().service.getUnreadNotify(token);
        putCall(call);
        call.enqueue(new Callback<BaseModel<UnreadNotifyInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UnreadNotifyInfo>> call, Response<BaseModel<UnreadNotifyInfo>> response) {
                BaseModel<UnreadNotifyInfo> model = response.body();
                // Only a successful response with data replaces the stored unread info; otherwise
                // the previous value stays.
                if (!response.isSuccessful() || model == null || model.responseData == null) {
                    return;
                }
                mUnReadNotifyInfo = model.responseData;
                notifyBadge.setBadgeNumber(mUnReadNotifyInfo.count);
            }

            @Override
            public void onFailure(Call<BaseModel<UnreadNotifyInfo>> call, Throwable t) {

            }
        });
    }

    private class AdvertLoopAdapter extends LoopPagerAdapter {
        public AdvertLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            // position is a real index from 0 to getRealCount() - 1, which the loop adapter maps
            // from the endless pager positions.
            String advertImg = adverts.get(position).advertImg;
            // 图片地址中的807替换为800
            String uriImg = advertImg.replace("807", "800");
            // Every occurrence of "807" anywhere in the address is replaced, not just one path
            // segment.
            Log.d(TAG, "Img:" + uriImg);
            GlideUtils.displayImage(mContext, view, uriImg, R.mipmap.advert_default);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web view opens only for a non-empty advert URL. The list is read at
                    // click time, so a newer advert list is used for the same position.
                    if (adverts.get(position).advertUrl != null && !adverts.get(position).advertUrl.equals("")) {
                        LaunchUtils.launchWebView(mContext, adverts.get(position).title, adverts.get(position).advertUrl);
                    }
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            return adverts == null ? 0 : adverts.size();
        }

    }


    public class SiteListAdapter extends CommonAdapter<StationNew> {

        public SiteListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.site_real_item;
        }


        @Override
        protected void convert(ViewHolder holder, final StationNew stationInfo, int position) {


            // "路" is appended only when the name lacks it, e.g. "12" becomes "12路" and "12路" stays
            // as is. A null name shows an empty text.
            holder.setText(R.id.bus_name, stationInfo.getLineName() != null ? (stationInfo.getLineName().contains("路") ? stationInfo.getLineName() : stationInfo.getLineName() + "路") : "");
            holder.setText(R.id.to_name, "开往" + stationInfo.getTerminalStation());

            // 车辆信息为-1 暂无车辆；  0 即将到站 ；其他   到达站数

            if (stationInfo.getSiteCount() == -1) {
                holder.setVisible(R.id.site_count, false);
                holder.setText(R.id.label, "暂无车辆");
            } else {
                // The site_count visibility is set in every branch because holders are recycled.
                // Otherwise a row reused from a -1 entry would keep the count hidden.
                if (stationInfo.getSiteCount() == 0) {
                    holder.setVisible(R.id.site_count, true);
                    holder.setText(R.id.site_count, "即将到站");
                    holder.setText(R.id.label, "");
                } else {
                    holder.setText(R.id.site_count, stationInfo.getSiteCount() + "");
                    holder.setText(R.id.label, "站后到达");
                    holder.setVisible(R.id.site_count, true);
                }


            }

            holder.setText(R.id.station_name, "附近站点:" + stationInfo.getStationName());

            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LaunchUtils.launchRealBusInfo(mContext, stationInfo.getLineId(), stationInfo.getStationName(), stationInfo.getUdType());
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RealBusFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showWhy(final PermissionRequest request) {
        // Any earlier dialog is closed first, so materialDialog holds at most one dialog.
        closeMaterialDialog();
        materialDialog = new MaterialDialog.Builder(mContext)
                .title("权限申请")
                .content("请开启位置权限，以正常使用首页附近站点，线路详情，路线换乘等功能")
                .positiveText("知道了")
                .onPositive((dialog, which) -> {
                    // The spinner is stopped before the system prompt, because a later denial
                    // might not stop it again.
                    mRefreshLayout.onComplete();
                    request.proceed();
                })
                .show();
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNotAsk() {
        closeMaterialDialog();
        materialDialog = new MaterialDialog.Builder(mContext)
                .title("需要打开系统定位开关")
                .content("用于提供精确的定位和导航类服务")
                .negativeText("取消")
                .negativeColor(Color.GRAY)
                .positiveText("去设置")
                .onNegative((dialog, which) -> {
                    // Both buttons stop the spinner, so it never stays running after this dialog
                    // closes.
                    mRefreshLayout.onComplete();
                })
                .onPositive((dialog, which) -> {
                    mRefreshLayout.onComplete();
                    PermissionUtils.startAppSettings(mContext);
                })
                .show();
    }

    private void closeMaterialDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so no old dialog is kept.
        materialDialog = null;
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void showDenied() {
        // Denial stops the spinner that a pull-to-refresh may have started.
        mRefreshLayout.onComplete();
        ToastUtils.showToast(mContext, "未授权位置权限，定位失败~");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择城市后返回
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // isChangeCity is cleared only when a city comes back with RESULT_OK for request 1000.
            isChangeCity = false;
            RegionInfo regionInfo = (RegionInfo) data.getSerializableExtra("region");
            // The chosen region is stored before the change_city event is posted and getData runs,
            // so both run after the new region is saved.
            GDLocationUtil.saveRegion(regionInfo);
            EventBus.getDefault().post(true, "change_city");
            getData();
        }
    }


}
