/*
 * Shows one bus line on a map. initData reads the RealBusInfo passed in the intent and rejects it
 * if it lacks sites or a line name, then getGPS requests line points for its lineId and direction
 * type. getGPS falls back to getInfo when that request fails or returns no usable data. Each
 * successful response replaces mBusInfo and calls setData, which redraws the stations, buses and
 * route. The refresh and change buttons rerun the same request chain, and onChange flips the
 * direction first.
 */
package com.talnevo.bus.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.trace.LBSTraceClient;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.RealSiteInfo;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapBusLineActivity extends HeadActivity implements BusLineSearch.OnBusLineSearchListener {

    private static final String TAG = MapBusLineActivity.class.getSimpleName();
    @BindView(R.id.map_view)
    MapView mMapView;
    private BusLineResult mBuslineResult;
    private LBSTraceClient mTraceClient;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;

    private int index;
    private Marker indexMarker;
    private MapHelper mMapHelp;
    private RealBusInfo mBusInfo;
    private List<RealSiteInfo> sites;
    /**
     * Direction type sent with every request; it defaults to 1 and onChange toggles it between 1
     * and 2.
     */
    private int udType;

    @Override
    public void configView() {
        setRightImage(R.mipmap.icon_refresh);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }


    /**
     * Requires mBusInfo.sites to hold at least one entry, because the first and last are read for
     * the station names, and mBusInfo.devices to be non-null for the marker loop.
     */
    public void setData() {

        // setData runs again after each refresh, so the map is cleared before new markers and
        // lines are added.
        mMapHelp.clear();

        String title = "";
        if (mBusInfo.busLineName != null) {
            // The route suffix is added only when the name lacks it, so "12" becomes "12路" while
            // "12路" stays as it is.
            title = mBusInfo.busLineName.contains("路") ? mBusInfo.busLineName : mBusInfo.busLineName + "路";
        }
        setTitle(title);

        sites = mBusInfo.sites;
        startTime.setText("(" + mBusInfo.firstTime + ")");
        endTime.setText("(" + mBusInfo.lastTime + ")");

        Log.d("MapBusLine", "mBusInfo size = " + mBusInfo.sites.size());

        List<LatLng> lineLst = new ArrayList<>();

        startStationName.setText(mBusInfo.sites.get(0).getName());
        endStationName.setText(mBusInfo.sites.get(mBusInfo.sites.size() - 1).getName());

        // The route line uses only realtime points of type 2; with no realtime points it joins the
        // site coordinates in order. If realtime points exist but none has type 2, the line list
        // stays empty.
        if (mBusInfo.realtimeLinePointses != null && mBusInfo.realtimeLinePointses.size() > 0) {
            for (int i = 0; i < mBusInfo.realtimeLinePointses.size(); i++) {
                if (mBusInfo.realtimeLinePointses.get(i).getType() == 2) {
                    lineLst.add(new LatLng(mBusInfo.realtimeLinePointses.get(i).getLatitude(), mBusInfo.realtimeLinePointses.get(i).getLongitude()));
                }
            }
        } else {
            for (int i = 0; i < mBusInfo.sites.size(); i++) {
                lineLst.add(new LatLng(mBusInfo.sites.get(i).getLatitude(), mBusInfo.sites.get(i).getLongitude()));
            }
        }

        ArrayList<MarkerOptions> markOptionlst = new ArrayList<>();

        // One station marker per site is followed by one bus marker per device, and all of them
        // are added in a single call.
        for (int i = 0; i < mBusInfo.sites.size(); i++) {
            markOptionlst.add(mMapHelp.initMarkerStationOption(mBusInfo.sites.get(i), R.mipmap.purplestop));
        }
        for (DeviceInfo info : mBusInfo.devices) {
            LogUtils.d(TAG, "DeviceInfo:" + info.toString());
            // 地图的Marker
            MarkerOptions options = mMapHelp.initMarkerBusOption(info);
            markOptionlst.add(options);
        }
        mMapHelp.addMarks(markOptionlst);
        mMapHelp.drawLine(lineLst);
    }


    @Override
    public void initData() {
        showProgressView();
        mBusInfo = (RealBusInfo) getIntent().getSerializableExtra("real_bus_info");
        // Missing or incomplete extras are rejected before anything reads the sites or the line
        // name, which setData and getGPS depend on.
        if (mBusInfo == null || mBusInfo.sites == null || mBusInfo.sites.isEmpty() || TextUtils.isEmpty(mBusInfo.busLineName)) {
            ToastUtils.showToast(mContext, "公交信息错误！");
            finish();
            return;
        }
        // Defaults to direction type 1 when the extra is absent.
        udType = getIntent().getIntExtra("ud_type", 1);
        index = getIntent().getIntExtra("map_line_index", 0);

        getGPS();
        mMapHelp = new MapHelper(mContext, mMapView);
        LogUtils.d("MapBusLine", mBusInfo.busLineName);

        // The query prefixes a fixed city name and adds the route suffix the same way the title
        // does; the region comes from GDLocationUtil.
        String query = mBusInfo.busLineName.contains("路") ? "运城市" + mBusInfo.busLineName : "运城市" + mBusInfo.busLineName + "路";
        BusLineQuery busLineQuery = new BusLineQuery(query, BusLineQuery.SearchType.BY_LINE_NAME,
                GDLocationUtil.getRegionInfo().areaName);
        String q = mBusInfo.busLineName.contains("路") ? "运城市" + mBusInfo.busLineName : "运城市" + mBusInfo.busLineName + "路" + "------GDLocationUtil.getRegionInfo().areaName:" + GDLocationUtil.getRegionInfo().areaName;
        LogUtils.d("MapBusLine", q);
        showContentView();
    }

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.map_bus_line_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        if (mMapView != null) mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.refresh)
    public void onRefresh() {
        // An empty lineId closes the screen; otherwise the request chain starts again from getGPS
        // with the current udType.
        if (mBusInfo.lineId.equals("")) {
            finish();
        } else {
            getGPS();
        }
    }

    /**
     * First request in the chain. A "00" response with data redraws the map, while null data, any
     * other code or a network failure falls through to getInfo. An unsuccessful response or a
     * missing body does nothing and leaves the current view.
     */
    private void getGPS() {
        Log.d(TAG, "getGPS");
        Call<BaseModel<RealBusInfo>> busInfoCall = Api.getInstance().service.LinePointsInfos(mBusInfo.lineId, udType);
        putCall(busInfoCall);
        busInfoCall.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (TextUtils.equals(body.responseCode, "00")) {
                        LogUtils.e("", "getGPS :" + body.responseData);
                        // mBusInfo is replaced as a whole, so the next refresh uses the lineId
                        // from this response. Null data keeps the current one.
                        if (body.responseData != null) {
                            mBusInfo = body.responseData;
                            setData();
                        } else {
                            getInfo();
                        }
                    } else if (TextUtils.equals(body.responseCode, "200")) {
                        getInfo();
                    } else {
                        getInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                getInfo();
            }
        });
    }

    /**
     * Fallback request for the same lineId and udType. A "00" response with data redraws the map,
     * "00" with null data or code "200" shows the empty view, other codes show the error view, and
     * a network failure shows the error view with a message. As in getGPS, an unsuccessful
     * response or a missing body changes nothing.
     */
    private void getInfo() {
        Call<BaseModel<RealBusInfo>> busInfoCall = Api.getInstance().service.getRealInfo(mBusInfo.lineId, udType);
        putCall(busInfoCall);
        busInfoCall.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (TextUtils.equals(body.responseCode, "00")) {
                        LogUtils.e("", "getInfo :" + body.responseData);
                        if (body.responseData != null) {
                            mBusInfo = body.responseData;
                            setData();
                        } else {
                            showEmptyView();
                        }
                    } else if (TextUtils.equals(body.responseCode, "200")) {
                        showEmptyView();
                    } else {
                        showErrorView();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                showErrorView("数据请求失败!请检查网络");
            }
        });
    }

    @OnClick(R.id.change)
    public void onChange() {
        // Any value other than 1 maps to 1, so 1 gives 2, 2 gives 1 and 3 gives 1; onRefresh then
        // requests with the new type.
        udType = udType == 1 ? 2 : 1;
        onRefresh();
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        // A null or empty search result closes the screen. Otherwise the result is kept and its
        // lines are logged, but the map is drawn from mBusInfo, not from the search result.
        if (busLineResult == null || busLineResult.getBusLines() == null || busLineResult.getBusLines().isEmpty()) {

            ToastUtils.showToast(mContext, "未查询到该公交信息");
            finish();

            return;
        }
        mBuslineResult = busLineResult;
        Log.d("MapBusLine", "onBusLineSearched:" + mBuslineResult.getBusLines().size());
        for (int j = 0; j < mBuslineResult.getBusLines().size(); j++) {
            BusLineItem item = mBuslineResult.getBusLines().get(j);
            Log.d("MapBusLine", "onBusLineSearched--lineName:" + item.getBusLineName() + "---lineId:" + item.getBusLineId());
        }

        showContentView();
        setData();
    }
}
