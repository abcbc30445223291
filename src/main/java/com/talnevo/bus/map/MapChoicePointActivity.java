/*
 * Lets the user pick a point by tapping the AMap view. Each tap clears the map, drops one marker,
 * and creates a fresh RegionInfo with the tap's coordinates and the placeholder name. It then
 * starts an asynchronous reverse geocode whose answer renames the point after the first POI found.
 * Confirm returns the RegionInfo as the "search_address" extra with RESULT_OK, or shows a toast if
 * nothing was tapped yet. The MapView lifecycle is forwarded from onCreate and onDestroy.
 */
package com.talnevo.bus.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;

/**
 * Picks a point on the map: a tap places the marker and names the point after the nearest place
 * found by reverse geocoding; confirm returns it as "search_address".
 */
public class MapChoicePointActivity extends HeadActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shown until the geocoder answers, and kept when it finds no POI.
     */
    private static final String DEFAULT_NAME = "地图选点";

    private MapView mapView;
    private AMap aMap;
    private TextView addressName;
    private GeocodeSearch geocodeSearch;
    /**
     * Null until the first tap; confirm checks this to know whether a point was chosen.
     */
    private RegionInfo mChoice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_choice_point;
    }

    @Override
    public void configView() {
        setTitle("地图选点");
        mapView = findViewById(R.id.map_view);
        addressName = findViewById(R.id.choice_address);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                choose(latLng);
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoice == null) {
                    ToastUtils.showToast(mContext, "请在地图上点击选择地点");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("search_address", mChoice));
                finish();
            }
        });
    }

    private void choose(LatLng latLng) {
        // Clearing removes the previous marker, so only one marker is on the map.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        // A new object for each tap replaces the old one rather than editing it.
        mChoice = new RegionInfo();
        mChoice.latitude = latLng.latitude;
        mChoice.longitude = latLng.longitude;
        setName(DEFAULT_NAME);
        // Search radius 1000 around the tapped point, given in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void setName(String name) {
        mChoice.title = name;
        mChoice.areaName = name;
        addressName.setText(name);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // An answer that arrives before any tap is ignored.
        if (mChoice == null) {
            return;
        }
        // Only code 1000 with at least one POI renames the point; any other answer restores the
        // placeholder.
        if (code == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getPois() != null
                && regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
            setName(regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle());
        } else {
            setName(DEFAULT_NAME);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run configView through BaseActivity, so mapView is assigned
        // by this point.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Nothing to load, since the screen only reacts to taps. A StateLayout retry that calls this
     * does nothing.
     */
    @Override
    public void requestData() {

    }
}
