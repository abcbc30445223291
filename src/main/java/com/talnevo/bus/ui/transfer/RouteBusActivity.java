/*
 * Plans bus transfers between two places passed in the intent and lists the candidate routes.
 * initData reads the start and end RegionInfo and registers this activity as the route search
 * listener. configView reads those regions, so it needs initData to have run first. requestData
 * and the three mode buttons call initBusRoute, which sends an asynchronous bus query.
 * onBusRouteSearched shows the paths or an empty view and keeps the result, so that a tapped row
 * can open that path's detail screen.
 */
package com.talnevo.bus.ui.transfer;

import android.app.ProgressDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.cr.framework.widget.statelayout.StateLayout;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.ui.transfer.adapter.BusRouteAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公交换乘查询类
 */

public class RouteBusActivity extends HeadActivity implements RouteSearch.OnRouteSearchListener {

    private static final String TAG = "RouteBusActivity";

    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Created in initData with this activity as its listener, so every bus query's outcome arrives
     * through onBusRouteSearched.
     */
    private RouteSearch routeSearch;

    private BusRouteAdapter mAdapter;
    /**
     * The last successful search. Row clicks index into its paths, so it must match what the
     * adapter shows.
     */
    private BusRouteResult result;
    private RegionInfo startRegion;
    private RegionInfo endRegion;

    @Override
    public int getLayoutId() {
        return R.layout.route_bus_activity;
    }


    @Override
    public void configView() {
        setTitle("公交换乘");
        startAddress.setText(startRegion.title);
        endAddress.setText(endRegion.title);
        configRecyclerView();
    }

    @Override
    public void initData() {
        // Both extras must be present as RegionInfo objects; configView and initBusRoute
        // dereference them without checks.
        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * busType picks the SDK ranking mode: default, least walking or fewest changes, as chosen by
     * requestData and onViewClicked.
     */
    private void initBusRoute(int busType) {
        Log.d(TAG, "initBusRoute");
        LatLonPoint startPoint = new LatLonPoint(startRegion.latitude, startRegion.longitude);
        LatLonPoint endPoint = new LatLonPoint(endRegion.latitude, endRegion.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // The city comes from the area name of GDLocationUtil's current region, not from either
        // endpoint.
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, busType, GDLocationUtil.getRegionInfo().areaName, 0);
        // Returns at once; the result is delivered later to onBusRouteSearched.
        routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
    }


    /**
     * 配置换乘列表
     */
    private void configRecyclerView() {
        Log.d(TAG, "configRecyclerView");
        mAdapter = new BusRouteAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置LayoutManager为LinearLayoutManager
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes result's paths, which onBusRouteSearched sets together with the
                // adapter data, so row N opens path N.
                LaunchUtils.launchRountDetail(mContext, startRegion, endRegion, result.getPaths().get(position));
            }
        });
    }

    ProgressDialog progressDialog;

    /**
     * 查询
     */
    private void search() {
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        Call<BaseModel<List<TransferInfo>>> call = Api.getInstance().service.GetLineStationSearches(startRegion.title, endRegion.title);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<TransferInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<TransferInfo>>> call, Response<BaseModel<List<TransferInfo>>> response) {
                Log.d(TAG, "onResponse 数据查询成功");
                progressDialog.dismiss();
                BaseModel<List<TransferInfo>> model = response.body();
                if (response.isSuccessful() && model != null) {
                    if (TextUtils.equals(model.responseCode, "200")) {
                        mRecyclerView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(model.responseCode, "00")) {
                        Log.d(TAG, "search onResponse:" + response.body());
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSearchLists = model.responseData;
                    } else {
                        ToastUtils.showToast(mContext, model.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<TransferInfo>>> call, Throwable t) {
                progressDialog.dismiss();
                Log.d(TAG, "search onFailure 数据查询失败");
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    private List<TransferInfo> mSearchLists;

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // 1000 is the search SDK's success code. Any other code, or no path, shows the empty view
        // instead of the list.
        if (errorCode == 1000 && !result.getPaths().isEmpty()) {
            // The adapter and the stored result are updated together so that row positions stay
            // aligned with result's paths.
            stateLayout.showContentView();
            mAdapter.refreshView(true, result.getPaths());
            this.result = result;
        } else {
            // On failure the result field keeps its earlier value while the empty view is shown.
            stateLayout.showEmptyView("未查询到换乘公交");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void requestData() {
        // The first query on load uses the default mode.
        initBusRoute(RouteSearch.BUS_DEFAULT);
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @OnClick({R.id.bus_default, R.id.bus_walk, R.id.bus_change})
    public void onViewClicked(View view) {
        // Ids other than the three bound buttons match no case and do nothing.
        switch (view.getId()) {
            case R.id.bus_default:
                initBusRoute(RouteSearch.BUS_DEFAULT);
                break;
            case R.id.bus_walk:
                initBusRoute(RouteSearch.BUS_LEASE_WALK);
                break;
            case R.id.bus_change:
                initBusRoute(RouteSearch.BUS_LEASE_CHANGE);
                break;
        }
    }
}
