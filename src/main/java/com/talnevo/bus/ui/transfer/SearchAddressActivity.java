/*
 * Lets the user pick a destination and returns it to the caller as a RegionInfo in the
 * "search_address" extra with RESULT_OK. The result comes from one of three sources. The first is
 * the current location, named by an asynchronous reverse geocode started in configView. The second
 * is an AMap input-tip list refreshed as the user types. The third is MapChoicePointActivity,
 * whose result is forwarded as is. Tips flow from the text watcher through onGetInputtips into the
 * adapter, and a tapped tip becomes a RegionInfo.
 */
package com.talnevo.bus.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.GetSiteInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.transfer.adapter.AddressAdapter;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAddressActivity extends BaseActivity implements Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_address)
    EditText searchAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.map_choice_point)
    TextView choiceOiubt;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.lin_location)
    LinearLayout linLocation;
    @BindView(R.id.lin_map)
    LinearLayout linMap;
    /**
     * Current location, possibly null. onRegeocodeSearched writes a place name and title into this
     * same object, so the current-location row returns whatever the object holds when it is
     * tapped.
     */
    private RegionInfo mRegionInfo;
    private Inputtips inputTips;
    private InputtipsQuery inputtipsQuery;
    private AddressAdapter mAdapter;
    private List<GetSiteInfo> mSearchLists;
    private RegionInfo mCurrentLocation;
    private GeocodeSearch geocoderSearch;


    @Override
    public int getLayoutId() {
        return R.layout.search_address_activity;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void configView() {

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        mRegionInfo = GDLocationUtil.getmCurrentRegionInfo();
        // Reverse geocoding runs only when a location is known. The query looks for places within
        // a 200-metre radius of the point, using AMap coordinates.
        if (mRegionInfo != null) {
            RegeocodeQuery query = new RegeocodeQuery(
                    new LatLonPoint(mRegionInfo.latitude, mRegionInfo.longitude), 200,
                    GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        linMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivityForResult(new Intent(mContext, MapChoicePointActivity.class), 0);

            }
        });

        linLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no location there is nothing to return, so the screen stays open. If the
                // reverse geocode has not come back yet, the object is returned without the name
                // that callback would add.
                if (mRegionInfo == null) {
                    ToastUtils.showToast(mContext, "定位失败！");
                    return;
                }

                setResult(RESULT_OK, new Intent().putExtra("search_address", mRegionInfo));
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text sends no request, so clearing the box leaves the previous tips
                // listed.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // The area name of the region from GDLocationUtil is passed as the city, and
                    // setCityLimit(true) keeps tips inside that city. A new query and Inputtips
                    // are built for each edit, so typing "ab" issues one request for "a" and
                    // another for "ab".
                    String cityCode = GDLocationUtil.getRegionInfo().areaName;
                    inputtipsQuery = new InputtipsQuery(editable.toString(), cityCode);
                    inputtipsQuery.setCityLimit(true);
                    inputTips = new Inputtips(SearchAddressActivity.this, inputtipsQuery);
                    inputTips.setInputtipsListener(SearchAddressActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }
        });

        configRecyclerView();
    }

    private void searck(String text) {
        Call<BaseModel<List<GetSiteInfo>>> sates = Api.getInstance().service.getSates(text, 1);
        putCall(sates);
        sates.enqueue(new Callback<BaseModel<List<GetSiteInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GetSiteInfo>>> call, Response<BaseModel<List<GetSiteInfo>>> response) {
                BaseModel<List<GetSiteInfo>> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (TextUtils.equals(body.responseCode, "200")) {
                        mRecyclerView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(body.responseCode, "00")) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSearchLists = body.responseData;
                        Log.d("SearchAddress","查询数据："+body.responseData.size());
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }

                } else {
                    ToastUtils.showToast(mContext, response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseModel<List<GetSiteInfo>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code is not checked, so any RESULT_OK result is passed on. Its
        // "search_address" extra is copied across and this screen closes too, which returns the
        // map choice straight to this activity's caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("search_address", data.getSerializableExtra("search_address")));
            finish();
        }
    }

    private void configRecyclerView() {
        mAdapter = new AddressAdapter(mContext);

        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                RegionInfo regionInfo = new RegionInfo();
                // position indexes the adapter's current tips, the list that onGetInputtips last
                // handed over.
                Tip tip = mAdapter.getDatas().get(position);
                // The tip name serves as both areaName and title.
                regionInfo.areaName = tip.getName();
                regionInfo.title = tip.getName();
                // A tip without a point cannot supply coordinates, so the user is told and no
                // result is set.
                if (tip.getPoint() != null) {
                    regionInfo.latitude = tip.getPoint().getLatitude();
                    regionInfo.longitude = tip.getPoint().getLongitude();
                } else {
                    ToastUtils.showToast(mContext, "该地点信息有误,无法查询!");
                    return;
                }

                setResult(RESULT_OK, new Intent().putExtra("search_address", regionInfo));
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {

        // Called with each tip request's results. The list goes to the adapter through
        // refreshView(true, list), and the result code in i is not checked.
        mAdapter.refreshView(true, list);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a result code of 1000 with at least one nearby place is used. Otherwise mRegionInfo
        // keeps its earlier fields.
        if (i == 1000) {
            if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {

                // The first place's title becomes the area name, while the title is fixed to
                // "我的位置".
                mRegionInfo.areaName = regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle();
                mRegionInfo.title = "我的位置";

            }
        }
    }
}
