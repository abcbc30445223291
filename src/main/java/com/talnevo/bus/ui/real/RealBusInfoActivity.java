/*
 * Shows live positions on one bus line and direction. It polls the line's stations and vehicles
 * every 10 seconds, marks the user's station, shows how far away the nearest vehicle is and lists
 * the other lines serving that station. Each successful LinePointsInfos response replaces mBusInfo
 * and runs setView, which redraws the lists and checks the stored pickup reminders and the
 * drop-off alarm against the vehicle positions. A match is sent as an UP_ALARM or DOWN_ALARM
 * broadcast to AlarmReceiver, which is registered only between onResume and onPause and answers
 * with vibration, a sound and a dialog. Drop-off alarms pass through remind, showRemindDialog and
 * remindUp, and myHandler stores the result in alarmBean; pickup reminders come from getOrderData.
 */
package com.talnevo.bus.ui.real;

import android.app.AlertDialog;
import android.app.Service;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cr.framework.utils.CalendarUtils;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.MD5;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.manager.ActivityStackManager;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.AlarmBean;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.StationNew;
import com.talnevo.bus.model.UpCarRemindBean;
import com.talnevo.bus.ui.real.adapter.ChoiceDownAdapter;
import com.talnevo.bus.ui.real.adapter.SameStationAdapter;
import com.talnevo.bus.ui.real.adapter.StationAdapter;
import com.talnevo.bus.ui.real.chat.ChatListActivity;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.LineBean;
import com.talnevo.bus.ui.real.model.RealSiteInfo;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.iflytek.iflyapp.annotation.aspect.CheckLogin;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealBusInfoActivity extends HeadActivity {

    /**
     * Delay in milliseconds between polls; onResume and each successful requestData post
     * refreshRunnable with it.
     */
    private static final int DEFAULT_REFRESH_TIME = 10 * 1000;
    /**
     * The what code of the only message myHandler acts on, sent by remindUp after a drop-off alarm
     * is accepted.
     */
    private static final int HANDLER_ALARM_CALLBACK = 1;
    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.station_count)
    TextView stationCount;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.recycler_same_station)
    RecyclerView recyclerSameStation;
    @BindView(R.id.recycler_station)
    RecyclerView recyclerStation;
    @BindView(R.id.bus_info_bottom)
    LinearLayout busInfoBottom;
    @BindView(R.id.bus_near_layout)
    RelativeLayout busNearLayout;
    @BindView(R.id.collect)
    CheckedTextView collect;


    private StationAdapter mStationAdapter;
    private SameStationAdapter mSameAdapter;
    private MaterialDialog remindDialog;
    /**
     * Runs refreshRunnable on the main thread. Polling is a chain of single delayed posts, each
     * placed by the previous successful response, so removing the pending callback stops the
     * chain.
     */
    private Handler refreshHandler = new Handler();

    private String lineId;
    /**
     * Direction of the line, 1 or 2; read from the ud_type extra with 1 as default, flipped by
     * onChange and sent with every line request.
     */
    private int udType;
    /**
     * Name of the station to highlight; starts from the station_name extra and is replaced by the
     * first station returned by updateStationName. Every site with a matching name is selected in
     * turn, so with repeated names the last one wins.
     */
    private String mStationName;
    private LinearLayoutManager stationLayoutManager;
    /**
     * Latest line snapshot, null until the first successful response; requestOtherLine, remind,
     * collection and isBeFavorite read it without a null check, so they must only run after a
     * load.
     */
    RealBusInfo mBusInfo;
    /**
     * True until requestData first runs; it limits the progress view to the first load and keeps
     * onResume from refreshing before then.
     */
    private boolean isFirst = true;
    /**
     * The current user's pickup reminders for this line and direction, replaced by each successful
     * getOrderData; setView checks every one on each refresh.
     */
    List<UpCarRemindBean> remindInfoList = new ArrayList<>();
    /**
     * Vehicle returned by arriveByOff; myHandler copies its id, name and position into alarmBean
     * once the drop-off reminder is accepted.
     */
    private DeviceInfo chooseInfo;
    /**
     * Drop-off alarm chosen by the user, null until myHandler builds it; setView compares it with
     * the vehicles on each refresh.
     */
    private AlarmBean alarmBean;
    /**
     * Limits the drop-off alarm to one firing per alarm: myHandler sets it to true when a new
     * alarm is stored, and setView sets it to false when the broadcast is sent.
     */
    private boolean firstDownCar = true;
    /**
     * Site names already announced by a pickup alarm, so the same reminder is not broadcast again
     * on every 10 s refresh; a successful getOrderData clears it, after which they can fire again.
     */
    private List<String> upCarList = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            getOrderData();
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.postDelayed(refreshRunnable, DEFAULT_REFRESH_TIME);
        }
        // A new filter for both alarm actions is built on every resume; the receiver object itself
        // is created once in configView.
        intentFilter = new IntentFilter();//创建intentFilter对象
        intentFilter.addAction(Api.UP_ALARM);
        intentFilter.addAction(Api.DOWN_ALARM);
        registerReceiver(receiver, intentFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Turns the two alarm broadcasts sent from setView into user feedback. It uses the activity's
     * mContext rather than the receiver's context, so the dialogs belong to this activity. Each
     * branch creates its vibrator and player first, because the vibrate and play methods
     * dereference those fields.
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Api.UP_ALARM)) {
                initUpAlarm(mContext);
                // The pickup extras carry the reminder's line name, site name and siteDiff; a
                // siteDiff of 0 selects the message without a stop count.
                showArriveDialog(mContext, intent.getStringExtra("lineName"), intent.getStringExtra("siteName"), intent.getIntExtra("siteDiff", 0));
                vibrateUp();
                playUpAlarmSound();
            }
            if (action.equals(Api.DOWN_ALARM)) {
                initDownAlarm(mContext);
                // A drop-off alarm carries only the stop name.
                showArriveDialog(mContext, intent.getStringExtra("stopName"));
                vibrateDown();
                playDownAlarmSound();
            }
        }
    }


    /**
     * Pickup alarm resources; initUpAlarm rebuilds them on each UP_ALARM, and the dialog button
     * stops them.
     */
    Vibrator upVibrator;
    PowerManager.WakeLock upWakeLock;
    MediaPlayer upMediaPlayer;

    private void initUpAlarm(Context context) {
        // Each call creates a new player for R.raw.arriving and replaces the field.
        upVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);

        upMediaPlayer = MediaPlayer.create(context, R.raw.arriving);
    }

    private void vibrateUp() {
        // The first value is the delay, then on and off times alternate in ms: wait 200, buzz 500,
        // four times over, ending after 4 × (200 + 500) = 2800 ms. A repeat index of -1 plays the
        // pattern once.
        long pattern[] = {200, 500, 200, 500, 200, 500, 200, 500};
        upVibrator.vibrate(pattern, -1);
    }

    private void playUpAlarmSound() {


        upMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        upMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        upMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                return false;
            }
        });
        upMediaPlayer.start();
    }

    @Override
    protected void onPause() {
        refreshHandler.removeCallbacks(refreshRunnable);
        unregisterReceiver(receiver);
        super.onPause();

    }

    /**
     * Created once in configView and registered only while the activity is resumed.
     */
    AlarmReceiver receiver;
    private IntentFilter intentFilter;


    @Override
    public int getLayoutId() {
        return R.layout.real_bus_info_activity;
    }

    @Override
    public void initData() {
        lineId = getIntent().getStringExtra("line_id");
        udType = getIntent().getIntExtra("ud_type", 1);
        mStationName = getIntent().getStringExtra("station_name");
    }


    /**
     * Loads the user's pickup reminders for this line and direction. It needs a non-empty lineId
     * and a logged-in user with a token; otherwise it returns without a request and the old
     * reminders stay.
     */
    private void getOrderData() {
        if (lineId.equals("")) {
            return;
        }
        if (UserManager.getInstance().getUser() == null
                || UserManager.getInstance().getUser().token == null) {
            return;
        }
        Call<BaseModel<List<UpCarRemindBean>>> call = Api.getInstance().service.getSingle(lineId, udType, UserManager.getInstance().getUser().token);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<UpCarRemindBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UpCarRemindBean>>> call, Response<BaseModel<List<UpCarRemindBean>>> response) {
                BaseModel<List<UpCarRemindBean>> baseModel = response.body();
                if (!response.isSuccessful() || baseModel == null) {
                    return;
                }
                // Only code 00 changes state. It also clears the announced set, so reminders that
                // match again after this call can alert again; 200 (no data) and other codes leave
                // both lists as they were.
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    remindInfoList.clear();
                    upCarList.clear();
                    // The list is swapped for the response list; null data leaves it empty.
                    if (baseModel.responseData != null) {
                        remindInfoList = baseModel.responseData;
                    }
                    LogUtils.d(TAG, "-getOrderData-接口请求成功-" + remindInfoList.size());
                } else if (TextUtils.equals(baseModel.responseCode, "200")) {
                    LogUtils.d(TAG, "-getOrderData-无数据-");
                } else {
                    LogUtils.d(TAG, "-getOrderData-有误-");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UpCarRemindBean>>> call, Throwable t) {
                LogUtils.d(TAG, "-getOrderData-接口请求失败-");
            }
        });
    }

    @Override
    public void configView() {
        receiver = new AlarmReceiver();
        setRightImage(R.mipmap.icon_map);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchRealMap(mContext, mBusInfo, udType);
            }
        });
        initLineRecyclerView();
        remindDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.real_choice_down_layout, false)
                .build();
    }

    /**
     * The same-station list is vertical with nested scrolling off so it moves with the page; the
     * station strip is horizontal, and setView scrolls it to keep the selected station in view.
     */
    private void initLineRecyclerView() {
        mSameAdapter = new SameStationAdapter(mContext);
        recyclerSameStation.setAdapter(mSameAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerSameStation.setItemAnimator(new DefaultItemAnimator());
        recyclerSameStation.setLayoutManager(layoutManager);
        recyclerSameStation.setNestedScrollingEnabled(false);

        mStationAdapter = new StationAdapter(mContext);
        stationLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerStation.setLayoutManager(stationLayoutManager);
        recyclerStation.setAdapter(mStationAdapter);

        // A tap reloads the other lines for whatever index the adapter reports as selected; this
        // listener does not change the selection itself.
        mStationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                requestOtherLine();
            }
        });

    }

    private String TAG = "RealBusInfoActivity";

    /**
     * Redraws everything from mBusInfo and runs the alarm checks; it is called after each
     * successful poll that returns a non-null snapshot.
     */
    private void setView() {
        LogUtils.d(TAG, "setView------>" + mBusInfo.toString());
        // The 路 suffix is added only when missing, so 12 becomes 12路; a null line name gives an
        // empty title.
        String title = mBusInfo.busLineName != null ? (mBusInfo.busLineName.contains("路") ? mBusInfo.busLineName : mBusInfo.busLineName + "路") : "";
        setTitle(title);
        startStationName.setText(mBusInfo.startStationName);
        endStationName.setText(mBusInfo.endStationName);
        startTime.setText("首班:" + mBusInfo.firstTime);
        endTime.setText("末班:" + mBusInfo.lastTime);
        isBeFavorite(mBusInfo.isBeFavorite);
        // Index of the nearest vehicle at or before the current site, -1 while none has been seen.
        // Sites are scanned in order, so at the selected site it holds the closest vehicle
        // upstream.
        int sitesCount = -1;
        if (mBusInfo.sites != null && mBusInfo.sites.size() > 0) {
            for (int i = 0; i < mBusInfo.sites.size(); i++) {
                RealSiteInfo siteInfo = mBusInfo.sites.get(i);
                if (siteInfo.hasVehicle) {
                    sitesCount = i;
                    if (alarmBean != null && alarmBean.getDeviceId() != null) {
                        // Drop-off check: a vehicle stands at the alarm station's sequence, and a
                        // device with the alarm vehicle's name reports the site before it as its
                        // next stop. firstDownCar keeps this to one broadcast per alarm.
                        if (firstDownCar && alarmBean.getStationSequence() == siteInfo.getStationSequence()) {
                            if (mBusInfo.devices != null && mBusInfo.devices.size() > 0) {
                                for (int j = 0; j < mBusInfo.devices.size(); j++) {
                                    if (mBusInfo.devices.get(j).deviceName.equals(alarmBean.getDeviceName()) && mBusInfo.devices.get(j).nextStation.equals(alarmBean.getPrevionStation())) {
                                        //提示
                                        firstDownCar = false;
                                        Intent intent = new Intent(Api.DOWN_ALARM);
                                        intent.putExtra("stopName", alarmBean.getStation());
                                        sendBroadcast(intent);
                                    }
                                }
                            }
                        }
                    }
                    if (remindInfoList != null && remindInfoList.size() > 0) {
                        for (int k = 0; k < remindInfoList.size(); k++) {
                            // Pickup check for each reminder. It must be active per Utils.isUse
                            // for its type and time window. A vehicle must stand one sequence
                            // after the reminder station; for example, reminder station 4 matches
                            // a vehicle at 5. Some device must also report the reminder site as
                            // its next stop.
                            if (Utils.isUse(remindInfoList.get(k).getRemindTypeDesc(), remindInfoList.get(k).getStartTime(), remindInfoList.get(k).getEndTime())) {
                                if (remindInfoList.get(k).getRemindStationSequence() + 1 == siteInfo.getStationSequence()) {
                                    if (mBusInfo.devices != null && mBusInfo.devices.size() > 0) {
                                        for (int l = 0; l < mBusInfo.devices.size(); l++) {
                                            if (mBusInfo.devices.get(l).nextStation.equals(remindInfoList.get(k).getRemindSiteName())) {
                                                // Keyed by site name, so two reminders for the same
                                                // site give one alert until getOrderData clears the
                                                // set.
                                                if (!upCarList.contains(remindInfoList.get(k).getSiteName())) {
                                                    upCarList.add(remindInfoList.get(k).getSiteName());
                                                    //到站了
                                                    Intent intent = new Intent(Api.UP_ALARM);
                                                    intent.putExtra("lineName", remindInfoList.get(k).getLineName());
                                                    intent.putExtra("siteName", remindInfoList.get(k).getSiteName());
                                                    intent.putExtra("siteDiff", remindInfoList.get(k).getSiteDiff());
                                                    sendBroadcast(intent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Arrival text for the selected site. Example: with vehicles at indices 2 and 5
                // and the selected site at 7, sitesCount is 5 and the text says the bus arrives in
                // 2 stops. A vehicle at 7 itself gives 即将到站, and no vehicle at or before 7 gives
                // 暂无车辆. Vehicles after 7 do not count, because the text is already set when they
                // are reached.
                if (TextUtils.equals(siteInfo.name, mStationName)) {
                    mStationAdapter.setSelectIndex(i);
                    if ((sitesCount != -1) && (sitesCount < i)) {
                        //说明当前点没办法就避免了计算负值
                        stationCount.setText("最近一辆车:" + (i - sitesCount) + "站后到达!");
                    } else if (sitesCount == i) {
                        stationCount.setText("即将到站");
                    } else {
                        stationCount.setText("暂无车辆！");
                    }

                }
            }
        }
        // Keeps the selection three items from the start of the strip: index 7 scrolls to position
        // 4, and any index up to 3 scrolls to the start.
        mStationAdapter.refreshView(mBusInfo.sites);
        if (mStationAdapter.getmSelectIndex() - 3 > 0) {
            stationLayoutManager.scrollToPositionWithOffset(mStationAdapter.getmSelectIndex() - 3, 0);
        } else {
            stationLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        // Reloads the other lines at the selected station on every poll.
        requestOtherLine();
    }

    /**
     * Loads the line snapshot. It is the entry point for the poll chain, the state view tap and
     * onChange. updateStationName runs alongside it, and the two responses can arrive in either
     * order.
     */
    @Override
    @OnClick(R.id.stateview)
    public void requestData() {
        if (lineId.equals("")) {
            return;
        }
        if (isFirst) {
            showProgressView();
            isFirst = false;
        }
        updateStationName();
        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.LinePointsInfos(lineId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> baseModel = response.body();
                LogUtils.d(TAG, "baseModel:" + (baseModel != null ? baseModel.responseData : null));
                if (!response.isSuccessful() || baseModel == null) {
                    return;
                }
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    mBusInfo = baseModel.responseData;
                    if (mBusInfo != null) {
                        setView();
                        showContentView();
                        // A good response schedules the next poll 10 s later, at
                        // DEFAULT_REFRESH_TIME of 10 * 1000 ms. An empty or error response cancels
                        // polling. A response that arrives after onPause schedules nothing, and
                        // onResume restarts polling.
                        refreshHandler.removeCallbacks(refreshRunnable);
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            refreshHandler.postDelayed(refreshRunnable, DEFAULT_REFRESH_TIME);
                        }
                    } else {
                        showEmptyView();
                        refreshHandler.removeCallbacks(refreshRunnable);
                    }
                } else if (TextUtils.equals(baseModel.responseCode, "200")) {
                    showEmptyView();
                    refreshHandler.removeCallbacks(refreshRunnable);
                } else {
                    showErrorView();
                    refreshHandler.removeCallbacks(refreshRunnable);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                // Failure schedules no further poll. A poll already pending still runs; otherwise
                // polling resumes through onResume or a tap on the state view.
                showErrorView("数据请求失败!请检查网络");
                LogUtils.d(TAG, "onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Asks the server for stations near the current location on this line and direction. The
     * signature is the lowercase MD5 of today's yyyyMMdd date followed by a fixed key, so it
     * changes every day.
     */
    private void updateStationName() {
        String today = CalendarUtils.getInstance().calendarDateToStringFormatyyyyMMdd(System.currentTimeMillis());
        Call<BaseModel<List<StationNew>>> call = Api.getInstance().service.getSchedulesByDegreeIncludDown(lineId, udType, GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude, MD5.getMD5(today + "SIGN_KEY_PLACEHOLDER").toLowerCase());
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<StationNew>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<StationNew>>> call, Response<BaseModel<List<StationNew>>> response) {
                BaseModel<List<StationNew>> baseModel = response.body();
                if (!response.isSuccessful() || baseModel == null) {
                    return;
                }
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    List<StationNew> data = baseModel.responseData;
                    if (data != null && data.size() > 0) {
                        // The first returned station becomes the highlighted one. If the snapshot
                        // is already loaded the selection moves now; otherwise setView uses the
                        // new name when the snapshot arrives. With repeated names the last
                        // matching index wins.
                        mStationName = data.get(0).getStationName();
                        if (mBusInfo == null) {
                            return;
                        }
                        for (int i = 0; i < mBusInfo.sites.size(); i++) {
                            if (TextUtils.equals(mBusInfo.sites.get(i).name, mStationName)) {
                                mStationAdapter.setSelectIndex(i);
                            }
                        }
                    }
                }
            }

            // Failure is ignored and the previous station name stays.
            @Override
            public void onFailure(Call<BaseModel<List<StationNew>>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the other lines that serve the selected station. It requires mBusInfo to be loaded,
     * and returns when the selected index is not below the site count, for example index 10 with
     * 10 sites.
     */
    public void requestOtherLine() {
        if (mStationAdapter.getmSelectIndex() >= mBusInfo.sites.size()) {
            return;
        }
        Call<BaseModel<List<LineBean>>> call = Api.getInstance().service.getOterLine(lineId, mBusInfo.sites.get(mStationAdapter.getmSelectIndex()).stationPointId, udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<LineBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<LineBean>>> call, Response<BaseModel<List<LineBean>>> response) {
                BaseModel<List<LineBean>> baseModel = response.body();
                if (!response.isSuccessful() || baseModel == null) {
                    return;
                }
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    if (baseModel.responseData != null) {
                        // The header name is read from the station adapter's data at the selected
                        // index when the response arrives.
                        mSameAdapter.setStationName(mStationAdapter.getDatas().get(mStationAdapter.getmSelectIndex()).name);
                        mSameAdapter.refreshView(baseModel.responseData);
                    }
                } else if (TextUtils.equals(baseModel.responseCode, "200")) {
                    // 200 means no other lines, so the list is emptied.
                    mSameAdapter.clear();
                } else {
                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<LineBean>>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * Sets the label from the argument and the checked state from mBusInfo.isBeFavorite; callers
     * pass that same flag. The collect_list_refresh event is posted on every call, including each
     * 10 s poll through setView.
     */
    final void isBeFavorite(boolean isBeFavorite) {
        if (isBeFavorite) {
            collect.setText("已收藏");
        } else {
            collect.setText("未收藏");
        }
        collect.setChecked(mBusInfo.isBeFavorite);
        EventBus.getDefault().post(isBeFavorite, "collect_list_refresh");
    }


    @OnClick(R.id.chat)
    public void chat() {
        Intent intent = new Intent(this, ChatListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.collect)
    @CheckLogin
    public void collection() {
        if (!UserManager.getInstance().isLogin()) {
            LaunchUtils.launchLoginGoMain(ActivityStackManager.getInstance().getTopActivity());
            return;
        }
        // The same request is sent whether or not the line is currently a favourite.
        Call<BaseModel<String>> call = Api.getInstance().service.collection(mBusInfo.lineId, 1, UserManager.getInstance().getUser().token);
        putCall(call);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> baseModel = response.body();
                if (baseModel != null) {
                    if (baseModel.responseCode.equals("00")) {
                        mBusInfo.isBeFavorite = !mBusInfo.isBeFavorite;
                        isBeFavorite(mBusInfo.isBeFavorite);
                    } else if (baseModel.responseCode.equals("300")) {
                        LaunchUtils.launchLoginGoMain(mContext);
                        return;
                    }
                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                } else {
                    ToastUtils.showToast(mContext, "收藏失败");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }

    @OnClick({R.id.bus_info_up, R.id.bus_info_down})
    public void onChange() {
        if (mBusInfo != null) {
            if (mBusInfo.startStationName.equals(mBusInfo.endStationName)) {
                ToastUtils.showToast(this, "单向线路");
                return;
            }
        }
        if (udType == 1) {
            udType = 2;
        } else {
            udType = 1;
        }
        // Reminders and the snapshot are both reloaded for the new direction; the poll chain
        // continues from the new response.
        getOrderData();
        requestData();
    }

    @OnClick(R.id.down_car_hint)
    public void remind() {
        if (mStationAdapter.getmSelectIndex() >= mBusInfo.sites.size()) {
            return;
        }
        Call<BaseModel<DeviceInfo>> call = Api.getInstance().service.arriveByOff(mBusInfo.lineId, udType, mBusInfo.sites.get(mStationAdapter.getmSelectIndex()).stationPointId);
        putCall(call);
        call.enqueue(new Callback<BaseModel<DeviceInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<DeviceInfo>> call, Response<BaseModel<DeviceInfo>> response) {
                BaseModel<DeviceInfo> baseModel = response.body();
                if (!response.isSuccessful() || baseModel == null) {
                    return;
                }
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    chooseInfo = baseModel.responseData;
                    // myHandler reads chooseInfo again after remindUp succeeds, so a second remind
                    // before then replaces the vehicle used for the alarm.
                    showRemindDialog(baseModel.responseData.deviceId, baseModel.responseData.deviceName);
                } else if (TextUtils.equals(baseModel.responseCode, "200")) {
                    ToastUtils.showToast(mContext, "没有即将到站的公交！");
                } else if (baseModel.responseCode.equals("300")) {
                    LaunchUtils.launchLoginGoMain(mContext);
                } else {
                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<DeviceInfo>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * Fills the dialog built in configView with the vehicle name and a picker over this
     * direction's sites; listeners and adapter are rebuilt on each call.
     */
    private void showRemindDialog(final String deviceId, String deviceName) {
        View dialog = remindDialog.getCustomView();
        TextView deviceNameT = dialog.findViewById(R.id.device_name);
        dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
        deviceNameT.setText(deviceName);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        final ChoiceDownAdapter adapter = new ChoiceDownAdapter(mContext, mStationAdapter.getmSelectIndex(), mBusInfo.sites);
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.up_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means nothing is chosen. Position 0 is refused because the alarm needs the
                // name of the preceding site, which is stored on the chosen site before
                // submitting; choosing position 6 records site 5's name.
                if (adapter.getSelectPosition() != -1) {
                    if (adapter.getSelectPosition() > 0) {
                        mBusInfo.sites.get(adapter.getSelectPosition()).setPrevionStation(mBusInfo.sites.get(adapter.getSelectPosition() - 1).getName());
                        remindUp(deviceId, mBusInfo.sites.get(adapter.getSelectPosition()));
                    } else {
                        ToastUtils.showToast(mContext, "请选择正确的下车站点");
                    }
                } else {
                    ToastUtils.showToast(mContext, "请选择下车站点");
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Uses the same three-item offset as the station strip, so the picker opens near the
        // selected station.
        if (mStationAdapter.getmSelectIndex() - 3 > 0) {
            layoutManager.scrollToPositionWithOffset(mStationAdapter.getmSelectIndex() - 3, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        remindDialog.show();
    }

    /**
     * Submits the drop-off alarm for the vehicle and site. Both callbacks dismiss the progress
     * dialog first, so a null body or a failed HTTP status ends without a message.
     */
    private void remindUp(String deviceId, final RealSiteInfo realSiteInfo) {
        showProgressDialog("提交中。。。");
        Call<BaseModel<String>> call = Api.getInstance().service.SubmitRemindDown(deviceId, realSiteInfo.getStationPointId(), udType);
        putCall(call);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                dimissProgressDialog();
                BaseModel<String> baseModel = response.body();
                if (!response.isSuccessful() || baseModel == null) {
                    return;
                }
                if (TextUtils.equals(baseModel.responseCode, "00")) {
                    ToastUtils.showToast(mContext, "提交成功");
                    remindDialog.dismiss();
                    // The site is passed through myHandler, which was created with the activity on
                    // the main thread, so alarmBean and firstDownCar are written there and not on
                    // the worker thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = HANDLER_ALARM_CALLBACK;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", realSiteInfo);
                            message.setData(bundle);
                            myHandler.sendMessage(message);
                        }
                    }).start();
                } else if (TextUtils.equals(baseModel.responseCode, "300")) {
                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                    LaunchUtils.launchLogin(mContext);
                } else {
                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                dimissProgressDialog();
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * 到站闹钟添加
     */

    Handler myHandler = new Handler() {

        // Stores the accepted drop-off alarm from chooseInfo and the chosen site, including the
        // preceding site name and the sequence that setView matches against. Resetting
        // firstDownCar lets the new alarm fire once.
        @Override

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case HANDLER_ALARM_CALLBACK:
                    firstDownCar = true;
                    RealSiteInfo siteInfo = (RealSiteInfo) msg.getData().getSerializable("bean");
                    alarmBean = new AlarmBean();
                    alarmBean.setDeviceId(chooseInfo.getDeviceId());
                    alarmBean.setDeviceName(chooseInfo.getDeviceName());
                    alarmBean.setLatitude(chooseInfo.getLatitude());
                    alarmBean.setLongitude(chooseInfo.getLongitude());
                    alarmBean.setStation(siteInfo.getName());
                    alarmBean.setPrevionStation(siteInfo.getPrevionStation());
                    alarmBean.setStationPointId(siteInfo.getStationPointId());
                    alarmBean.setStationSequence(siteInfo.getStationSequence());

                    break;

                default:

                    break;

            }

        }

    };

    /**
     * Each run calls requestData, whose successful response posts this runnable again, forming the
     * 10 s loop.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestData();
        }
    };


    /**
     * Pickup alarm dialog. It cannot be cancelled, so only its button stops the vibration and
     * releases the player. A diff of 0 uses order_arrived_message with line and stop; any other
     * value uses order_arrived_message1 with the count as text, so 3 becomes "3". An exception
     * while building or showing it is printed, and the vibration and sound still run to their end.
     */
    private void showArriveDialog(Context context, String lineName, String bus_stopName, int diff) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String msgStr = null;
            if (diff == 0) {
                msgStr = context.getString(R.string.order_arrived_message, lineName, bus_stopName);
            } else {
                msgStr = context.getString(R.string.order_arrived_message1, lineName, "" + diff, bus_stopName);

            }

            if (msgStr != null) {
                builder.setTitle(context.getString(R.string.stop_arrived_title))
                        .setMessage(msgStr)
                        .setCancelable(false)
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                upVibrator.cancel();
                                upMediaPlayer.release();
                                try {
                                    if (upWakeLock != null) {
                                        if (upWakeLock.isHeld()) {
                                            upWakeLock.release();
                                        }
                                    }
                                } catch (Throwable th) {
                                }
                            }
                        })
                        .setCancelable(false);
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The drop-off alarm dialog. It can only be closed through its button, which stops downVibrator
     * and releases downMediaPlayer.
     */
    private void showArriveDialog(Context context, String stopName) {
        // Exceptions are printed and ignored, as in the pickup dialog.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The message is stop_arrived_message with the stop name, under the same title as the
            // pickup dialog.
            String msgStr = context.getString(R.string.stop_arrived_message, stopName);

            builder.setTitle(context.getString(R.string.stop_arrived_title))
                    .setMessage(msgStr)
                    .setCancelable(false)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downVibrator.cancel();
                            downMediaPlayer.release();
                            try {
                                if (downWakeLock != null) {
                                    if (downWakeLock.isHeld()) {
                                        downWakeLock.release();
                                    }
                                }
                            } catch (Throwable th) {
                            }
                        }
                    })
                    .setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drop-off alarm resources; initDownAlarm rebuilds them on each DOWN_ALARM.
     */
    Vibrator downVibrator;
    PowerManager.WakeLock downWakeLock;
    MediaPlayer downMediaPlayer;

    private void initDownAlarm(Context context) {
        downVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);

        // Uses R.raw.arrived, while the pickup alarm uses R.raw.arriving.
        downMediaPlayer = MediaPlayer.create(context, R.raw.arrived);
    }

    private void vibrateDown() {
        // The same pattern as vibrateUp: four 500 ms buzzes, 2800 ms in all, played once.
        long pattern[] = {200, 500, 200, 500, 200, 500, 200, 500};
        downVibrator.vibrate(pattern, -1);
    }

    private void playDownAlarmSound() {


        downMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        downMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        downMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                return false;
            }
        });
        downMediaPlayer.start();
    }

}
